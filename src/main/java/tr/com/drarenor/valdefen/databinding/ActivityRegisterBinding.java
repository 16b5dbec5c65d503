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
import androidx.viewbinding.ViewBinding;
import com.facebook.login.widget.LoginButton;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_register (activity register): its root and the views the callers use.
 */
public final class ActivityRegisterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView marketingText;

    @NonNull
    public final TextView kvkkText;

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

    private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull TextView marketingText, @NonNull TextView kvkkText, @NonNull LoginButton fbLoginButton, @NonNull Button facebookBtn, @NonNull Button registerBtn, @NonNull Button backBtn, @NonNull Button loginBtn, @NonNull EditText nameEt, @NonNull EditText emailEt, @NonNull EditText passwordEt, @NonNull EditText passwordRepeatEt, @NonNull CheckBox kvkkCheck, @NonNull CheckBox marketingCheck) {
        this.rootView = rootView;
        this.marketingText = marketingText;
        this.kvkkText = kvkkText;
        this.fbLoginButton = fbLoginButton;
        this.facebookBtn = facebookBtn;
        this.registerBtn = registerBtn;
        this.backBtn = backBtn;
        this.loginBtn = loginBtn;
        this.nameEt = nameEt;
        this.emailEt = emailEt;
        this.passwordEt = passwordEt;
        this.passwordRepeatEt = passwordRepeatEt;
        this.kvkkCheck = kvkkCheck;
        this.marketingCheck = marketingCheck;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.marketingText;
            TextView marketingText = rootView.findViewById(id);
            if (marketingText == null) {
                break missingId;
            }

            id = R.id.kvkkText;
            TextView kvkkText = rootView.findViewById(id);
            if (kvkkText == null) {
                break missingId;
            }

            id = R.id.fbLoginButton;
            LoginButton fbLoginButton = rootView.findViewById(id);
            if (fbLoginButton == null) {
                break missingId;
            }

            id = R.id.facebookBtn;
            Button facebookBtn = rootView.findViewById(id);
            if (facebookBtn == null) {
                break missingId;
            }

            id = R.id.registerBtn;
            Button registerBtn = rootView.findViewById(id);
            if (registerBtn == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.loginBtn;
            Button loginBtn = rootView.findViewById(id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.nameEt;
            EditText nameEt = rootView.findViewById(id);
            if (nameEt == null) {
                break missingId;
            }

            id = R.id.emailEt;
            EditText emailEt = rootView.findViewById(id);
            if (emailEt == null) {
                break missingId;
            }

            id = R.id.passwordEt;
            EditText passwordEt = rootView.findViewById(id);
            if (passwordEt == null) {
                break missingId;
            }

            id = R.id.passwordRepeatEt;
            EditText passwordRepeatEt = rootView.findViewById(id);
            if (passwordRepeatEt == null) {
                break missingId;
            }

            id = R.id.kvkkCheck;
            CheckBox kvkkCheck = rootView.findViewById(id);
            if (kvkkCheck == null) {
                break missingId;
            }

            id = R.id.marketingCheck;
            CheckBox marketingCheck = rootView.findViewById(id);
            if (marketingCheck == null) {
                break missingId;
            }

            return new ActivityRegisterBinding((LinearLayout) rootView, marketingText, kvkkText, fbLoginButton, facebookBtn, registerBtn, backBtn, loginBtn, nameEt, emailEt, passwordEt, passwordRepeatEt, kvkkCheck, marketingCheck);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
