/*
 * Inflates R.layout.item_text_product_color, finds its divider and wraps both in a binding. The
 * one-argument inflate forwards with no parent, the three-argument inflate optionally attaches the
 * root, and bind does the lookup, so bind can also be used on a tree inflated elsewhere.
 */
package app.ui.binding2;

import tr.com.drarenor.valdefen.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    public ConstraintViewBinding(@NonNull ConstraintLayout rootView, @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * No parent means no parent layout params, and false keeps the null parent from reaching
     * addView.
     */
    public static ConstraintViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.item_text_product_color and binds it; when attachToParent is true, parent must not be null.
     */
    public static ConstraintViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root instead of the parent; the parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.item_text_product_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view of R.layout.item_text_product_color by its id; a missing one throws a NullPointerException
     * naming the id.
     */
    public static ConstraintViewBinding bind(View rootView) {
        // Kept outside the labeled block so the code after it can report which id was not found.
        int id;
        missingId: {
            id = R.id.divider;
            // divider is typed as plain View, so no cast can fail here; only the absence of
            // R.id.divider stops the binding.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // Throws ClassCastException when the top view of the layout is not a ConstraintLayout.
            return new ConstraintViewBinding((ConstraintLayout) rootView, divider);
        }
        // Only reached via break; the message carries the resource name of R.id.divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
