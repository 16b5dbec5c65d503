/*
 * Binds the address choice screen to a ChooseAddressViewModel and two plain variables, the warning
 * message and the order edit flag. Each typed setter stores its value and calls invalidateAll,
 * which marks the binding dirty and requests a rebind. The view model's observables are registered
 * in executeBindings, and a change in any of them marks the binding dirty through onFieldChange.
 * executeBindings then redraws from the current values: first the warning, then, when a view model
 * is set, the content visibility, the selected address, one freshly inflated row per cargo
 * company, and the gift note. The dirty flag is read and written only under the binding's own
 * lock.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valdefen.android.data.remote.model.CargoCompanyModel;
import com.valdefen.android.data.remote.model.address.AddressListModel;
import com.valdefen.android.ui.chooseaddress.ChooseAddressViewModel;

import java.util.ArrayList;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_choose_address (activity choose address): the order-edit
 * warning, the view model's selected address, its cargo companies (a tapped row goes to the view
 * model's cargoSelectListener) and its gift note, shown once the addresses have loaded.
 */
public class ActivityChooseAddressBinding extends ViewDataBinding {
    /**
     * Local ids of the five observables that executeBindings registers; the count of 5 passed to
     * the constructor covers ids 0 through 4.
     */
    private static final int FIELD_LOADED = 0, FIELD_ADDRESS = 1, FIELD_CARGO = 2, FIELD_HAS_GIFT_NOTE = 3,
            FIELD_GIFT_NOTE = 4;

    @NonNull
    public final TextView warningMessageTv;

    @NonNull
    public final TextView selectedAddressTitleTv;

    @NonNull
    public final TextView selectedAddressTv;

    @NonNull
    public final LinearLayout cargoListLl;

    @NonNull
    public final TextView giftNoteTv;

    @Nullable
    private String warningMessage;

    @Nullable
    private ChooseAddressViewModel viewModel;

    @Nullable
    private Boolean isOrderEdit;

    /**
     * Starts true, so hasPendingBindings reports pending work until the first executeBindings
     * pass.
     */
    private boolean dirty = true;

    /**
     * Binds the inflated R.layout.activity_choose_address; a missing view throws a NullPointerException naming its id.
     */
    public ActivityChooseAddressBinding(@NonNull View root) {
        // The third argument is how many observable fields this binding can watch, which matches
        // the FIELD_ ids.
        super((Object) null, root, 5);
        warningMessageTv = required(root, R.id.warningMessageTv);
        selectedAddressTitleTv = required(root, R.id.selectedAddressTitleTv);
        selectedAddressTv = required(root, R.id.selectedAddressTv);
        cargoListLl = required(root, R.id.cargoListLl);
        giftNoteTv = required(root, R.id.giftNoteTv);
        setRootTag(root);
    }

    /**
     * Looks up one view and throws a NullPointerException naming the resource if it is absent, so
     * construction stops at the first missing view.
     */
    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public void setWarningMessage(@Nullable String warningMessage) {
        this.warningMessage = warningMessage;
        invalidateAll();
    }

    @Nullable
    public String getWarningMessage() {
        return warningMessage;
    }

    public void setViewModel(@Nullable ChooseAddressViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public ChooseAddressViewModel getViewModel() {
        return viewModel;
    }

    public void setIsOrderEdit(@Nullable Boolean isOrderEdit) {
        this.isOrderEdit = isOrderEdit;
        invalidateAll();
    }

    @Nullable
    public Boolean getIsOrderEdit() {
        return isOrderEdit;
    }

    /** The layout's root, a LinearLayout. */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return (LinearLayout) super.getRoot();
    }

    @NonNull
    public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_choose_address, parent, false);
        if (attachToParent) {
            // The root was inflated unattached and is added by hand, so a true attachToParent
            // needs a non-null parent.
            parent.addView(root);
        }
        return new ActivityChooseAddressBinding(root);
    }

    @NonNull
    public static ActivityChooseAddressBinding bind(@NonNull View view) {
        return new ActivityChooseAddressBinding(view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the views are drawn. A change that arrives during drawing sets it
            // again and leads to another pass.
            dirty = false;
        }
        warningMessageTv.setText(warningMessage);
        // Only Boolean.TRUE shows the warning; a null or false flag hides it.
        warningMessageTv.setVisibility(Boolean.TRUE.equals(isOrderEdit) ? View.VISIBLE : View.GONE);
        ChooseAddressViewModel vm = viewModel;
        // With no view model only the warning is drawn, and the address, cargo and gift note views
        // keep whatever they showed last.
        if (vm == null) {
            return;
        }
        // Registration happens again on every pass, so the watched observables follow the current
        // view model, and a change in any of them reaches onFieldChange.
        updateRegistration(FIELD_LOADED, vm.getHasAddresses());
        updateRegistration(FIELD_ADDRESS, vm.getSelectedAddress());
        updateRegistration(FIELD_CARGO, vm.getCargoCompanies());
        updateRegistration(FIELD_HAS_GIFT_NOTE, vm.getHasGiftNote());
        updateRegistration(FIELD_GIFT_NOTE, vm.getGiftNoteLive());
        // The address, cargo and gift note show once the view model has found addresses.
        int content = vm.getHasAddresses().get() ? View.VISIBLE : View.GONE;
        ((View) cargoListLl.getParent()).setVisibility(content);

        AddressListModel address = vm.getSelectedAddress().get();
        // A null address clears both texts; otherwise the title falls back to the address name
        // when the title is null.
        selectedAddressTitleTv.setText(address == null ? null : address.getTitle() != null ? address.getTitle() : address.getName());
        selectedAddressTv.setText(address == null ? null : address.getFormattedAddress());

        // Rows are rebuilt from nothing on every pass, so no row from an earlier cargo list is
        // left behind.
        cargoListLl.removeAllViews();
        ArrayList<CargoCompanyModel> cargoCompanies = vm.getCargoCompanies().get();
        if (cargoCompanies != null) {
            LayoutInflater inflater = LayoutInflater.from(cargoListLl.getContext());
            for (int i = 0; i < cargoCompanies.size(); i++) {
                CargoCompanyModel cargo = cargoCompanies.get(i);
                ItemReceiverCargoBinding row = ItemReceiverCargoBinding.inflate(inflater, cargoListLl, true);
                row.cargoNameTv.setText(cargo.getName());
                row.cargoCostTv.setText(cargo.getCostStr());
                row.cargoSelectedRb.setChecked(cargo.isSelectedCargo());
                // Each row gets its own final copy of i for the click lambda, so a tap on the
                // third row reports position 2.
                final int position = i;
                row.getRoot().setOnClickListener(v -> vm.getCargoSelectListener().onCargoSelected(0, position));
            }
        }
        giftNoteTv.setText(vm.getGiftNoteLive().get());
        giftNoteTv.setVisibility(vm.getHasGiftNote().get() ? View.VISIBLE : View.GONE);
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

    /**
     * Any observable change, whatever its id, marks the binding dirty; returning true tells the
     * base class a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted by id, so the warning, view model and order edit flag can be set
        // only through the typed setters.
        return false;
    }
}
