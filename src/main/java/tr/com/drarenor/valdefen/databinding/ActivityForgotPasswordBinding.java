package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import java.lang.NullPointerException;
import java.lang.String;
import tr.com.drarenor.valdefen.R;

/**
 * View binding of R.layout.activity_forgot_password.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button forgotPasswordBtn;

    @NonNull
    public final EditText emailEt;

    @NonNull
    public final Button backBtn;

    private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button forgotPasswordBtn, @NonNull EditText emailEt, @NonNull Button backBtn) {
        this.rootView = rootView;
        this.forgotPasswordBtn = forgotPasswordBtn;
        this.emailEt = emailEt;
        this.backBtn = backBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.forgotPasswordBtn;
            Button forgotPasswordBtn = rootView.findViewById(id);
            if (forgotPasswordBtn == null) {
                break missingId;
            }

            id = R.id.emailEt;
            EditText emailEt = rootView.findViewById(id);
            if (emailEt == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            return new ActivityForgotPasswordBinding((LinearLayout) rootView, forgotPasswordBtn, emailEt, backBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
