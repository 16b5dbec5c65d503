/*
 * Wraps the inflated register layout so callers reach its thirteen views through final fields
 * instead of repeated lookups. Both inflate overloads and bind end in the constructor, which
 * resolves every view through required and then tags the root. It derives from ViewDataBinding but
 * binds nothing: executeBindings is empty and the pending-bindings and variable hooks report
 * false, so the framework never has work to run for it.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.facebook.login.widget.LoginButton;

import tr.com.drarenor.valdefen.R;

/**
 * Data binding for R.layout.activity_register (activity register): its root and the views the
 * callers use. Its layout holds no binding expressions, so there are no variables to bind.
 */
public class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final TextView marketingText;

    @NonNull
    public final TextView kvkkText;

    /**
     * The login button type comes from the Facebook SDK, so the layout must declare that widget
     * under this id.
     */
    @NonNull
    public final LoginButton fbLoginButton;

    @NonNull
    public final Button facebookBtn;

    @NonNull
    public final Button registerBtn;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final EditText nameEt;

    @NonNull
    public final EditText emailEt;

    @NonNull
    public final EditText passwordEt;

    @NonNull
    public final EditText passwordRepeatEt;

    @NonNull
    public final CheckBox kvkkCheck;

    @NonNull
    public final CheckBox marketingCheck;

    /**
     * Binds the inflated R.layout.activity_register; a missing view throws a NullPointerException naming its id.
     */
    public ActivityRegisterBinding(@NonNull View root) {
        // The null component and zero local fields mean no observables are ever registered with
        // this binding.
        super((Object) null, root, 0);
        marketingText = required(root, R.id.marketingText);
        kvkkText = required(root, R.id.kvkkText);
        fbLoginButton = required(root, R.id.fbLoginButton);
        facebookBtn = required(root, R.id.facebookBtn);
        registerBtn = required(root, R.id.registerBtn);
        backBtn = required(root, R.id.backBtn);
        loginBtn = required(root, R.id.loginBtn);
        nameEt = required(root, R.id.nameEt);
        emailEt = required(root, R.id.emailEt);
        passwordEt = required(root, R.id.passwordEt);
        passwordRepeatEt = required(root, R.id.passwordRepeatEt);
        kvkkCheck = required(root, R.id.kvkkCheck);
        marketingCheck = required(root, R.id.marketingCheck);
        // The root is tagged only after every lookup succeeded, so a failed lookup leaves no
        // half-built binding tied to the view.
        setRootTag(root);
    }

    /**
     * The generic return lets each field assignment infer its own view type; because T is erased
     * here, a wrong type in the layout surfaces as a ClassCastException at the assignment in the
     * constructor.
     */
    private static <T extends View> T required(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its package, type and entry name for the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /** The layout's root, a LinearLayout. */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The cast holds only while the layout's root element stays a LinearLayout.
        return (LinearLayout) super.getRoot();
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params, and
        // attaching is done by addView, so both paths share the same constructor call.
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityRegisterBinding(root);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        // Suits a view already inflated elsewhere, as long as it holds every required id.
        return new ActivityRegisterBinding(view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever dirty, so executePendingBindings has nothing to run.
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
        // Returning false tells callers that no variable id is accepted here.
        return false;
    }
}
