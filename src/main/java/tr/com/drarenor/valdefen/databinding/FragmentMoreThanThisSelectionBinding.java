/*
 * Wraps the selection layout: a LinearLayout root with two text views and two relative layouts,
 * kept in final fields. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to the parent, and then call bind. Bind finds the four views in a fixed order and builds
 * the binding only when every one is present. Otherwise it throws, naming the first id it failed
 * to find.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.fragment_more_than_this_selection (fragment more than this selection): its root and the views the callers use.
 */
public final class FragmentMoreThanThisSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView selectionTitleRv;

    @NonNull
    public final TextView selectionDescTv;

    /**
     * Typed as RelativeLayout, so the view under R.id.selectionContinueRl must be one, or the
     * assignment in bind throws a ClassCastException.
     */
    @NonNull
    public final RelativeLayout selectionContinueRl;

    @NonNull
    public final RelativeLayout nextRl;

    private FragmentMoreThanThisSelectionBinding(@NonNull LinearLayout rootView, @NonNull TextView selectionTitleRv, @NonNull TextView selectionDescTv, @NonNull RelativeLayout selectionContinueRl, @NonNull RelativeLayout nextRl) {
        this.rootView = rootView;
        this.selectionTitleRv = selectionTitleRv;
        this.selectionDescTv = selectionDescTv;
        this.selectionContinueRl = selectionContinueRl;
        this.nextRl = nextRl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreThanThisSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so no parent is consulted and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreThanThisSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always passed false, so the parent only lends layout params. Attaching
        // is a separate addView step, run only for attachToParent, which then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_more_than_this_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static FragmentMoreThanThisSelectionBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so after a break it names the view that failed.
        // For example, if nextRl is absent, the first three views were found and id is
        // R.id.nextRl.
        missingId: {
            id = R.id.selectionTitleRv;
            TextView selectionTitleRv = rootView.findViewById(id);
            if (selectionTitleRv == null) {
                break missingId;
            }

            id = R.id.selectionDescTv;
            TextView selectionDescTv = rootView.findViewById(id);
            if (selectionDescTv == null) {
                break missingId;
            }

            id = R.id.selectionContinueRl;
            RelativeLayout selectionContinueRl = rootView.findViewById(id);
            if (selectionContinueRl == null) {
                break missingId;
            }

            id = R.id.nextRl;
            RelativeLayout nextRl = rootView.findViewById(id);
            if (nextRl == null) {
                break missingId;
            }

            // The cast requires the root handed to bind to be a LinearLayout. If it is not, a
            // ClassCastException is thrown after all four lookups succeed.
            return new FragmentMoreThanThisSelectionBinding((LinearLayout) rootView, selectionTitleRv, selectionDescTv, selectionContinueRl, nextRl);
        }
        // getResourceName turns the failing numeric id into its resource name, so the message
        // reads as a named id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
