package app.core;

public enum Product {
    UNKNOWN("unknown"),
    PESDK("pesdk"),
    VESDK("vesdk");

    public String identifier;

    Product(String identifier) {
        this.identifier = identifier;
    }


    /**
     * @return true when the licence has no white label, so the editor shows its watermark layer.
     */
    public boolean isPlaceholderEnabled() {
        return !supports(ToolType.WHITE_LABEL);
    }

    /**
     * @return true when the licence of this product allows the tool.
     */
    public boolean supports(ToolType toolType) {
        // Asks Authorization for this product's license on every call; nothing is cached here.
        return AppContext.hasFeature(this, toolType);
    }
}
