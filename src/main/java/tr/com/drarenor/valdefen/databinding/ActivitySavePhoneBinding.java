/*
 * Hooks the save button of the phone screen to a view model's savePhone. setViewModel stores the
 * model and marks the binding dirty, and requestRebind leads to executeBindings, which installs a
 * click listener that passes the phone field to that model. The dirty flag, read and written under
 * this object's lock, is the state the framework checks for pending work. No observables are
 * registered, so a new pass starts from setViewModel or invalidateAll.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.valdefen.android.ui.common.components.phonefield.PhoneInputLayout;
import com.valdefen.android.ui.savephone.SavePhoneViewModel;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_save_phone (activity save phone): the views the callers use and the variables they set.
 * The phone field, and the save button, which hands the field to the view model's savePhone.
 */
public class ActivitySavePhoneBinding extends ViewDataBinding {
    @NonNull
    public final Button savePhoneBtn;

    /**
     * Starts true so the first pass binds whatever model is present.
     */
    private boolean dirty = true;

    @NonNull
    public final PhoneInputLayout etPhone;

    @Nullable
    private SavePhoneViewModel viewModel;

    /**
     * Binds the inflated R.layout.activity_save_phone; a missing view throws a NullPointerException naming its id.
     */
    public ActivitySavePhoneBinding(@NonNull View root) {
        // Zero local fields means nothing observable is tracked for this layout.
        super((Object) null, root, 0);
        etPhone = required(root, R.id.etPhone);
        savePhoneBtn = required(root, R.id.savePhoneBtn);
        // The root is tagged only after both lookups succeed.
        setRootTag(root);
    }

    /**
     * Because T is erased here, a layout entry of the wrong type shows up as a ClassCastException
     * at the field assignment.
     */
    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * Invalidating makes the new model, or its absence, take effect on the next bind pass.
     */
    public void setViewModel(@Nullable SavePhoneViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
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
        // parent only supplies layout params; attaching is done by addView.
        View root = inflater.inflate(R.layout.activity_save_phone, parent, false);
        // A true attachToParent needs a non-null parent.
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
        synchronized (this) {
            // Cleared first so that an invalidation during the pass schedules another.
            dirty = false;
        }
        SavePhoneViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // The lambda captures vm and hands it the field itself, so savePhone reads the input
        // present at click time rather than text bound here.
        savePhoneBtn.setOnClickListener(v -> vm.savePhone(etPhone));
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
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The model is set through setViewModel only.
        return false;
    }
}
