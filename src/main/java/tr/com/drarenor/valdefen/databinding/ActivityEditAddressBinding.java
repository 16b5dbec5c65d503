/*
 * Builds the edit-address list from an EditAddressViewModel, rebuilding it whenever the model is
 * set or its observed address list changes. setViewModel stores the model and calls invalidateAll,
 * which marks the binding dirty and asks the base class for a rebind. executeBindings then clears
 * that flag, registers the address observable as local field 0 so later changes reach
 * onFieldChange, and inflates one ItemMyAddressBinding row per address into addressListLl. The
 * dirty flag is read and written under the binding's own lock, and hasPendingBindings reports it.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.valdefen.android.data.remote.model.address.AddressListModel;
import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.valdefen.android.ui.editaddress.EditAddressViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_edit_address (activity edit address): the views the callers use and the variables they set.
 * The view model's addresses, one row each; a tapped row goes to its addressListener.
 */
public class ActivityEditAddressBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addressListLl;

    /**
     * Starts true so a fresh binding reports pending work until executeBindings first runs.
     */
    private boolean dirty = true;

    @Nullable
    private EditAddressViewModel viewModel;

    public void setViewModel(@Nullable EditAddressViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public EditAddressViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds the inflated R.layout.activity_edit_address; a missing view throws a NullPointerException naming its id.
     */
    public ActivityEditAddressBinding(@NonNull View root) {
        // The 1 is the count of observable local fields; executeBindings registers exactly one,
        // with id 0.
        super((Object) null, root, 1);
        addressListLl = required(root, R.id.addressListLl);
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
    public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_edit_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityEditAddressBinding(root);
    }

    @NonNull
    public static ActivityEditAddressBinding bind(@NonNull View view) {
        return new ActivityEditAddressBinding(view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the rebuild, so a change that arrives while rows are built marks the
            // binding dirty again.
            dirty = false;
        }
        EditAddressViewModel vm = viewModel;
        if (vm == null) {
            // With no view model the old rows are left in place and nothing is observed.
            return;
        }
        updateRegistration(0, vm.getAddresses());
        // Each run starts from an empty container, so rows never pile up across rebinds; a null
        // list therefore leaves it empty.
        addressListLl.removeAllViews();
        ArrayList<AddressListModel> addresses = vm.getAddresses().get();
        if (addresses == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(addressListLl.getContext());
        for (int i = 0; i < addresses.size(); i++) {
            AddressListModel address = addresses.get(i);
            ItemMyAddressBinding row = ItemMyAddressBinding.inflate(inflater, addressListLl, true);
            // Falls back to the name when the title is null; for example, a null title with name
            // "Home" shows "Home".
            row.addressTitleTv.setText(address.getTitle() != null ? address.getTitle() : address.getName());
            row.addressTv.setText(address.getFormattedAddress());
            // Copied into a final local for the lambda, so the third row reports position 2 when
            // tapped.
            final int position = i;
            row.getRoot().setOnClickListener(v -> vm.getAddressListener().onAddressClick(address, position));
        }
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
        // Returning true tells the base class the change matters, so it schedules another
        // executeBindings.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted; the view model can only be set through setViewModel.
        return false;
    }
}
