package app.core;

public enum Product {
    PESDK("pesdk"),
    VESDK("vesdk");

    public String identifier;

    Product(String identifier) {
        this.identifier = identifier;
    }

}
