/*
 * Gives typed access to the photo sorted preview layout, whose root and frameCv child are both
 * ConstraintLayouts, plus two RecyclerViews, an ImageView and two buttons. Each inflate path ends
 * in bind, which resolves the six views in order, constructs the binding only when all exist and
 * otherwise throws naming the first absent id.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_photo_sorted_preview (activity photo sorted preview): its root and the views the callers use.
 */
public final class ActivityPhotoSortedPreviewBinding implements ViewBinding {
    /**
     * The view passed to bind, kept as a ConstraintLayout; getRoot returns it with that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout frameCv;

    @NonNull
    public final RecyclerView photoListRv;

    @NonNull
    public final ImageView frameIv;

    @NonNull
    public final RecyclerView photoFrameListRv;

    @NonNull
    public final Button continueBtn;

    @NonNull
    public final Button backBtn;

    private ActivityPhotoSortedPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout frameCv, @NonNull RecyclerView photoListRv, @NonNull ImageView frameIv, @NonNull RecyclerView photoFrameListRv, @NonNull Button continueBtn, @NonNull Button backBtn) {
        this.rootView = rootView;
        this.frameCv = frameCv;
        this.photoListRv = photoListRv;
        this.frameIv = frameIv;
        this.photoFrameListRv = photoFrameListRv;
        this.continueBtn = continueBtn;
        this.backBtn = backBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and no attach; with a null parent the inflater builds no layout parameters
     * for the root.
     */
    @NonNull
    public static ActivityPhotoSortedPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoSortedPreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the layout root is returned and bound; the parent, if given,
        // still shapes the root's layout parameters, and addView attaches it afterwards.
        View root = inflater.inflate(R.layout.activity_photo_sorted_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityPhotoSortedPreviewBinding bind(@NonNull View rootView) {
        // Set before each lookup so the exception names the one that returned null.
        int id;
        missingId: {
            id = R.id.frameCv;
            // frameCv is looked up first; the result is cast to ConstraintLayout, so another view
            // class under this id throws a ClassCastException.
            ConstraintLayout frameCv = rootView.findViewById(id);
            if (frameCv == null) {
                break missingId;
            }

            id = R.id.photoListRv;
            RecyclerView photoListRv = rootView.findViewById(id);
            if (photoListRv == null) {
                break missingId;
            }

            id = R.id.frameIv;
            ImageView frameIv = rootView.findViewById(id);
            if (frameIv == null) {
                break missingId;
            }

            id = R.id.photoFrameListRv;
            RecyclerView photoFrameListRv = rootView.findViewById(id);
            if (photoFrameListRv == null) {
                break missingId;
            }

            id = R.id.continueBtn;
            Button continueBtn = rootView.findViewById(id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            // Reached only when all six views exist; the root cast throws unless the layout root
            // is a ConstraintLayout.
            return new ActivityPhotoSortedPreviewBinding((ConstraintLayout) rootView, frameCv, photoListRv, frameIv, photoFrameListRv, continueBtn, backBtn);
        }
        // A missing frameIv, for example, produces a message ending in :id/frameIv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
