/*
 * Binds the dynamic product form to a DynamicProductViewModel and a button text. Each setter
 * stores its value and calls invalidateAll. The view model's response observable is registered
 * under local id 0 and marks the binding dirty through onFieldChange when it changes.
 * executeBindings sets the button text on every pass, but rebuilds the picture, the name and the
 * customization rows only when the response carries a different form object from the one last
 * shown. Each row is either a text input, whose every edit goes to the view model's option
 * listener, or a group of option views kept to a single choice and styled through showOption.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import com.valdefen.android.data.remote.model.dynamicproduct.CustomizationData;
import com.valdefen.android.data.remote.model.dynamicproduct.DynamicOptionModel;
import com.valdefen.android.data.remote.model.dynamicproduct.DynamicProductCustomization;
import com.valdefen.android.data.remote.model.dynamicproduct.DynamicProductResponse;
import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valdefen.android.ui.dynamicproduct.DynamicProductViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_dynamic_product (the dynamic product form): the views the callers use and the variables they set.
 * The view model's form: the product's picture and name, then a row per customization (a text field,
 * or a choice among options; each change or pick goes to the view model's optionListener), and the
 * button with buttonText.
 */
public class ActivityDynamicProductBinding extends ViewDataBinding {
    /** The form whose rows are shown. */
    @Nullable
    private DynamicProductCustomization shownForm;

    @NonNull
    public final ImageView dynamicProductIv;

    @NonNull
    public final TextView dynamicProductNameTv;

    @NonNull
    public final LinearLayout customizationLl;

    @NonNull
    public final Button dynamicProductBtn;

    /**
     * Starts true, so hasPendingBindings reports work pending until the first executeBindings
     * pass.
     */
    private boolean dirty = true;

    @Nullable
    private DynamicProductViewModel viewModel;

    @Nullable
    private String buttonText;

    /**
     * Binds the inflated R.layout.activity_dynamic_product.
     */
    public ActivityDynamicProductBinding(@NonNull View root) {
        // One observable field: the response observable that executeBindings registers at local id
        // 0.
        super((Object) null, root, 1);
        dynamicProductIv = required(root, R.id.dynamicProductIv);
        dynamicProductNameTv = required(root, R.id.dynamicProductNameTv);
        customizationLl = required(root, R.id.customizationLl);
        dynamicProductBtn = required(root, R.id.dynamicProductBtn);
        setRootTag(root);
    }

    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /** The layout's root, a LinearLayout. */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return (LinearLayout) super.getRoot();
    }

    @NonNull
    public static ActivityDynamicProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDynamicProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_dynamic_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityDynamicProductBinding(root);
    }

    public void setViewModel(@Nullable DynamicProductViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public DynamicProductViewModel getViewModel() {
        return viewModel;
    }

    public void setButtonText(@Nullable String buttonText) {
        this.buttonText = buttonText;
        invalidateAll();
    }

    @Nullable
    public String getButtonText() {
        return buttonText;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // Set before the view model check, so the button text shows even when no view model is
        // set.
        dynamicProductBtn.setText(buttonText);
        DynamicProductViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // Registered again on each pass so that a new response reaches onFieldChange and causes a
        // rebind.
        updateRegistration(0, vm.getResponseLiveData());
        DynamicProductResponse response = vm.getResponseLiveData().get();
        DynamicProductCustomization form = response == null ? null : response.getDynamicProductCustomization();
        // The rows are built once per form, so a pick that notifies the form keeps what was typed.
        if (form == null || form == shownForm) {
            // A null response, a response without a form, or the same form object all leave the
            // current rows in place. The check compares references, so a new object with equal
            // content still rebuilds the rows and drops the text already typed.
            return;
        }
        // Recorded before the rows are built, so the next pass with this same form skips the
        // rebuild.
        shownForm = form;
        dynamicProductNameTv.setText(form.getProductName());
        Glide.with(dynamicProductIv).load(form.getPhotoUrl()).into(dynamicProductIv);
        // The old rows are removed before the null check on items, so a form with a null
        // customization list shows no rows.
        customizationLl.removeAllViews();
        ArrayList<CustomizationData> items = form.getCustomizationData();
        if (items == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(customizationLl.getContext());
        for (int i = 0; i < items.size(); i++) {
            CustomizationData item = items.get(i);
            final int customizationIndex = i;
            // A customization with a null or empty option list gets a free text row; any other
            // customization gets an option row.
            if (item.getOptions() == null || item.getOptions().isEmpty()) {
                ItemDynamicProductInputBinding row = ItemDynamicProductInputBinding.inflate(inflater, customizationLl, true);
                row.inputTitleTv.setText(item.getTitle());
                row.inputEt.setHint(item.getPlaceholder());
                if (item.getMaxLength() != null) {
                    // The length filter is applied only when a maximum is given; otherwise no
                    // length filter is set on the field.
                    row.inputEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(item.getMaxLength())});
                }
                row.inputEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Sends the whole current text, not just the change, with the
                        // customization's index and key. This happens after every edit, deletions
                        // included.
                        vm.getOptionListener().onOptionChanged(customizationIndex, s.toString(), item.getKey());
                    }
                });
            } else {
                ItemDynamicProductOptionsBinding row = ItemDynamicProductOptionsBinding.inflate(inflater, customizationLl, true);
                row.optionsTitleTv.setText(item.getTitle());
                ArrayList<DynamicOptionModel> options = item.getOptions();
                // Kept in option order so the click handler can restyle each option view by its
                // index k.
                List<TextView> optionViews = new ArrayList<>();
                for (int j = 0; j < options.size(); j++) {
                    DynamicOptionModel option = options.get(j);
                    ItemDynamicProductOptionItemBinding optionRow = ItemDynamicProductOptionItemBinding.inflate(inflater, row.optionsLl, true);
                    optionRow.optionTv.setText(option.getTitle());
                    optionViews.add(optionRow.optionTv);
                    final int optionIndex = j;
                    optionRow.optionTv.setOnClickListener(v -> {
                        for (int k = 0; k < options.size(); k++) {
                            // Marks only the tapped option as selected in the model list and
                            // restyles each view. With three options and the second one tapped, k
                            // = 0 and k = 2 turn plain and k = 1 turns orange.
                            options.get(k).setSelected(k == optionIndex);
                            showOption(optionViews.get(k), k == optionIndex);
                        }
                        // The listener is told of the pick only after the views are restyled. It
                        // receives the customization index, the option index, the key and the
                        // option's title.
                        vm.getOptionListener().onOptionSelected(customizationIndex, optionIndex, item.getKey(), option.getTitle());
                    });
                    // The first style comes from the option's own selected flag, so a form that
                    // arrives with a selection already shows it.
                    showOption(optionRow.optionTv, option.isSelected());
                }
            }
        }
    }

    /** A chosen option in the orange of the buttons, the others plain. */
    private static void showOption(TextView option, boolean selected) {
        // Background and text color are set for both states, so an option that goes from selected
        // back to plain also loses its white text.
        option.setBackgroundResource(selected ? R.drawable.bg_orange_btn : R.drawable.bg_button_with_border);
        option.setTextColor(ContextCompat.getColor(option.getContext(), selected ? R.color.white : R.color.text));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any observable change marks the binding dirty; returning true tells the base class to
        // schedule a rebind.
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted by id, so the view model and button text can be set only through
        // their typed setters.
        return false;
    }
}
