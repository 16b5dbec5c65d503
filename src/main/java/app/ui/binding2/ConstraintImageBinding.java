/*
 * Inflates R.layout.item_text_product_text_color, finds its image view and wraps both in a
 * binding. The one-argument inflate forwards to the three-argument one, which inflates, optionally
 * attaches, then hands the root to bind; bind alone can wrap a tree that was inflated elsewhere.
 */
package app.ui.binding2;

import tr.com.drarenor.valdefen.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    public ConstraintImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root gets no layout params from a parent, and attachToParent false
     * keeps that null parent from being touched.
     */
    public static ConstraintImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.item_text_product_text_color and binds it; when attachToParent is true, parent must not be null.
     */
    public static ConstraintImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while the add is left to the branch below, so root stays the inflated view.
        View root = inflater.inflate(R.layout.item_text_product_text_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view of R.layout.item_text_product_text_color by its id; a missing one throws a NullPointerException
     * naming the id.
     */
    public static ConstraintImageBinding bind(View rootView) {
        // Declared outside the labeled block so the throw after it can still read the id whose
        // lookup failed.
        int id;
        missingId: {
            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout;
            // findViewById searches the whole subtree of rootView for the image.
            return new ConstraintImageBinding((ConstraintLayout) rootView, image);
        }
        // Reached only through the break; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
