/*
 * Holds typed references to the five views of the activity_notification layout, plus its
 * LinearLayout root. The inflate overloads build the tree and pass its root to bind. bind finds
 * each view by id and creates the object only when all five are present; otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_notification (activity notification): its root and the views the callers use.
 */
public final class ActivityNotificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconIV;

    @NonNull
    public final ImageView profileIV;

    @NonNull
    public final Button okBtn;

    /**
     * Typed SwitchCompat, so the view under permissionSC must be that class or a subclass.
     * findViewById's generic result is cast on assignment in bind, and a different widget throws
     * ClassCastException there.
     */
    @NonNull
    public final SwitchCompat permissionSC;

    @NonNull
    public final Button backBtn;

    private ActivityNotificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconIV, @NonNull ImageView profileIV, @NonNull Button okBtn, @NonNull SwitchCompat permissionSC, @NonNull Button backBtn) {
        this.rootView = rootView;
        this.iconIV = iconIV;
        this.profileIV = profileIV;
        this.okBtn = okBtn;
        this.permissionSC = permissionSC;
        this.backBtn = backBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the view is left unattached and the root's layout_ attributes
        // produce no LayoutParams until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so that the returned view is the layout's own root and not parent;
        // attaching happens by hand on the next lines.
        View root = inflater.inflate(R.layout.activity_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityNotificationBinding bind(@NonNull View rootView) {
        int id;
        // findViewById checks rootView and its descendants and returns the first match, so if two
        // views share an id, the one found first is bound.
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

            id = R.id.okBtn;
            Button okBtn = rootView.findViewById(id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.permissionSC;
            SwitchCompat permissionSC = rootView.findViewById(id);
            if (permissionSC == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed; the cast needs the root itself to be a
            // LinearLayout.
            return new ActivityNotificationBinding((LinearLayout) rootView, iconIV, profileIV, okBtn, permissionSC, backBtn);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
