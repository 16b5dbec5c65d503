/*
 * Resolves binding objects for 46 layouts by a two-step lookup: a layout resource id is first
 * turned into a small index from 1 to 46, and that index chooses which binding class to build for
 * a root view. Before building, the view's tag must equal the string "layout/<name>_0" for that
 * layout; a missing or different tag throws, while a layout id outside the table gives null. A
 * second table maps the same tag strings back to layout resource ids for getLayoutId. The two
 * tables and the switch must list the same layouts under the same indices.
 */
package tr.com.drarenor.valdefen;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tr.com.drarenor.valdefen.databinding.ActivityAddNewAddressBinding;
import tr.com.drarenor.valdefen.databinding.ActivityChooseAddressBinding;
import tr.com.drarenor.valdefen.databinding.ActivityDynamicProductBinding;
import tr.com.drarenor.valdefen.databinding.ActivityEditAddressBinding;
import tr.com.drarenor.valdefen.databinding.ActivityForgotPasswordBinding;
import tr.com.drarenor.valdefen.databinding.ActivityJetAddressSelectionBinding;
import tr.com.drarenor.valdefen.databinding.ActivityJetProductDetailBinding;
import tr.com.drarenor.valdefen.databinding.ActivityLoginBinding;
import tr.com.drarenor.valdefen.databinding.ActivityMyAccountBinding;
import tr.com.drarenor.valdefen.databinding.ActivityPaymentCardMethodBinding;
import tr.com.drarenor.valdefen.databinding.ActivityRegisterBinding;
import tr.com.drarenor.valdefen.databinding.ActivitySameDeliveryDistrictBinding;
import tr.com.drarenor.valdefen.databinding.ActivitySavePhoneBinding;
import tr.com.drarenor.valdefen.databinding.AnimCartListBinding;
import tr.com.drarenor.valdefen.databinding.AnimHomeListBinding;
import tr.com.drarenor.valdefen.databinding.BottomSheetIndicatorDataBindingBinding;
import tr.com.drarenor.valdefen.databinding.FragmentAddressesDialogBinding;
import tr.com.drarenor.valdefen.databinding.FragmentCartBinding;
import tr.com.drarenor.valdefen.databinding.FragmentFilterDialogBinding;
import tr.com.drarenor.valdefen.databinding.FragmentHomeBinding;
import tr.com.drarenor.valdefen.databinding.FragmentJetBinding;
import tr.com.drarenor.valdefen.databinding.FragmentJetAddressPlaceListBinding;
import tr.com.drarenor.valdefen.databinding.FragmentJetChooserDialogBinding;
import tr.com.drarenor.valdefen.databinding.FragmentJetDatePickerDialogBinding;
import tr.com.drarenor.valdefen.databinding.FragmentJetDeliveryTypeDialogBinding;
import tr.com.drarenor.valdefen.databinding.FragmentJetWarningDialogBinding;
import tr.com.drarenor.valdefen.databinding.FragmentMyAccountBinding;
import tr.com.drarenor.valdefen.databinding.FragmentMyFavoritesBinding;
import tr.com.drarenor.valdefen.databinding.FragmentRateAppDialogBinding;
import tr.com.drarenor.valdefen.databinding.FragmentRateCompletedBinding;
import tr.com.drarenor.valdefen.databinding.FragmentSearchBinding;
import tr.com.drarenor.valdefen.databinding.FragmentSelectGiftNoteDialogBinding;
import tr.com.drarenor.valdefen.databinding.ItemCategoryAdapterFilterBinding;
import tr.com.drarenor.valdefen.databinding.ItemCategoryFilterBinding;
import tr.com.drarenor.valdefen.databinding.ItemDynamicProductInputBinding;
import tr.com.drarenor.valdefen.databinding.ItemDynamicProductOptionItemBinding;
import tr.com.drarenor.valdefen.databinding.ItemDynamicProductOptionsBinding;
import tr.com.drarenor.valdefen.databinding.ItemGiftNoteSelectionBinding;
import tr.com.drarenor.valdefen.databinding.ItemGiftNoteTextBinding;
import tr.com.drarenor.valdefen.databinding.ItemHeaderImageBinding;
import tr.com.drarenor.valdefen.databinding.ItemJetAddressPlaceBinding;
import tr.com.drarenor.valdefen.databinding.ItemJetDatePickerBinding;
import tr.com.drarenor.valdefen.databinding.ItemMyAddressBinding;
import tr.com.drarenor.valdefen.databinding.ItemReceiverCargoBinding;
import tr.com.drarenor.valdefen.databinding.ItemSameDeliveryDistrictBinding;
import tr.com.drarenor.valdefen.databinding.ItemSelectAddressBinding;

