/*
 * Immutable value holder for one product in an event list: id, name, breadcrumb category name,
 * price, value and currency, each stored exactly as passed to the constructor, nulls included.
 * Getters expose every field except value, which is read only by equals, hashCode and toString.
 * Two instances are equal only when all six fields match under Objects.equals, and hashCode
 * combines the same six fields, so equal instances hash alike.
 */
package com.valdefen.android.utility.analytics;

import java.util.Objects;

public final class EventProductList {
   private final String breadCrumbCategoryName;
   private final String currency;
   private final String id;
   private final String name;
   private final Double price;
   private final Double value;

   /**
    * No argument is checked, so any of the six may be null; price and value are boxed Doubles, so
    * a missing amount stays null rather than turning into 0.0.
    */
   public EventProductList(String id, String name, String breadCrumbCategoryName, Double price, Double value, String currency) {
      this.id = id;
      this.name = name;
      this.breadCrumbCategoryName = breadCrumbCategoryName;
      this.price = price;
      this.value = value;
      this.currency = currency;
   }

   public final String getBreadCrumbCategoryName() {
      return this.breadCrumbCategoryName;
   }

   public final String getCurrency() {
      return this.currency;
   }

   public final String getId() {
      return this.id;
   }

   public final String getName() {
      return this.name;
   }

   public final Double getPrice() {
      return this.price;
   }

   @Override
   public final String toString() {
      return "EventProductList(id=" + this.id + ", name=" + this.name + ", breadCrumbCategoryName=" + this.breadCrumbCategoryName + ", price=" + this.price + ", value=" + this.value + ", currency=" + this.currency + ")";
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof EventProductList)) {
         return false;
      } else {
         EventProductList list = (EventProductList)o;
         if (!Objects.equals(this.id, list.id)) {
            return false;
         } else if (!Objects.equals(this.name, list.name)) {
            return false;
         } else if (!Objects.equals(this.breadCrumbCategoryName, list.breadCrumbCategoryName)) {
            return false;
         } else if (!Objects.equals(this.price, list.price)) {
            return false;
         } else if (!Objects.equals(this.value, list.value)) {
            return false;
         } else {
            return Objects.equals(this.currency, list.currency);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Base-31 polynomial over the fields in constructor order: id contributes its hash times
      // 28629151 (31 to the fifth), name its hash times 31 to the fourth, and so on down to
      // currency, which is added as is; nulls count as 0 and int overflow wraps.
      String text = this.id;
      byte none = 0;
      int firstHash;
      if (text == null) {
         firstHash = 0;
      } else {
         firstHash = text.hashCode();
      }

      int result = firstHash * 31;
      String other = this.name;
      int hash;
      if (other == null) {
         hash = 0;
      } else {
         hash = other.hashCode();
      }

      result = (result + hash) * 31;
      other = this.breadCrumbCategoryName;
      if (other == null) {
         hash = 0;
      } else {
         hash = other.hashCode();
      }

      result = (result + hash) * 31;
      Double number = this.price;
      if (number == null) {
         hash = 0;
      } else {
         // Double.hashCode mixes the high and low halves of the value's bit pattern, so 0.0 and
         // -0.0 hash differently, in line with equals, which also tells them apart.
         hash = number.hashCode();
      }

      result = (result + hash) * 31;
      number = this.value;
      if (number == null) {
         hash = 0;
      } else {
         hash = number.hashCode();
      }

      result = (result + hash) * 31;
      other = this.currency;
      hash = none;
      if (other != null) {
         hash = other.hashCode();
      }

      return result + hash;
   }
}
