/*
 * Ties the tutorial layout's pager and its page indicator to typed fields. The inflate overloads
 * build the tree from R.layout.activity_tutorial and pass its root to bind. bind finds both views
 * and passes them, with the root, to the private constructor. bind can also be called on a tree
 * inflated elsewhere, as long as its root is a LinearLayout holding both ids.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.valdefen.android.ui.common.components.pageindicator.CirclePageIndicator;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_tutorial (activity tutorial): its root and the views the callers use.
 */
public final class ActivityTutorialBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager tutorialViewPager;

    @NonNull
    public final CirclePageIndicator indicator;

    private ActivityTutorialBinding(@NonNull LinearLayout rootView, @NonNull ViewPager tutorialViewPager, @NonNull CirclePageIndicator indicator) {
        this.rootView = rootView;
        this.tutorialViewPager = tutorialViewPager;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTutorialBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the returned view is the layout's root, not the parent; a null
        // parent here just means no layout params are taken from a container.
        View root = inflater.inflate(R.layout.activity_tutorial, parent, false);
        // parent must be non-null whenever this flag is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityTutorialBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The pager is looked up first, so if both views are missing the error names the
            // pager's id.
            id = R.id.tutorialViewPager;
            ViewPager tutorialViewPager = rootView.findViewById(id);
            if (tutorialViewPager == null) {
                break missingId;
            }

            id = R.id.indicator;
            CirclePageIndicator indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityTutorialBinding((LinearLayout) rootView, tutorialViewPager, indicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
