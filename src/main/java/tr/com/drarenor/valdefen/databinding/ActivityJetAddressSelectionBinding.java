/*
 * Keeps the jet address selection screen in step with its view model: the header and summary texts
 * go into their TextViews, and the places are shown by a PlaceOverlaySelectionFragment hosted in
 * placeContainer. Setting the view model or the fragment manager marks the binding dirty and asks
 * for a rebind. A change in any of the three observed view-model fields does the same through
 * onFieldChange. executeBindings then registers those fields again, refreshes the texts and, once
 * a fragment manager is set, finds or creates the list fragment and hands it the listener and the
 * places.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import com.valdefen.android.data.remote.model.jet.AddressPlaceModel;
import com.valdefen.android.ui.common.place.PlaceOverlaySelectionFragment;
import com.valdefen.android.ui.jetaddressselection.JetAddressSelectionViewModel;

import java.util.ArrayList;
import java.util.Collections;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_jet_address_selection: the header and summary texts follow the
 * view model's, and its places are listed in a PlaceOverlaySelectionFragment laid in placeContainer
 * through the fragmentManager, picks going to the view model's placeSelectionListener.
 */
public final class ActivityJetAddressSelectionBinding extends ViewDataBinding {
    // Local field ids of the view model's observables.
    private static final int FIELD_HEADER = 0, FIELD_SUMMARY = 1, FIELD_PLACES = 2;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final FrameLayout placeContainer;

    @Nullable
    private JetAddressSelectionViewModel viewModel;

    @Nullable
    private FragmentManager fragmentManager;

    /**
     * Cached after the first bind that has a fragment manager, so later rebinds reuse one fragment
     * instead of adding another.
     */
    @Nullable
    private PlaceOverlaySelectionFragment placeList;

    /**
     * Starts true so the first pending-bindings pass runs executeBindings; every read and write of
     * it holds the binding's lock.
     */
    private boolean dirty = true;

    public ActivityJetAddressSelectionBinding(@NonNull View root) {
        // The 3 is the number of observable slots, matching FIELD_HEADER, FIELD_SUMMARY and
        // FIELD_PLACES (0 to 2).
        super((Object) null, root, 3);
        // Ties the binding to its root, which the attach listener and DataBindingUtil read.
        setRootTag(root);
        headerText = root.findViewById(R.id.headerText);
        summaryText = root.findViewById(R.id.summaryText);
        placeContainer = root.findViewById(R.id.placeContainer);
    }

    @NonNull
    public static ActivityJetAddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityJetAddressSelectionBinding(inflater.inflate(R.layout.activity_jet_address_selection, null, false));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return (LinearLayout) super.getRoot();
    }

    public void setViewModel(@Nullable JetAddressSelectionViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public JetAddressSelectionViewModel getViewModel() {
        return viewModel;
    }

    public void setFragmentManager(@Nullable FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        invalidateAll();
    }

    @Nullable
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the view model is read, so a field change that arrives during the
            // bind marks it dirty again and causes another pass.
            dirty = false;
        }
        JetAddressSelectionViewModel vm = viewModel;
        if (vm == null) {
            // Without a view model nothing is registered or shown, and the views keep whatever
            // they held.
            return;
        }
        // Registering each observable makes its later changes call onFieldChange, which returns
        // true to request a rebind.
        updateRegistration(FIELD_HEADER, vm.getHeaderText());
        updateRegistration(FIELD_SUMMARY, vm.getSummaryText());
        updateRegistration(FIELD_PLACES, vm.getPlaces());
        headerText.setText(vm.getHeaderText().get());
        summaryText.setText(vm.getSummaryText().get());
        if (fragmentManager == null) {
            // The texts are set even with no fragment manager; the list waits until
            // setFragmentManager supplies one, which itself triggers a rebind.
            return;
        }
        if (placeList == null) {
            // After a recreation the fragment manager gives back the list it restored.
            placeList = (PlaceOverlaySelectionFragment) fragmentManager.findFragmentById(R.id.placeContainer);
        }
        if (placeList == null) {
            placeList = new PlaceOverlaySelectionFragment();
            // commit() only schedules the transaction; the listener and places below are set on
            // the instance held here.
            fragmentManager.beginTransaction().replace(R.id.placeContainer, placeList).commit();
        }
        placeList.setListener(vm.getPlaceSelectionListener());
        ArrayList<AddressPlaceModel> places = vm.getPlaces().get();
        // A null list is shown as empty rather than passed on as null.
        placeList.setPlaces(places == null ? Collections.<AddressPlaceModel>emptyList() : places);
    }
}
