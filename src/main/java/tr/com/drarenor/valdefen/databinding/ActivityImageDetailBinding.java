/*
 * Wraps the activity_image_detail layout with typed references to its closeBtn ImageView and its
 * ViewPager, both found once by id in bind. Both inflate overloads funnel into bind, which fails
 * with a NullPointerException naming the first missing view.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import java.lang.NullPointerException;
import java.lang.String;
import tr.com.drarenor.valdefen.R;

/**
 * View binding of R.layout.activity_image_detail.
 */
public final class ActivityImageDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final ViewPager imageListVP;

    /**
     * Only bind creates instances, after checking that both views exist.
     */
    private ActivityImageDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeBtn, @NonNull ViewPager imageListVP) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.imageListVP = imageListVP;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImageDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Not attached during inflation, so the returned view is the layout root; attachToParent
        // then adds it, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_image_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityImageDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // closeBtn is checked first, so if both views are absent the message names closeBtn.
            id = R.id.closeBtn;
            ImageView closeBtn = rootView.findViewById(id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.imageListVP;
            ViewPager imageListVP = rootView.findViewById(id);
            if (imageListVP == null) {
                break missingId;
            }

            // The root cast fails with a ClassCastException if the layout's root is not a
            // LinearLayout.
            return new ActivityImageDetailBinding((LinearLayout) rootView, closeBtn, imageListVP);
        }
        // Uses the id left from the failed lookup to build a readable resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
