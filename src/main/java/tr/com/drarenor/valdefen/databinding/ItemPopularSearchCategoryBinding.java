/*
 * Holds the root and the two child views of an item_popular_search_category row, found once so
 * callers can set the name and image directly. The inflate overloads inflate the layout and pass
 * the root to bind. bind checks each view in order and throws on the first one absent; it also
 * works on a view inflated by other code.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_popular_search_category (item popular search category): its root and the views the callers use.
 */
public final class ItemPopularSearchCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView categoryName;

    @NonNull
    public final ImageView categoryImg;

    /**
     * Private; bind is the only path that creates an instance, and only after its null checks
     * pass.
     */
    private ItemPopularSearchCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryName, @NonNull ImageView categoryImg) {
        this.rootView = rootView;
        this.categoryName = categoryName;
        this.categoryImg = categoryImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopularSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopularSearchCategoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent supplies layout params only; the view is attached below just when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_popular_search_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemPopularSearchCategoryBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up. The labeled break skips the constructor with id still
        // naming the view that was not found, such as R.id.categoryImg when only categoryName
        // exists.
        int id;
        missingId: {
            id = R.id.categoryName;
            TextView categoryName = rootView.findViewById(id);
            if (categoryName == null) {
                break missingId;
            }

            id = R.id.categoryImg;
            // The generic findViewById casts to ImageView, so a different view type under this id
            // throws ClassCastException instead of breaking out.
            ImageView categoryImg = rootView.findViewById(id);
            if (categoryImg == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new ItemPopularSearchCategoryBinding((LinearLayout) rootView, categoryName, categoryImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
