package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import com.valdefen.android.ui.jetaddressselection.JetAddressSelectionViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_jet_address_selection (activity jet address selection): the views the callers use and the variables they set.
 * Its layout holds no binding expressions, so the variables are only kept.
 */
public class ActivityJetAddressSelectionBinding extends ViewDataBinding {
    @Nullable
    private FragmentManager fragmentManager;

    @Nullable
    private JetAddressSelectionViewModel viewModel;

    /**
     * Binds the inflated R.layout.activity_jet_address_selection; a missing view throws a NullPointerException naming its id.
     */
    public ActivityJetAddressSelectionBinding(@NonNull View root) {
        super((Object) null, root, 0);
        setRootTag(root);
    }

    public void setFragmentManager(@Nullable FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Nullable
    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setViewModel(@Nullable JetAddressSelectionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public JetAddressSelectionViewModel getViewModel() {
        return viewModel;
    }

    /** The layout's root, a LinearLayout. */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return (LinearLayout) super.getRoot();
    }

    @NonNull
    public static ActivityJetAddressSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJetAddressSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_jet_address_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityJetAddressSelectionBinding(root);
    }

    @NonNull
    public static ActivityJetAddressSelectionBinding bind(@NonNull View view) {
        return new ActivityJetAddressSelectionBinding(view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
