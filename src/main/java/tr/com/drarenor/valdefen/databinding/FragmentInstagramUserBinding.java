/*
 * Wraps the user layout, a LinearLayout root holding two plain views and a RecyclerView, in final
 * fields that the private constructor sets once. Each inflate overload builds the tree and hands
 * it to bind. Bind is also the entry point for a tree that is already inflated, and it builds an
 * instance only when all three views are found.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.fragment_instagram_user (fragment instagram user): its root and the views the callers use.
 */
public final class FragmentInstagramUserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View loginInstagram;

    /**
     * Declared as RecyclerView, so the view under R.id.userRcv must be one. Otherwise the typed
     * findViewById assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final RecyclerView userRcv;

    @NonNull
    public final View instaLoginView;

    private FragmentInstagramUserBinding(@NonNull LinearLayout rootView, @NonNull View loginInstagram, @NonNull RecyclerView userRcv, @NonNull View instaLoginView) {
        this.rootView = rootView;
        this.loginInstagram = loginInstagram;
        this.userRcv = userRcv;
        this.instaLoginView = instaLoginView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInstagramUserBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInstagramUserBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always passed false, so a given parent only supplies layout params. When
        // attachToParent is true, addView attaches the root and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_instagram_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static FragmentInstagramUserBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order and stop at the first null. Only that view's id reaches
        // the exception message, so a later missing view shows up only once the earlier one is
        // present.
        missingId: {
            id = R.id.loginInstagram;
            View loginInstagram = rootView.findViewById(id);
            if (loginInstagram == null) {
                break missingId;
            }

            id = R.id.userRcv;
            RecyclerView userRcv = rootView.findViewById(id);
            if (userRcv == null) {
                break missingId;
            }

            id = R.id.instaLoginView;
            View instaLoginView = rootView.findViewById(id);
            if (instaLoginView == null) {
                break missingId;
            }

            // This is reached only when all three lookups succeed. The root must still be a
            // LinearLayout, or the cast throws a ClassCastException.
            return new FragmentInstagramUserBinding((LinearLayout) rootView, loginInstagram, userRcv, instaLoginView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
