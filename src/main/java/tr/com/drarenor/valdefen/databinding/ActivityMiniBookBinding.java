/*
 * Looks up the mini book screen's nine views once and keeps them as final fields beside the
 * LinearLayout root. inflate inflates the layout and hands it to bind, which checks each id in a
 * fixed order. bind then either builds the binding or throws a NullPointerException naming the
 * first id it could not find. No state is observed or rebound; the fields are direct references to
 * the inflated views.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_mini_book (activity mini book): its root and the views the callers use.
 */
public final class ActivityMiniBookBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final Button leftBtn;

    @NonNull
    public final Button rightBtn;

    @NonNull
    public final Button continueBtn;

    @NonNull
    public final TextView photoSizeTv;

    @NonNull
    public final ConstraintLayout leftRootCl;

    @NonNull
    public final ImageView rightIv;

    @NonNull
    public final ConstraintLayout rightRootCl;

    @NonNull
    public final ImageView leftIv;

    /**
     * Private, so every instance comes through bind after all nine lookups succeeded.
     */
    private ActivityMiniBookBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn, @NonNull Button leftBtn, @NonNull Button rightBtn, @NonNull Button continueBtn, @NonNull TextView photoSizeTv, @NonNull ConstraintLayout leftRootCl, @NonNull ImageView rightIv, @NonNull ConstraintLayout rightRootCl, @NonNull ImageView leftIv) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.continueBtn = continueBtn;
        this.photoSizeTv = photoSizeTv;
        this.leftRootCl = leftRootCl;
        this.rightIv = rightIv;
        this.rightRootCl = rightRootCl;
        this.leftIv = leftIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same root passed to bind, already cast to LinearLayout there.
        return rootView;
    }

    @NonNull
    public static ActivityMiniBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMiniBookBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the parent still supplies layout parameters; the root is added by
        // hand, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_mini_book, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityMiniBookBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the id tried last is still known after a break.
        int id;
        missingId: {
            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                // Breaking out skips the remaining lookups and the constructor and goes straight
                // to the exception.
                break missingId;
            }

            id = R.id.leftBtn;
            Button leftBtn = rootView.findViewById(id);
            if (leftBtn == null) {
                break missingId;
            }

            id = R.id.rightBtn;
            Button rightBtn = rootView.findViewById(id);
            if (rightBtn == null) {
                break missingId;
            }

            id = R.id.continueBtn;
            Button continueBtn = rootView.findViewById(id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.photoSizeTv;
            TextView photoSizeTv = rootView.findViewById(id);
            if (photoSizeTv == null) {
                break missingId;
            }

            id = R.id.leftRootCl;
            // Each assignment casts to its declared type, so a view of another class under this id
            // throws ClassCastException instead of breaking out.
            ConstraintLayout leftRootCl = rootView.findViewById(id);
            if (leftRootCl == null) {
                break missingId;
            }

            id = R.id.rightIv;
            ImageView rightIv = rootView.findViewById(id);
            if (rightIv == null) {
                break missingId;
            }

            id = R.id.rightRootCl;
            ConstraintLayout rightRootCl = rootView.findViewById(id);
            if (rightRootCl == null) {
                break missingId;
            }

            id = R.id.leftIv;
            ImageView leftIv = rootView.findViewById(id);
            if (leftIv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout with another root type fails here with
            // ClassCastException.
            return new ActivityMiniBookBinding((LinearLayout) rootView, backBtn, leftBtn, rightBtn, continueBtn, photoSizeTv, leftRootCl, rightIv, rightRootCl, leftIv);
        }
        // Names the missing id by its resource name; with leftIv and rightIv both absent, rightIv
        // is reported because it is looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
