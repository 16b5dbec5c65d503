/*
 * Looks up the merge-account screen's views once and exposes them as final fields, with the
 * LinearLayout root returned by getRoot. inflate builds the layout and delegates to bind, which
 * checks each of the nine ids in turn. bind then either constructs the binding or throws, naming
 * the first id not found. Nothing is observed or rebound; the fields are plain references for the
 * caller.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.facebook.login.widget.LoginButton;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_merge_account (activity merge account): its root and the views the callers use.
 */
public final class ActivityMergeAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView warningTitle;

    @NonNull
    public final TextView nameLetter;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final Button forgotPasswordBtn;

    /**
     * Held as a plain View, so any view type with this id satisfies the lookup.
     */
    @NonNull
    public final View registerRootView;

    @NonNull
    public final Button loginBtn;

    @NonNull
    public final EditText passwordEt;

    @NonNull
    public final Button mergeBtn;

    /**
     * The lookup casts to LoginButton, so a view of another class under this id throws
     * ClassCastException.
     */
    @NonNull
    public final LoginButton fbLoginButton;

    /**
     * Private; instances come only from bind, which has already checked that none of these is
     * null.
     */
    private ActivityMergeAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView warningTitle, @NonNull TextView nameLetter, @NonNull Button backBtn, @NonNull Button forgotPasswordBtn, @NonNull View registerRootView, @NonNull Button loginBtn, @NonNull EditText passwordEt, @NonNull Button mergeBtn, @NonNull LoginButton fbLoginButton) {
        this.rootView = rootView;
        this.warningTitle = warningTitle;
        this.nameLetter = nameLetter;
        this.backBtn = backBtn;
        this.forgotPasswordBtn = forgotPasswordBtn;
        this.registerRootView = registerRootView;
        this.loginBtn = loginBtn;
        this.passwordEt = passwordEt;
        this.mergeBtn = mergeBtn;
        this.fbLoginButton = fbLoginButton;
    }

    /**
     * Returns the same root given to bind, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMergeAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMergeAccountBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so layout parameters come from the parent, then added by hand;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_merge_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityMergeAccountBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was missing.
        int id;
        missingId: {
            id = R.id.warningTitle;
            TextView warningTitle = rootView.findViewById(id);
            if (warningTitle == null) {
                // Leaving the labeled block skips every later lookup and the constructor call.
                break missingId;
            }

            id = R.id.nameLetter;
            TextView nameLetter = rootView.findViewById(id);
            if (nameLetter == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.forgotPasswordBtn;
            Button forgotPasswordBtn = rootView.findViewById(id);
            if (forgotPasswordBtn == null) {
                break missingId;
            }

            id = R.id.registerRootView;
            View registerRootView = rootView.findViewById(id);
            if (registerRootView == null) {
                break missingId;
            }

            id = R.id.loginBtn;
            Button loginBtn = rootView.findViewById(id);
            if (loginBtn == null) {
                break missingId;
            }

            id = R.id.passwordEt;
            EditText passwordEt = rootView.findViewById(id);
            if (passwordEt == null) {
                break missingId;
            }

            id = R.id.mergeBtn;
            Button mergeBtn = rootView.findViewById(id);
            if (mergeBtn == null) {
                break missingId;
            }

            id = R.id.fbLoginButton;
            LoginButton fbLoginButton = rootView.findViewById(id);
            if (fbLoginButton == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast fails with ClassCastException
            // if the layout's root is not a LinearLayout.
            return new ActivityMergeAccountBinding((LinearLayout) rootView, warningTitle, nameLetter, backBtn, forgotPasswordBtn, registerRootView, loginBtn, passwordEt, mergeBtn, fbLoginButton);
        }
        // If both loginBtn and mergeBtn are missing, loginBtn is reported, since it is looked up
        // first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
