package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.valdefen.android.ui.dynamicproduct.DynamicProductViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_dynamic_product (the dynamic product form): the views the callers use and the variables they set.
 * Its layout holds no binding expressions, so the variables are only kept.
 */
public class ActivityDynamicProductBinding extends ViewDataBinding {

    @Nullable
    private DynamicProductViewModel viewModel;

    @Nullable
    private String buttonText;

    /**
     * Binds the inflated R.layout.activity_dynamic_product.
     */
    public ActivityDynamicProductBinding(@NonNull View root) {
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
    }

    @Nullable
    public DynamicProductViewModel getViewModel() {
        return viewModel;
    }

    public void setButtonText(@Nullable String buttonText) {
        this.buttonText = buttonText;
    }

    @Nullable
    public String getButtonText() {
        return buttonText;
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
