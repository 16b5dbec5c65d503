/*
 * Pairs of string constants for event parameters: each readable label, such as "Product Detail",
 * has a matching id_ constant holding a lower-case underscore id, such as "product_detail". The
 * class has only static members, so it is read through its constants and holds no state.
 */
package com.valdefen.android.utility.analytics;

public final class EventParameterName {
   /**
    * These are compile-time constants, so javac copies their values into each class that reads
    * them; after a value changes, the classes that use it must be recompiled to see the new text.
    */
   public static final String add_to_wish_list = "Add To Wishlist";
   public static final String basket_item_quantity = "Basket Item Quantity";
   public static final String basket_item_removed = "Basket Item Removed";
   public static final String cart_basket_item = "Cart Basket Item";
   public static final String category_products = "Category Products";
   public static final String gift_wrap_add = "Gift Wrap Add";
   public static final String gift_wrap_remove = "Gift Wrap Remove";
   public static final EventParameterName INSTANCE = new EventParameterName();
   /**
    * The value differs from the name: it reads "Feed Items", the same string as select_feed_item,
    * and id_home_products likewise equals id_select_feed_item, so a comparison by value cannot
    * tell the two apart.
    */
   public static final String home_products = "Feed Items";
   public static final String id_add_to_wish_list = "add_to_wish_list";
   public static final String id_basket_item_quantity = "basket_item_quantity";
   public static final String id_basket_item_removed = "basket_item_removed";
   public static final String id_cart_basket_item = "cart_basket_item";
   public static final String id_category_products = "category_products";
   public static final String id_gift_wrap_add = "gift_wrap_add";
   public static final String id_gift_wrap_remove = "gift_wrap_remove";
   public static final String id_home_products = "feed_items";
   public static final String id_payment_info_basket_items = "payment_info_basket_items";
   public static final String id_product_add = "product_add";
   public static final String id_product_detail = "product_detail";
   public static final String id_related_products = "related_products";
   public static final String id_related_products_add = "related_products_add";
   public static final String id_related_products_removed = "related_products_removed";
   public static final String id_search_result_products = "search_result_products";
   /**
    * Same value as id_category_products, and select_category_products equals category_products, so
    * these pairs are interchangeable wherever strings are compared.
    */
   public static final String id_select_category_products = "category_products";
   public static final String id_select_feed_item = "feed_items";
   public static final String id_shipping_info_items = "shipping_info_items";
   public static final String payment_info_basket_items = "Payment Info Basket Items";
   public static final String product_add = "Product Add";
   public static final String product_detail = "Product Detail";
   public static final String related_products = "Related Products";
   public static final String related_products_add = "Related Products Add";
   public static final String related_products_removed = "Related Product Removed";
   public static final String search_result_products = "Search Result Products";
   public static final String select_category_products = "Category Products";
   public static final String select_feed_item = "Feed Items";
   public static final String shipping_info_items = "Shipping Info Items";
}
