/*
 * Holds the three child views of the calendar box preview row with its LinearLayout root, so
 * callers reach them as typed fields instead of searching the view tree. Both inflate overloads
 * create the tree and pass it to bind. bind looks up each id in turn and builds the instance
 * through the private constructor. A missing id ends in a NullPointerException that names it.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_calendar_box_preview (item calendar box preview): its root and the views the callers use.
 */
public final class ItemCalendarBoxPreviewBinding implements ViewBinding {
    /**
     * This field is public, so callers can read the root directly as well as through getRoot; both
     * give the same LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout imageCardBgCl;

    @NonNull
    public final ImageView photoIv;

    @NonNull
    public final TextView monthNameTv;

    private ItemCalendarBoxPreviewBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout imageCardBgCl, @NonNull ImageView photoIv, @NonNull TextView monthNameTv) {
        this.rootView = rootView;
        this.imageCardBgCl = imageCardBgCl;
        this.photoIv = photoIv;
        this.monthNameTv = monthNameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCalendarBoxPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCalendarBoxPreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while attachToParent is false lets the inflater build layout params for
        // that parent without adding the view. Attaching happens just below, so attachToParent
        // true with a null parent fails on addView.
        View root = inflater.inflate(R.layout.item_calendar_box_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemCalendarBoxPreviewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. When a break leaves this block, id therefore
        // holds the first id, in this order, that was not found.
        missingId: {
            id = R.id.imageCardBgCl;
            ConstraintLayout imageCardBgCl = rootView.findViewById(id);
            if (imageCardBgCl == null) {
                break missingId;
            }

            id = R.id.photoIv;
            ImageView photoIv = rootView.findViewById(id);
            if (photoIv == null) {
                break missingId;
            }

            id = R.id.monthNameTv;
            TextView monthNameTv = rootView.findViewById(id);
            if (monthNameTv == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the given root is not a LinearLayout.
            return new ItemCalendarBoxPreviewBinding((LinearLayout) rootView, imageCardBgCl, photoIv, monthNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
