/*
 * Holds the Masterpass 3D validation screen's single web view, looked up once at construction, and
 * its view model. Nothing is observed and nothing is bound: setViewModel only stores the value
 * without requesting a rebind, executeBindings does nothing and hasPendingBindings always reports
 * false.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import cardtek.masterpass.attributes.MasterPassWebView;
import com.valdefen.android.ui.masterpass3dvalidation.Masterpass3DValidationViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_masterpass_3d_validation (activity masterpass 3d validation): the views the callers use and the variables they set.
 * Its layout holds no binding expressions, so the variables are only kept.
 */
public class ActivityMasterpass3dValidationBinding extends ViewDataBinding {
    @NonNull
    public final MasterPassWebView mpWepView;

    @Nullable
    private Masterpass3DValidationViewModel viewModel;

    /**
     * Stored only; no rebind is requested because no view reads it.
     */
    public void setViewModel(@Nullable Masterpass3DValidationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public Masterpass3DValidationViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Binds the inflated R.layout.activity_masterpass_3d_validation; a missing view throws a NullPointerException naming its id.
     */
    public ActivityMasterpass3dValidationBinding(@NonNull View root) {
        // Zero observable slots, since the layout has no expressions to watch.
        super((Object) null, root, 0);
        mpWepView = required(root, R.id.mpWepView);
        setRootTag(root);
    }

    /**
     * Throws when the id is absent from the inflated tree, naming the id by its resource name
     * rather than its number.
     */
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
    public static ActivityMasterpass3dValidationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMasterpass3dValidationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent's layout parameters still apply; the view is then
        // added by hand, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_masterpass_3d_validation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityMasterpass3dValidationBinding(root);
    }

    @NonNull
    public static ActivityMasterpass3dValidationBinding bind(@NonNull View view) {
        return new ActivityMasterpass3dValidationBinding(view);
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
        // Returning false tells the framework that no field change needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so the generic setter always reports false and callers use
        // setViewModel.
        return false;
    }
}
