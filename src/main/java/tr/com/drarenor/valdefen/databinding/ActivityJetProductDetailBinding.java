package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.valdefen.android.ui.jetproductdetail.JetProductDetailViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_jet_product_detail (activity jet product detail): the views the callers use and the variables they set.
 * Its layout holds no binding expressions, so the variables are only kept.
 */
public class ActivityJetProductDetailBinding extends ViewDataBinding {
    @Nullable
    private JetProductDetailViewModel viewModel;

    /**
     * Binds the inflated R.layout.activity_jet_product_detail; a missing view throws a NullPointerException naming its id.
     */
    public ActivityJetProductDetailBinding(@NonNull View root) {
        super((Object) null, root, 0);
        setRootTag(root);
    }

    public void setViewModel(@Nullable JetProductDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public JetProductDetailViewModel getViewModel() {
        return viewModel;
    }

    /** The layout's root, a LinearLayout. */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return (LinearLayout) super.getRoot();
    }

    @NonNull
    public static ActivityJetProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityJetProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_jet_product_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityJetProductDetailBinding(root);
    }

    @NonNull
    public static ActivityJetProductDetailBinding bind(@NonNull View view) {
        return new ActivityJetProductDetailBinding(view);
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
