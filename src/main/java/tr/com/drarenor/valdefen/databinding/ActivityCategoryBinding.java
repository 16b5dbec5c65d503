/*
 * Holds the category screen's views: a LinearLayout root, a back button, a RecyclerView and a
 * title text. Both inflate overloads inflate the layout unattached and delegate to bind, which can
 * also be called directly on an existing root. bind resolves the three children in a fixed order.
 * Any child that is absent stops it with a NullPointerException naming that child's id.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_category (activity category): its root and the views the callers use.
 */
public final class ActivityCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final RecyclerView categoryRcv;

    @NonNull
    public final TextView categoryTitle;

    private ActivityCategoryBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn, @NonNull RecyclerView categoryRcv, @NonNull TextView categoryTitle) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.categoryRcv = categoryRcv;
        this.categoryTitle = categoryTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the root is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the layout root, which bind needs. Attaching
        // is then done separately, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityCategoryBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first. On a failed check the break keeps that id, so the message
        // reports the first missing view, for example R.id.categoryRcv when only the back button
        // was found.
        missingId: {
            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.categoryRcv;
            RecyclerView categoryRcv = rootView.findViewById(id);
            if (categoryRcv == null) {
                break missingId;
            }

            id = R.id.categoryTitle;
            TextView categoryTitle = rootView.findViewById(id);
            if (categoryTitle == null) {
                break missingId;
            }

            // Reached only with all three views present; the root must be a LinearLayout or the
            // cast throws.
            return new ActivityCategoryBinding((LinearLayout) rootView, backBtn, categoryRcv, categoryTitle);
        }
        // getResourceName maps the numeric id back to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
