/*
 * Immutable value holder for three strings (an item-list id, an item-list name and a breadcrumb
 * category name) plus price, value and currency fields that the only constructor always sets to
 * null. A bit mask passed to the constructor can blank any of the three strings. The equals,
 * hashCode and toString methods each cover all six fields, so two instances match only when every
 * field is equal, or null in both.
 */
package com.valdefen.android.utility.analytics;

import java.util.Objects;

public final class EventDefaultModel {
   private final String breadCrumbCategoryName;
   private final String currency;
   private final String itemListId;
   private final String itemListName;
   private final Double price;
   private final Double value;

   // Each set bit in mask replaces the matching argument with null.
   public EventDefaultModel(String itemListId, String itemListName, String breadCrumbCategoryName, int mask) {
      // Bits are tested independently: mask 5 (binary 101) nulls itemListId and
      // breadCrumbCategoryName but keeps itemListName, mask 0 keeps all three, and any bits other
      // than 1, 2 and 4 are ignored.
      if ((mask & 1) != 0) {
         itemListId = null;
      }

      if ((mask & 2) != 0) {
         itemListName = null;
      }

      if ((mask & 4) != 0) {
         breadCrumbCategoryName = null;
      }

      this.itemListId = itemListId;
      this.itemListName = itemListName;
      this.breadCrumbCategoryName = breadCrumbCategoryName;
      // No constructor parameter feeds these three and they have no getters, so they show up only
      // in equals, hashCode and toString.
      this.price = null;
      this.value = null;
      this.currency = null;
   }

   public final String getBreadCrumbCategoryName() {
      return this.breadCrumbCategoryName;
   }

   public final String getItemListId() {
      return this.itemListId;
   }

   public final String getItemListName() {
      return this.itemListName;
   }

   @Override
   public final String toString() {
      return "EventDefaultModel(itemListId=" + this.itemListId + ", itemListName=" + this.itemListName + ", breadCrumbCategoryName=" + this.breadCrumbCategoryName + ", price=" + this.price + ", value=" + this.value + ", currency=" + this.currency + ")";
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof EventDefaultModel)) {
         return false;
      } else {
         EventDefaultModel model = (EventDefaultModel)o;
         // Objects.equals treats two nulls as equal; for the Double fields it uses Double.equals,
         // which counts two NaN values as equal and 0.0 and -0.0 as different.
         if (!Objects.equals(this.itemListId, model.itemListId)) {
            return false;
         } else if (!Objects.equals(this.itemListName, model.itemListName)) {
            return false;
         } else if (!Objects.equals(this.breadCrumbCategoryName, model.breadCrumbCategoryName)) {
            return false;
         } else if (!Objects.equals(this.price, model.price)) {
            return false;
         } else if (!Objects.equals(this.value, model.value)) {
            return false;
         } else {
            return Objects.equals(this.currency, model.currency);
         }
      }
   }

   @Override
   public final int hashCode() {
      String text = this.itemListId;
      byte none = 0;
      int firstHash;
      if (text == null) {
         firstHash = 0;
      } else {
         firstHash = text.hashCode();
      }

      // Base-31 polynomial over the six fields, with null counting as 0: with only itemListId set
      // to a string of hash h, the result is h * 28629151 (31 to the fifth), wrapping on int
      // overflow.
      int result = firstHash * 31;
      String other = this.itemListName;
      int hash;
      if (other == null) {
         hash = 0;
      } else {
         hash = other.hashCode();
      }

      result = (result + hash) * 31;
      other = this.breadCrumbCategoryName;
      int categoryHash;
      if (other == null) {
         categoryHash = 0;
      } else {
         categoryHash = other.hashCode();
      }

      result = (result + categoryHash) * 31;
      Double number = this.price;
      if (number == null) {
         hash = 0;
      } else {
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
      String currencyText = this.currency;
      hash = none;
      if (currencyText != null) {
         hash = currencyText.hashCode();
      }

      return result + hash;
   }
}
