package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.valdefen.android.ui.common.components.phonefield.PhoneInputLayout;
import com.valdefen.android.ui.savephone.SavePhoneViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_save_phone (activity save phone): the views the callers use and the variables they set.
 * Its layout holds no binding expressions, so the variables are only kept.
 */
public class ActivitySavePhoneBinding extends ViewDataBinding {
    @NonNull
    public final PhoneInputLayout etPhone;

    @Nullable
    private SavePhoneViewModel viewModel;

    /**
     * Binds the inflated R.layout.activity_save_phone; a missing view throws a NullPointerException naming its id.
     */
    public ActivitySavePhoneBinding(@NonNull View root) {
        super((Object) null, root, 0);
        etPhone = required(root, R.id.etPhone);
        setRootTag(root);
    }

    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public void setViewModel(@Nullable SavePhoneViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public SavePhoneViewModel getViewModel() {
        return viewModel;
    }

    /** The layout's root, a LinearLayout. */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return (LinearLayout) super.getRoot();
    }

    @NonNull
    public static ActivitySavePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySavePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_save_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivitySavePhoneBinding(root);
    }

    @NonNull
    public static ActivitySavePhoneBinding bind(@NonNull View view) {
        return new ActivitySavePhoneBinding(view);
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
