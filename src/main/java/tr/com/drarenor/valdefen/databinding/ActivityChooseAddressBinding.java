package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.valdefen.android.ui.chooseaddress.ChooseAddressViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_choose_address (activity choose address): the views the callers use and the variables they set.
 * Its layout holds no binding expressions, so the variables are only kept.
 */
public class ActivityChooseAddressBinding extends ViewDataBinding {
    @Nullable
    private String warningMessage;

    @Nullable
    private ChooseAddressViewModel viewModel;

    @Nullable
    private Boolean isOrderEdit;

    /**
     * Binds the inflated R.layout.activity_choose_address; a missing view throws a NullPointerException naming its id.
     */
    public ActivityChooseAddressBinding(@NonNull View root) {
        super((Object) null, root, 0);
        setRootTag(root);
    }

    public void setWarningMessage(@Nullable String warningMessage) {
        this.warningMessage = warningMessage;
    }

    @Nullable
    public String getWarningMessage() {
        return warningMessage;
    }

    public void setViewModel(@Nullable ChooseAddressViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public ChooseAddressViewModel getViewModel() {
        return viewModel;
    }

    public void setIsOrderEdit(@Nullable Boolean isOrderEdit) {
        this.isOrderEdit = isOrderEdit;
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
