// Stand-in for the Insider marketing SDK (com.useinsider:insider is not served): the members the app
// calls, keeping what is tagged in memory; nothing is sent anywhere.
package com.useinsider.insider;

import java.util.ArrayList;
import java.util.List;

public class Insider {
    public static final Insider Instance = new Insider();

    public final InsiderUser currentUser = new InsiderUser();
    public final List<String> events = new ArrayList<>();
    public final List<InsiderProduct> cart = new ArrayList<>();

    public InsiderEvent tagEvent(String name) {
        return new InsiderEvent(this, name);
    }

    public InsiderProduct createNewProduct(String id, String name, String[] categories, String image, double price, String currency) {
        return new InsiderProduct(id, name, categories, image, price, currency);
    }

    public void itemAddedToCart(InsiderProduct product) {
        cart.add(product);
    }

    public void itemRemovedFromCart(String productId) {
        cart.removeIf(product -> product.id.equals(productId));
    }

    /** Purchased products, by the sale's id. */
    public final java.util.Map<String, List<InsiderProduct>> purchases = new java.util.HashMap<>();

    public void itemPurchased(String saleId, InsiderProduct product) {
        purchases.computeIfAbsent(saleId, id -> new ArrayList<>()).add(product);
    }

    /** The products of the last basket page shown. */
    public final List<InsiderProduct> visitedCart = new ArrayList<>();

    public void visitCartPage(InsiderProduct[] products) {
        visitedCart.clear();
        visitedCart.addAll(java.util.Arrays.asList(products));
    }

    /** How many times the home page was shown. */
    public int homePageVisits;

    public void visitHomePage() {
        homePageVisits++;
    }

    /** Listing pages the user visited, by their names. */
    public final List<String[]> visitedListingPages = new ArrayList<>();

    public void visitListingPage(String[] names) {
        visitedListingPages.add(names);
    }

    /** Push messages sent by Insider: kept in memory, no notification is shown. */
    public final List<com.google.firebase.messaging.RemoteMessage> pushes = new ArrayList<>();

    public void handleFCMNotification(android.content.Context context, com.google.firebase.messaging.RemoteMessage message) {
        pushes.add(message);
    }

    /** Exceptions the SDK's own code reports: kept in memory, sent nowhere. */
    public final List<Throwable> exceptions = new ArrayList<>();

    public void putException(Throwable e) {
        exceptions.add(e);
    }
}
