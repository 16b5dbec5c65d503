/*
 * Binds the photo selection layout: a back button, a ViewPager with its TabLayout, a continue
 * button and a text view, all under a LinearLayout root. bind resolves them one by one and returns
 * a binding only when all five are found; both inflate methods end in bind.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_photo_selection (activity photo selection): its root and the views the callers use.
 */
public final class ActivityPhotoSelectionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final ViewPager albumViewPager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Button continueBtn;

    @NonNull
    public final TextView selectedSize;

    private ActivityPhotoSelectionBinding(@NonNull LinearLayout rootView, @NonNull Button backBtn, @NonNull ViewPager albumViewPager, @NonNull TabLayout tabLayout, @NonNull Button continueBtn, @NonNull TextView selectedSize) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.albumViewPager = albumViewPager;
        this.tabLayout = tabLayout;
        this.continueBtn = continueBtn;
        this.selectedSize = selectedSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoSelectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand after inflating so the returned view is the layout root; a
        // null parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.activity_photo_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityPhotoSelectionBinding bind(@NonNull View rootView) {
        // Tracks the id under test, so the exception after the block names the view whose lookup
        // failed.
        int id;
        missingId: {
            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.albumViewPager;
            ViewPager albumViewPager = rootView.findViewById(id);
            if (albumViewPager == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            // A view of another class under this id fails the cast to TabLayout with a
            // ClassCastException before the null check runs.
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.continueBtn;
            Button continueBtn = rootView.findViewById(id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.selectedSize;
            TextView selectedSize = rootView.findViewById(id);
            if (selectedSize == null) {
                break missingId;
            }

            // All five lookups returned views; the root itself must be a LinearLayout or this cast
            // throws.
            return new ActivityPhotoSelectionBinding((LinearLayout) rootView, backBtn, albumViewPager, tabLayout, continueBtn, selectedSize);
        }
        // Builds the message from the resource name, for example one ending in :id/albumViewPager
        // if the pager is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
