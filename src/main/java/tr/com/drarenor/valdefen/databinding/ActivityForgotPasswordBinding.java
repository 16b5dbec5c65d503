/*
 * Binds the three views of the forgot-password layout through the data-binding base class while
 * declaring no observables and no binding logic. The constructor looks up each view and fails fast
 * if one is absent. The override methods make every rebind a no-op, so the views change only when
 * callers set them directly.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_forgot_password (activity forgot password): the views the callers use and the variables they set.
 * Its layout holds no binding expressions, so the variables are only kept.
 */
public class ActivityForgotPasswordBinding extends ViewDataBinding {
    @NonNull
    public final Button forgotPasswordBtn;

    @NonNull
    public final EditText emailEt;

    @NonNull
    public final Button backBtn;

    /**
     * Binds the inflated R.layout.activity_forgot_password; a missing view throws a NullPointerException naming its id.
     */
    public ActivityForgotPasswordBinding(@NonNull View root) {
        // The 0 declares no observable local fields, so nothing is ever registered for change
        // callbacks.
        super((Object) null, root, 0);
        // Looked up in this order; the first absent view ends construction with its resource name
        // in the exception.
        forgotPasswordBtn = required(root, R.id.forgotPasswordBtn);
        emailEt = required(root, R.id.emailEt);
        backBtn = required(root, R.id.backBtn);
        setRootTag(root);
    }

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
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The view is inflated detached and added by hand, so the binding wraps the layout root
        // rather than the parent.
        return new ActivityForgotPasswordBinding(root);
    }

    @NonNull
    public static ActivityForgotPasswordBinding bind(@NonNull View view) {
        return new ActivityForgotPasswordBinding(view);
    }

    /**
     * Nothing to apply, so running pending bindings never touches the views.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: with no observables or variables, no work can be pending.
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
        // No variable id is recognised, so every call reports false.
        return false;
    }
}
