package app.ui.binding2;

import tr.com.drarenor.valdefen.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding for a title, a ViewPager and a RelativeLayout under a ConstraintLayout root.
 */
public final class PagerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewPager imageListVP;

    @NonNull
    public final RelativeLayout closeBtn;

    /**
     * All four views must come from the same inflated layout.
     */
    public PagerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
                               @NonNull ViewPager imageListVP, @NonNull RelativeLayout closeBtn) {
        this.rootView = rootView;
        this.title = title;
        this.imageListVP = imageListVP;
        this.closeBtn = closeBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static PagerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.activity_image_detail and binds it; when attachToParent is true, parent must not be null.
     */
    public static PagerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_image_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view of R.layout.activity_image_detail by its id; a missing one throws a NullPointerException
     * naming the id.
     */
    public static PagerLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.imageListVP;
            ViewPager imageListVP = rootView.findViewById(id);
            if (imageListVP == null) {
                break missingId;
            }

            id = R.id.closeBtn;
            RelativeLayout closeBtn = rootView.findViewById(id);
            if (closeBtn == null) {
                break missingId;
            }

            return new PagerLayoutBinding((ConstraintLayout) rootView, title, imageListVP, closeBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
