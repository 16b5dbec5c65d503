package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.valdefen.android.ui.editaddress.EditAddressViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_edit_address (activity edit address): the views the callers use and the variables they set.
 * Its layout holds no binding expressions, so the variables are only kept.
 */
public class ActivityEditAddressBinding extends ViewDataBinding {
    @Nullable
    private EditAddressViewModel viewModel;

    public void setViewModel(@Nullable EditAddressViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public EditAddressViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds the inflated R.layout.activity_edit_address; a missing view throws a NullPointerException naming its id.
     */
    public ActivityEditAddressBinding(@NonNull View root) {
        super((Object) null, root, 0);
        setRootTag(root);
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
