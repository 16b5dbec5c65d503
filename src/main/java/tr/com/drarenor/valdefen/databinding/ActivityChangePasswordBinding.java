/*
 * Holds the password change screen's views: a LinearLayout root, two image views, three text
 * fields for the current, new and repeated password, and back and OK buttons. inflate inflates the
 * layout unattached and passes its root to bind, or a caller binds an existing root directly. bind
 * looks up all seven children in declaration order and builds the binding only when every one
 * exists. The fields are final, so a binding keeps the same view objects. Reading or checking the
 * text fields is left to the caller.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_change_password (activity change password): its root and the views the callers use.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconIV;

    @NonNull
    public final ImageView profileIV;

    @NonNull
    public final EditText currentPasswordEt;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final EditText passwordEt;

    @NonNull
    public final EditText passwordRepeatEt;

    private ActivityChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIV, @NonNull ImageView profileIV, @NonNull EditText currentPasswordEt, @NonNull Button backBtn, @NonNull Button okBtn, @NonNull EditText passwordEt, @NonNull EditText passwordRepeatEt) {
        this.rootView = rootView;
        this.iconIV = iconIV;
        this.profileIV = profileIV;
        this.currentPasswordEt = currentPasswordEt;
        this.backBtn = backBtn;
        this.okBtn = okBtn;
        this.passwordEt = passwordEt;
        this.passwordRepeatEt = passwordRepeatEt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached so the call returns the layout root itself. It is
        // added to the parent below only when attachToParent is true, and that case needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
        int id;
        // All seven lookups share this labelled block as their only failure exit. For example, if
        // iconIV and profileIV are found but currentPasswordEt is not, the break leaves id set to
        // R.id.currentPasswordEt. The later four views are not checked, and the message names that
        // field.
        missingId: {
            id = R.id.iconIV;
            ImageView iconIV = rootView.findViewById(id);
            if (iconIV == null) {
                break missingId;
            }

            id = R.id.profileIV;
            ImageView profileIV = rootView.findViewById(id);
            if (profileIV == null) {
                break missingId;
            }

            id = R.id.currentPasswordEt;
            EditText currentPasswordEt = rootView.findViewById(id);
            if (currentPasswordEt == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.okBtn;
            Button okBtn = rootView.findViewById(id);
            if (okBtn == null) {
                break missingId;
            }

            // The new password field and its repeat are found separately. If both are missing, the
            // message names only passwordEt, the first one tried.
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

            // Every view is present here; the cast requires the layout's root to be a
            // LinearLayout.
            return new ActivityChangePasswordBinding((LinearLayout) rootView, iconIV, profileIV, currentPasswordEt, backBtn, okBtn, passwordEt, passwordRepeatEt);
        }
        // getResourceName turns the numeric id back into its resource name so the message names
        // the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
