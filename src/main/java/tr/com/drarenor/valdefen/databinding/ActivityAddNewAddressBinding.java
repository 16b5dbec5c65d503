/*
 * Finds the form's views once in the constructor and keeps a dirty flag that drives data binding.
 * setViewModel and invalidateAll mark the binding dirty and request a rebind. executeBindings then
 * registers the view model's address observable as field 0 and copies its country, city, town and
 * hood names into the four views. A change in that observable reaches onFieldChange, which marks
 * the binding dirty again; returning true there lets the data binding library schedule another
 * rebind.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.valdefen.android.data.remote.model.address.AddressListModel;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valdefen.android.ui.addnewaddress.AddNewAddressViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_add_new_address (the new-address form): the views the callers
 * use and the view model they set. The address the view model holds (a saved one to change, or
 * the same-day address) fills the country, city, town and hood.
 */
public class ActivityAddNewAddressBinding extends ViewDataBinding {
    /**
     * Starts true, so the first pending-bindings pass runs executeBindings.
     */
    private boolean dirty = true;

    @NonNull
    public final TextView country;

    @NonNull
    public final EditText cityEt;

    @NonNull
    public final EditText townEt;

    @NonNull
    public final EditText hoodEt;

    @NonNull
    public final LinearLayout postCodeRootLl;

    @Nullable
    private AddNewAddressViewModel viewModel;

    /**
     * Binds the inflated R.layout.activity_add_new_address; a missing view throws a NullPointerException naming its id.
     */
    public ActivityAddNewAddressBinding(@NonNull View root) {
        // The last argument is the number of observable fields the binding can register. It
        // matches the single field id 0 used in executeBindings.
        super((Object) null, root, 1);
        country = required(root, R.id.country);
        cityEt = required(root, R.id.cityEt);
        townEt = required(root, R.id.townEt);
        hoodEt = required(root, R.id.hoodEt);
        postCodeRootLl = required(root, R.id.postCodeRootLl);
        // Tags the root with this binding so the data binding library can find it from the view.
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
    public static ActivityAddNewAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddNewAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated with attachToParent false and added by hand, so the parent only
        // supplies its layout params.
        View root = inflater.inflate(R.layout.activity_add_new_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityAddNewAddressBinding(root);
    }

    public void setViewModel(@Nullable AddNewAddressViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public AddNewAddressViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the view model is read, so a change that arrives while
            // binding marks it dirty again and is not lost.
            dirty = false;
        }
        AddNewAddressViewModel vm = viewModel;
        if (vm == null) {
            // Without a view model the views keep whatever text they already show.
            return;
        }
        // Registration runs on every pass so field 0 follows the current view model's observable.
        // A new observable replaces the one registered before.
        updateRegistration(0, vm.get_addressList());
        AddressListModel address = vm.get_addressList().get();
        // A null address leaves the fields as they are rather than clearing them.
        if (address == null) {
            return;
        }
        country.setText(address.getCountryName());
        cityEt.setText(address.getCityName());
        townEt.setText(address.getTownName());
        hoodEt.setText(address.getHoodName());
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
        synchronized (this) {
            dirty = true;
        }
        // Every change of a registered field counts as dirty, whatever its fieldId.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the view model can be set only through setViewModel.
        return false;
    }
}
