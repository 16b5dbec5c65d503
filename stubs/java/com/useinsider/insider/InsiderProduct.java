// Stand-in for the Insider marketing SDK: a product as tagged in cart events.
package com.useinsider.insider;

public class InsiderProduct {
    public final String id;
    public final String name;
    public final String[] categories;
    public final String image;
    public final double price;
    public final String currency;
    public int quantity = 1;

    InsiderProduct(String id, String name, String[] categories, String image, double price, String currency) {
        this.id = id;
        this.name = name;
        this.categories = categories;
        this.image = image;
        this.price = price;
        this.currency = currency;
    }

    public InsiderProduct setQuantity(int quantity) {
        this.quantity = quantity;
        return this;
    }
}