/**
 * Keeps no instance state; both lookup tables are static, filled once by the static blocks when
 * the class is initialised and only read afterwards, so every instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Keys are layout resource ids and values are the switch indices used in getDataBinder.
    * SparseIntArray.get returns 0 for a key it does not hold, and the indices start at 1, so 0
    * always means an unknown layout. The capacity of 46 matches the number of entries.
    */
   public static final SparseIntArray layoutIds = new SparseIntArray(46);

   static {
      // Indices follow the alphabetical order of the layout names; a new layout needs an entry
      // here, a tag entry in layoutsByTag and a case with the same index in getDataBinder, or its
      // binding is never built.
      layoutIds.put(R.layout.activity_add_new_address, 1);
      layoutIds.put(R.layout.activity_choose_address, 2);
      layoutIds.put(R.layout.activity_dynamic_product, 3);
      layoutIds.put(R.layout.activity_edit_address, 4);
      layoutIds.put(R.layout.activity_forgot_password, 5);
      layoutIds.put(R.layout.activity_jet_address_selection, 6);
      layoutIds.put(R.layout.activity_jet_product_detail, 7);
      layoutIds.put(R.layout.activity_login, 8);
      layoutIds.put(R.layout.activity_my_account, 9);
      layoutIds.put(R.layout.activity_payment_card_method, 10);
      layoutIds.put(R.layout.activity_register, 11);
      layoutIds.put(R.layout.activity_same_delivery_district, 12);
      layoutIds.put(R.layout.activity_save_phone, 13);
      // Indices 14 to 16 cover the anim_ and bottom_sheet_ layouts, which are bound exactly like
      // the activity and fragment layouts around them.
      layoutIds.put(R.layout.anim_cart_list, 14);
      layoutIds.put(R.layout.anim_home_list, 15);
      layoutIds.put(R.layout.bottom_sheet_indicator_data_binding, 16);
      layoutIds.put(R.layout.fragment_addresses_dialog, 17);
      layoutIds.put(R.layout.fragment_cart, 18);
      layoutIds.put(R.layout.fragment_filter_dialog, 19);
      layoutIds.put(R.layout.fragment_home, 20);
      layoutIds.put(R.layout.fragment_jet, 21);
      layoutIds.put(R.layout.fragment_jet_address_place_list, 22);
      layoutIds.put(R.layout.fragment_jet_chooser_dialog, 23);
      layoutIds.put(R.layout.fragment_jet_date_picker_dialog, 24);
      layoutIds.put(R.layout.fragment_jet_delivery_type_dialog, 25);
      layoutIds.put(R.layout.fragment_jet_warning_dialog, 26);
      layoutIds.put(R.layout.fragment_my_account, 27);
      layoutIds.put(R.layout.fragment_my_favorites, 28);
      layoutIds.put(R.layout.fragment_rate_app_dialog, 29);
      layoutIds.put(R.layout.fragment_rate_completed, 30);
      layoutIds.put(R.layout.fragment_search, 31);
      layoutIds.put(R.layout.fragment_select_gift_note_dialog, 32);
      // The item_ layouts take indices 33 to 46; getDataBinder treats them no differently from the
      // activity or fragment layouts.
      layoutIds.put(R.layout.item_category_adapter_filter, 33);
      layoutIds.put(R.layout.item_category_filter, 34);
      layoutIds.put(R.layout.item_dynamic_product_input, 35);
      layoutIds.put(R.layout.item_dynamic_product_option_item, 36);
      layoutIds.put(R.layout.item_dynamic_product_options, 37);
      layoutIds.put(R.layout.item_gift_note_selection, 38);
      layoutIds.put(R.layout.item_gift_note_text, 39);
      layoutIds.put(R.layout.item_header_image, 40);
      layoutIds.put(R.layout.item_jet_address_place, 41);
      layoutIds.put(R.layout.item_jet_date_picker, 42);
      layoutIds.put(R.layout.item_my_address, 43);
      layoutIds.put(R.layout.item_receiver_cargo, 44);
      layoutIds.put(R.layout.item_same_delivery_district, 45);
      // The last index, 46, must equal the highest case label in getDataBinder; an index with no
      // case falls through to the default and yields null.
      layoutIds.put(R.layout.item_select_address, 46);
   }

   /**
    * The layout of each tag the data-binding layouts carry on their root ("layout/<name>_0").
    */
   private static final HashMap<String, Integer> layoutsByTag = new HashMap<>(46);

   static {
      // Keys are exactly the strings getDataBinder compares against view tags, so a key spelled
      // differently here makes getLayoutId and getDataBinder disagree about the same view.
      layoutsByTag.put("layout/activity_add_new_address_0", R.layout.activity_add_new_address);
      layoutsByTag.put("layout/activity_choose_address_0", R.layout.activity_choose_address);
      layoutsByTag.put("layout/activity_dynamic_product_0", R.layout.activity_dynamic_product);
      layoutsByTag.put("layout/activity_edit_address_0", R.layout.activity_edit_address);
      layoutsByTag.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      layoutsByTag.put("layout/activity_jet_address_selection_0", R.layout.activity_jet_address_selection);
      layoutsByTag.put("layout/activity_jet_product_detail_0", R.layout.activity_jet_product_detail);
      layoutsByTag.put("layout/activity_login_0", R.layout.activity_login);
      layoutsByTag.put("layout/activity_my_account_0", R.layout.activity_my_account);
      layoutsByTag.put("layout/activity_payment_card_method_0", R.layout.activity_payment_card_method);
      layoutsByTag.put("layout/activity_register_0", R.layout.activity_register);
      layoutsByTag.put("layout/activity_same_delivery_district_0", R.layout.activity_same_delivery_district);
      layoutsByTag.put("layout/activity_save_phone_0", R.layout.activity_save_phone);
      layoutsByTag.put("layout/anim_cart_list_0", R.layout.anim_cart_list);
      layoutsByTag.put("layout/anim_home_list_0", R.layout.anim_home_list);
      layoutsByTag.put("layout/bottom_sheet_indicator_data_binding_0", R.layout.bottom_sheet_indicator_data_binding);
      layoutsByTag.put("layout/fragment_addresses_dialog_0", R.layout.fragment_addresses_dialog);
      layoutsByTag.put("layout/fragment_cart_0", R.layout.fragment_cart);
      layoutsByTag.put("layout/fragment_filter_dialog_0", R.layout.fragment_filter_dialog);
      layoutsByTag.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutsByTag.put("layout/fragment_jet_0", R.layout.fragment_jet);
      layoutsByTag.put("layout/fragment_jet_address_place_list_0", R.layout.fragment_jet_address_place_list);
      layoutsByTag.put("layout/fragment_jet_chooser_dialog_0", R.layout.fragment_jet_chooser_dialog);
      layoutsByTag.put("layout/fragment_jet_date_picker_dialog_0", R.layout.fragment_jet_date_picker_dialog);
      layoutsByTag.put("layout/fragment_jet_delivery_type_dialog_0", R.layout.fragment_jet_delivery_type_dialog);
      layoutsByTag.put("layout/fragment_jet_warning_dialog_0", R.layout.fragment_jet_warning_dialog);
      layoutsByTag.put("layout/fragment_my_account_0", R.layout.fragment_my_account);
      layoutsByTag.put("layout/fragment_my_favorites_0", R.layout.fragment_my_favorites);
      layoutsByTag.put("layout/fragment_rate_app_dialog_0", R.layout.fragment_rate_app_dialog);
      layoutsByTag.put("layout/fragment_rate_completed_0", R.layout.fragment_rate_completed);
      layoutsByTag.put("layout/fragment_search_0", R.layout.fragment_search);
      layoutsByTag.put("layout/fragment_select_gift_note_dialog_0", R.layout.fragment_select_gift_note_dialog);
      layoutsByTag.put("layout/item_category_adapter_filter_0", R.layout.item_category_adapter_filter);
      layoutsByTag.put("layout/item_category_filter_0", R.layout.item_category_filter);
      layoutsByTag.put("layout/item_dynamic_product_input_0", R.layout.item_dynamic_product_input);
      layoutsByTag.put("layout/item_dynamic_product_option_item_0", R.layout.item_dynamic_product_option_item);
      layoutsByTag.put("layout/item_dynamic_product_options_0", R.layout.item_dynamic_product_options);
      layoutsByTag.put("layout/item_gift_note_selection_0", R.layout.item_gift_note_selection);
      layoutsByTag.put("layout/item_gift_note_text_0", R.layout.item_gift_note_text);
      layoutsByTag.put("layout/item_header_image_0", R.layout.item_header_image);
      layoutsByTag.put("layout/item_jet_address_place_0", R.layout.item_jet_address_place);
      layoutsByTag.put("layout/item_jet_date_picker_0", R.layout.item_jet_date_picker);
      layoutsByTag.put("layout/item_my_address_0", R.layout.item_my_address);
      layoutsByTag.put("layout/item_receiver_cargo_0", R.layout.item_receiver_cargo);
      layoutsByTag.put("layout/item_same_delivery_district_0", R.layout.item_same_delivery_district);
      // Each value here must also be a key in layoutIds; a tag whose layout is missing there still
      // resolves in getLayoutId, yet getDataBinder returns null for that layout.
      layoutsByTag.put("layout/item_select_address_0", R.layout.item_select_address);
   }

   /**
    * Reverse lookup from a root tag to its layout resource id: "layout/fragment_home_0" gives
    * R.layout.fragment_home, while "layout/fragment_home_1", any other unknown tag or null gives
    * 0.
    */
   @Override
   public final int getLayoutId(String tag) {
      // Null is filtered out before the lookup, so a null tag never reaches the map and ends in
      // the 0 result below.
      Integer layoutId = tag == null ? null : layoutsByTag.get(tag);
      // Unboxing happens only after the null check, so an absent key cannot cause a
      // NullPointerException; 0 serves as the not-found result.
      return layoutId == null ? 0 : layoutId;
   }

   /**
    * The layouts declare no variables, so no binding-variable id has a name.
    */
   @Override
   public final String convertBrIdToString(int localId) {
      // Returns null for every id, including 0 and negative values; the argument is never read.
      return null;
   }

   /**
    * Returns a new list on each call holding one mapper, the base-adapters mapper from the
    * androidx data binding library.
    */
   @Override
   public final List<DataBinderMapper> collectDependencies() {
      ArrayList<DataBinderMapper> mappers = new ArrayList<>(1);
      // The dependency is constructed anew on each call; this mapper keeps no reference to it.
      mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return mappers;
   }

   /**
    * Builds the binding for one root view. For example, with layoutId R.layout.fragment_cart the
    * table gives 18, case 18 requires the tag "layout/fragment_cart_0", and a FragmentCartBinding
    * is returned; with a layout id not in the table the result is null and the view's tag is never
    * read.
    */
   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // From here on layoutId holds the internal index of the layout.
      layoutId = layoutIds.get(layoutId);
      // A zero index means the layout id was not found, so the whole block, including the tag
      // checks, is skipped and the method returns null.
      if (layoutId > 0) {
         // A null view throws NullPointerException here, but only for known layouts; for unknown
         // ones the view is never touched.
         Object tag = view.getTag();
         if (tag == null) {
            // This is a plain RuntimeException rather than IllegalArgumentException, so a catch
            // written for the wrong-tag case below does not catch a missing tag. Because the check
            // runs before any case, the messages below only ever report a non-null tag.
            throw new RuntimeException("view must have a tag");
         }

         // Each case checks one tag and either returns a new binding or throws, so no case falls
         // through into the next.
         switch(layoutId) {
         case 1:
            // The literal is the receiver of equals, so a tag of any type is accepted: a
            // non-String tag, such as an Integer, just fails the match and ends in the
            // IllegalArgumentException below, not a ClassCastException.
            if ("layout/activity_add_new_address_0".equals(tag)) {
               // A new binding object is created on every call and nothing here caches it per
               // view, so two calls on one view give two distinct bindings.
               return new ActivityAddNewAddressBinding(view);
            }

            // The message appends the received tag through string concatenation, so its toString
            // text shows the tag that was actually found.
            throw new IllegalArgumentException("The tag for activity_add_new_address is invalid. Received: " + tag);
         case 2:
            if ("layout/activity_choose_address_0".equals(tag)) {
               return new ActivityChooseAddressBinding(view);
            }

            throw new IllegalArgumentException("The tag for activity_choose_address is invalid. Received: " + tag);
         // Index 3 is activity_dynamic_product; its item layouts use indices 35 to 37, each with
         // its own tag and binding class.
         case 3:
            if ("layout/activity_dynamic_product_0".equals(tag)) {
               return new ActivityDynamicProductBinding(view);
            }

            throw new IllegalArgumentException("The tag for activity_dynamic_product is invalid. Received: " + tag);
         case 4:
            if ("layout/activity_edit_address_0".equals(tag)) {
               return new ActivityEditAddressBinding(view);
            }

            throw new IllegalArgumentException("The tag for activity_edit_address is invalid. Received: " + tag);
         case 5:
            if ("layout/activity_forgot_password_0".equals(tag)) {
               return new ActivityForgotPasswordBinding(view);
            }

            throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
         case 6:
            if ("layout/activity_jet_address_selection_0".equals(tag)) {
               return new ActivityJetAddressSelectionBinding(view);
            }

            throw new IllegalArgumentException("The tag for activity_jet_address_selection is invalid. Received: " + tag);
         case 7:
            if ("layout/activity_jet_product_detail_0".equals(tag)) {
               return new ActivityJetProductDetailBinding(view);
            }

            throw new IllegalArgumentException("The tag for activity_jet_product_detail is invalid. Received: " + tag);
         case 8:
            if ("layout/activity_login_0".equals(tag)) {
               return new ActivityLoginBinding(view);
            }

            throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
         case 9:
            if ("layout/activity_my_account_0".equals(tag)) {
               return new ActivityMyAccountBinding(view);
            }

            throw new IllegalArgumentException("The tag for activity_my_account is invalid. Received: " + tag);
         case 10:
            if ("layout/activity_payment_card_method_0".equals(tag)) {
               return new ActivityPaymentCardMethodBinding(view);
            }

            throw new IllegalArgumentException("The tag for activity_payment_card_method is invalid. Received: " + tag);
         case 11:
            if ("layout/activity_register_0".equals(tag)) {
               return new ActivityRegisterBinding(view);
            }

            throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
         case 12:
            if ("layout/activity_same_delivery_district_0".equals(tag)) {
               return new ActivitySameDeliveryDistrictBinding(view);
            }

            throw new IllegalArgumentException("The tag for activity_same_delivery_district is invalid. Received: " + tag);
         case 13:
            if ("layout/activity_save_phone_0".equals(tag)) {
               return new ActivitySavePhoneBinding(view);
            }

            throw new IllegalArgumentException("The tag for activity_save_phone is invalid. Received: " + tag);
         // For index 14, a view tagged "layout/anim_cart_list_0" yields an AnimCartListBinding,
         // while a view tagged "layout/anim_home_list_0" passed with the anim_cart_list id fails
         // the check and throws.
         case 14:
            if ("layout/anim_cart_list_0".equals(tag)) {
               return new AnimCartListBinding(view);
            }

            throw new IllegalArgumentException("The tag for anim_cart_list is invalid. Received: " + tag);
         case 15:
            if ("layout/anim_home_list_0".equals(tag)) {
               return new AnimHomeListBinding(view);
            }

            throw new IllegalArgumentException("The tag for anim_home_list is invalid. Received: " + tag);
         case 16:
            if ("layout/bottom_sheet_indicator_data_binding_0".equals(tag)) {
               return new BottomSheetIndicatorDataBindingBinding(view);
            }

            throw new IllegalArgumentException("The tag for bottom_sheet_indicator_data_binding is invalid. Received: " + tag);
         case 17:
            if ("layout/fragment_addresses_dialog_0".equals(tag)) {
               return new FragmentAddressesDialogBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_addresses_dialog is invalid. Received: " + tag);
         case 18:
            if ("layout/fragment_cart_0".equals(tag)) {
               return new FragmentCartBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
         case 19:
            if ("layout/fragment_filter_dialog_0".equals(tag)) {
               return new FragmentFilterDialogBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_filter_dialog is invalid. Received: " + tag);
         case 20:
            // Only the _0 suffix is accepted: a view tagged "layout/fragment_home_1" reaches this
            // case for R.layout.fragment_home, yet it throws rather than returning null.
            if ("layout/fragment_home_0".equals(tag)) {
               return new FragmentHomeBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
         case 21:
            if ("layout/fragment_jet_0".equals(tag)) {
               return new FragmentJetBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_jet is invalid. Received: " + tag);
         case 22:
            if ("layout/fragment_jet_address_place_list_0".equals(tag)) {
               return new FragmentJetAddressPlaceListBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_jet_address_place_list is invalid. Received: " + tag);
         // Indices 21 to 26 are the fragment_jet layouts; each needs its own exact tag, so a view
         // tagged for fragment_jet_chooser_dialog cannot be bound through the fragment_jet id.
         case 23:
            if ("layout/fragment_jet_chooser_dialog_0".equals(tag)) {
               return new FragmentJetChooserDialogBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_jet_chooser_dialog is invalid. Received: " + tag);
         case 24:
            if ("layout/fragment_jet_date_picker_dialog_0".equals(tag)) {
               return new FragmentJetDatePickerDialogBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_jet_date_picker_dialog is invalid. Received: " + tag);
         case 25:
            if ("layout/fragment_jet_delivery_type_dialog_0".equals(tag)) {
               return new FragmentJetDeliveryTypeDialogBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_jet_delivery_type_dialog is invalid. Received: " + tag);
         case 26:
            if ("layout/fragment_jet_warning_dialog_0".equals(tag)) {
               return new FragmentJetWarningDialogBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_jet_warning_dialog is invalid. Received: " + tag);
         case 27:
            if ("layout/fragment_my_account_0".equals(tag)) {
               return new FragmentMyAccountBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_my_account is invalid. Received: " + tag);
         case 28:
            if ("layout/fragment_my_favorites_0".equals(tag)) {
               return new FragmentMyFavoritesBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_my_favorites is invalid. Received: " + tag);
         case 29:
            if ("layout/fragment_rate_app_dialog_0".equals(tag)) {
               return new FragmentRateAppDialogBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_rate_app_dialog is invalid. Received: " + tag);
         case 30:
            if ("layout/fragment_rate_completed_0".equals(tag)) {
               return new FragmentRateCompletedBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_rate_completed is invalid. Received: " + tag);
         case 31:
            if ("layout/fragment_search_0".equals(tag)) {
               return new FragmentSearchBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
         case 32:
            if ("layout/fragment_select_gift_note_dialog_0".equals(tag)) {
               return new FragmentSelectGiftNoteDialogBinding(view);
            }

            throw new IllegalArgumentException("The tag for fragment_select_gift_note_dialog is invalid. Received: " + tag);
         // Index 33 belongs to item_category_adapter_filter and 34 to item_category_filter; the
         // two names differ only by adapter_, so the exact tag string is what keeps their bindings
         // apart.
         case 33:
            if ("layout/item_category_adapter_filter_0".equals(tag)) {
               return new ItemCategoryAdapterFilterBinding(view);
            }

            throw new IllegalArgumentException("The tag for item_category_adapter_filter is invalid. Received: " + tag);
         case 34:
            if ("layout/item_category_filter_0".equals(tag)) {
               return new ItemCategoryFilterBinding(view);
            }

            throw new IllegalArgumentException("The tag for item_category_filter is invalid. Received: " + tag);
         case 35:
            if ("layout/item_dynamic_product_input_0".equals(tag)) {
               return new ItemDynamicProductInputBinding(view);
            }

            throw new IllegalArgumentException("The tag for item_dynamic_product_input is invalid. Received: " + tag);
         case 36:
            if ("layout/item_dynamic_product_option_item_0".equals(tag)) {
               return new ItemDynamicProductOptionItemBinding(view);
            }

            throw new IllegalArgumentException("The tag for item_dynamic_product_option_item is invalid. Received: " + tag);
         case 37:
            if ("layout/item_dynamic_product_options_0".equals(tag)) {
               return new ItemDynamicProductOptionsBinding(view);
            }

            throw new IllegalArgumentException("The tag for item_dynamic_product_options is invalid. Received: " + tag);
         case 38:
            if ("layout/item_gift_note_selection_0".equals(tag)) {
               return new ItemGiftNoteSelectionBinding(view);
            }

            throw new IllegalArgumentException("The tag for item_gift_note_selection is invalid. Received: " + tag);
         case 39:
            if ("layout/item_gift_note_text_0".equals(tag)) {
               return new ItemGiftNoteTextBinding(view);
            }

            throw new IllegalArgumentException("The tag for item_gift_note_text is invalid. Received: " + tag);
         case 40:
            if ("layout/item_header_image_0".equals(tag)) {
               return new ItemHeaderImageBinding(view);
            }

            throw new IllegalArgumentException("The tag for item_header_image is invalid. Received: " + tag);
         case 41:
            if ("layout/item_jet_address_place_0".equals(tag)) {
               return new ItemJetAddressPlaceBinding(view);
            }

            throw new IllegalArgumentException("The tag for item_jet_address_place is invalid. Received: " + tag);
         // For example, R.layout.item_jet_date_picker maps to 42 in layoutIds, and a view tagged
         // "layout/item_jet_date_picker_0" yields an ItemJetDatePickerBinding.
         case 42:
            if ("layout/item_jet_date_picker_0".equals(tag)) {
               return new ItemJetDatePickerBinding(view);
            }

            throw new IllegalArgumentException("The tag for item_jet_date_picker is invalid. Received: " + tag);
         case 43:
            if ("layout/item_my_address_0".equals(tag)) {
               return new ItemMyAddressBinding(view);
            }

            throw new IllegalArgumentException("The tag for item_my_address is invalid. Received: " + tag);
         case 44:
            if ("layout/item_receiver_cargo_0".equals(tag)) {
               return new ItemReceiverCargoBinding(view);
            }

            throw new IllegalArgumentException("The tag for item_receiver_cargo is invalid. Received: " + tag);
         case 45:
            if ("layout/item_same_delivery_district_0".equals(tag)) {
               return new ItemSameDeliveryDistrictBinding(view);
            }

            throw new IllegalArgumentException("The tag for item_same_delivery_district is invalid. Received: " + tag);
         // Case 46 closes the range 1 to 46 that layoutIds produces, so every index the table can
         // return has its own case.
         case 46:
            if ("layout/item_select_address_0".equals(tag)) {
               return new ItemSelectAddressBinding(view);
            }

            throw new IllegalArgumentException("The tag for item_select_address is invalid. Received: " + tag);
         // No index in the table reaches this label; if one did, the switch would end without a
         // return or throw, and the method would return null.
         default:
         }
      }

      // Reached when the index is 0 or, in principle, outside 1 to 46; in that case the view's tag
      // has not been checked.
      return null;
   }

   /**
    * Multi-view variant: it builds no binding for any layout. It only rejects an untagged first
    * view of a known layout and otherwise returns null.
    */
   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // The && chain runs left to right and stops early: an empty array returns null without
      // reading views[0], and an unknown layout returns null without reading any tag. Only the
      // first view's tag is inspected, so an untagged second view passes. A null array throws
      // NullPointerException at views.length.
      if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      } else {
         // Null is also the result for a known layout whose first view has a tag, because no case
         // builds a binding from several views.
         return null;
      }
   }
}
