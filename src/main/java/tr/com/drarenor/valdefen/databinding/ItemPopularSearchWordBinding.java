/*
 * Caches the single text view of an item_popular_search_word row next to its LinearLayout root.
 * Inflation goes through bind, which finds the text view by id. It then either builds the binding
 * or throws with the missing id's resource name.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_popular_search_word (item popular search word): its root and the views the callers use.
 */
public final class ItemPopularSearchWordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView popularTv;

    /**
     * Private; bind creates instances only once popularTv has been found.
     */
    private ItemPopularSearchWordBinding(@NonNull LinearLayout rootView, @NonNull TextView popularTv) {
        this.rootView = rootView;
        this.popularTv = popularTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPopularSearchWordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPopularSearchWordBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent, when given, supplies layout params; attaching is done separately below and only
        // if asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_popular_search_word, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemPopularSearchWordBinding bind(@NonNull View rootView) {
        // Set before the lookup so that, if popularTv is absent, the break leaves the id ready for
        // the error message.
        int id;
        missingId: {
            id = R.id.popularTv;
            // A view of another type under this id throws ClassCastException here, since the
            // generic result is cast to TextView.
            TextView popularTv = rootView.findViewById(id);
            if (popularTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ItemPopularSearchWordBinding((LinearLayout) rootView, popularTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
