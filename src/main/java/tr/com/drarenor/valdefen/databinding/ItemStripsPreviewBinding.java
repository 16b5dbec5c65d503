/*
 * Holds the four image views of an item_strips_preview row along with its LinearLayout root. bind
 * finds image1 through image4 in that order and throws on the first absent one; both inflate
 * overloads funnel into bind. The root is reachable both as a public field and through getRoot.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_strips_preview (item strips preview): its root and the views the callers use.
 */
public final class ItemStripsPreviewBinding implements ViewBinding {
    /**
     * Public and final, so callers may read it directly; it is the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView image4;

    /**
     * Private; only bind calls it, once all four lookups have succeeded.
     */
    private ItemStripsPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView image1, @NonNull ImageView image2, @NonNull ImageView image3, @NonNull ImageView image4) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStripsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStripsPreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent gives layout params; attaching is done below only when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_strips_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemStripsPreviewBinding bind(@NonNull View rootView) {
        // Carries the current lookup's id out of the block; if image3 is missing, it equals
        // R.id.image3 and image4 is never looked up.
        int id;
        missingId: {
            id = R.id.image1;
            // The generic findViewById casts to ImageView, so another view type under this id
            // throws ClassCastException rather than breaking out.
            ImageView image1 = rootView.findViewById(id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = rootView.findViewById(id);
            if (image2 == null) {
                break missingId;
            }

            id = R.id.image3;
            ImageView image3 = rootView.findViewById(id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.image4;
            ImageView image4 = rootView.findViewById(id);
            if (image4 == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new ItemStripsPreviewBinding((LinearLayout) rootView, image1, image2, image3, image4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
