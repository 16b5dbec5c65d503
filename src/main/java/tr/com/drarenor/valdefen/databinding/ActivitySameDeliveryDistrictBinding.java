/*
 * Shows the view model's title and its district names in a ListView, redrawing when the names
 * change. setViewModel stores the model and marks the binding dirty, and requestRebind then
 * schedules executeBindings, which registers the names observable under local field 0, sets the
 * title and swaps in a fresh adapter. A change to that observable arrives through onFieldChange,
 * which marks the binding dirty again so the next pass reruns the same steps. The dirty flag is
 * read and written only under this object's lock.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valdefen.android.ui.samedeliverydistrict.SameDeliveryDistrictViewModel;

import java.util.ArrayList;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_same_delivery_district: the view model's title, and its
 * district names listed as they change.
 */
public final class ActivitySameDeliveryDistrictBinding extends ViewDataBinding {
    /**
     * Local field slot for the names observable; it must stay below the count passed to super.
     */
    private static final int FIELD_DISTRICT_NAMES = 0;

    @NonNull
    public final TextView districtTitle;

    @NonNull
    public final ListView districtList;

    @Nullable
    private SameDeliveryDistrictViewModel viewModel;

    /**
     * Starts true so the first pass binds whatever model is set.
     */
    private boolean dirty = true;

    public ActivitySameDeliveryDistrictBinding(@NonNull View root) {
        // One local field, for the names observable registered in executeBindings.
        super((Object) null, root, 1);
        // Ties the binding to its root, which the attach listener and DataBindingUtil read.
        setRootTag(root);
        districtTitle = root.findViewById(R.id.districtTitle);
        districtList = root.findViewById(R.id.districtList);
    }

    @NonNull
    public static ActivitySameDeliveryDistrictBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivitySameDeliveryDistrictBinding(inflater.inflate(R.layout.activity_same_delivery_district, null, false));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return (LinearLayout) super.getRoot();
    }

    public void setViewModel(@Nullable SameDeliveryDistrictViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public SameDeliveryDistrictViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The view model is set only through setViewModel, so no variable id is accepted here.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        // Returning true makes the base class request a rebind for the change.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before binding, so a change that arrives mid-pass marks the binding dirty
            // again and is not lost.
            dirty = false;
        }
        SameDeliveryDistrictViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // Registering on each pass keeps the listener on the current model's observable; a
        // replaced model's observable is swapped out under the same slot.
        updateRegistration(FIELD_DISTRICT_NAMES, vm.getDistrictNames());
        districtTitle.setText(vm.getTitle());
        ArrayList<String> names = vm.getDistrictNames().get();
        // A null list clears the adapter; otherwise each name becomes one simple_list_item_1 row.
        districtList.setAdapter(names == null ? null
                : new ArrayAdapter<>(getRoot().getContext(), android.R.layout.simple_list_item_1, names));
    }
}
