/*
 * Bundles the fifteen child views of the circle preview item with its LinearLayout root: the
 * photo, frame, crop, filter, reset, plus and minus views, the quantity and card texts, and their
 * containers. The inflate overloads build the tree from R.layout.item_circle_preview and delegate
 * to bind. bind looks up every id in a fixed order and throws a NullPointerException naming the
 * first one missing. Otherwise it hands all views to the private constructor, which stores them in
 * final fields.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_circle_preview (item circle preview): its root and the views the callers use.
 */
public final class ItemCirclePreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout imageCardBgCl;

    @NonNull
    public final ImageView photoIv;

    @NonNull
    public final LinearLayout cropLl;

    @NonNull
    public final LinearLayout counterLl;

    /**
     * Declared as a plain View, so any view type carrying this id passes the lookup; the same
     * holds for cropClick and filterIv2.
     */
    @NonNull
    public final View resetIv2;

    @NonNull
    public final TextView quantityTv;

    @NonNull
    public final ImageView resetIv;

    @NonNull
    public final TextView polaCardTv;

    @NonNull
    public final ImageView frameIv;

    @NonNull
    public final ImageView cropIv;

    @NonNull
    public final ImageView plusIv;

    @NonNull
    public final ImageView minusIv;

    @NonNull
    public final View cropClick;

    @NonNull
    public final ImageView filterIv;

    @NonNull
    public final View filterIv2;

    /**
     * Sixteen parameters, in the order bind passes them. Many share the ImageView or View type, so
     * that order alone keeps each view in its own field.
     */
    private ItemCirclePreviewBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout imageCardBgCl, @NonNull ImageView photoIv, @NonNull LinearLayout cropLl, @NonNull LinearLayout counterLl, @NonNull View resetIv2, @NonNull TextView quantityTv, @NonNull ImageView resetIv, @NonNull TextView polaCardTv, @NonNull ImageView frameIv, @NonNull ImageView cropIv, @NonNull ImageView plusIv, @NonNull ImageView minusIv, @NonNull View cropClick, @NonNull ImageView filterIv, @NonNull View filterIv2) {
        this.rootView = rootView;
        this.imageCardBgCl = imageCardBgCl;
        this.photoIv = photoIv;
        this.cropLl = cropLl;
        this.counterLl = counterLl;
        this.resetIv2 = resetIv2;
        this.quantityTv = quantityTv;
        this.resetIv = resetIv;
        this.polaCardTv = polaCardTv;
        this.frameIv = frameIv;
        this.cropIv = cropIv;
        this.plusIv = plusIv;
        this.minusIv = minusIv;
        this.cropClick = cropClick;
        this.filterIv = filterIv;
        this.filterIv2 = filterIv2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCirclePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCirclePreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent, when given, shapes the root's layout params. Attaching is done by the explicit
        // addView, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.item_circle_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemCirclePreviewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is a single exit for every failed lookup. A break jumps past the
        // return to the throw, carrying the id set just before the search that failed.
        missingId: {
            id = R.id.imageCardBgCl;
            ConstraintLayout imageCardBgCl = rootView.findViewById(id);
            if (imageCardBgCl == null) {
                break missingId;
            }

            id = R.id.photoIv;
            ImageView photoIv = rootView.findViewById(id);
            if (photoIv == null) {
                break missingId;
            }

            id = R.id.cropLl;
            LinearLayout cropLl = rootView.findViewById(id);
            if (cropLl == null) {
                break missingId;
            }

            id = R.id.counterLl;
            LinearLayout counterLl = rootView.findViewById(id);
            if (counterLl == null) {
                break missingId;
            }

            id = R.id.resetIv2;
            // The variable is a View, so the implicit cast cannot fail here; only a missing id
            // stops this step.
            View resetIv2 = rootView.findViewById(id);
            if (resetIv2 == null) {
                break missingId;
            }

            id = R.id.quantityTv;
            TextView quantityTv = rootView.findViewById(id);
            if (quantityTv == null) {
                break missingId;
            }

            id = R.id.resetIv;
            // Typed lookups such as this one throw a ClassCastException if the view found under
            // the id is of another class.
            ImageView resetIv = rootView.findViewById(id);
            if (resetIv == null) {
                break missingId;
            }

            id = R.id.polaCardTv;
            TextView polaCardTv = rootView.findViewById(id);
            if (polaCardTv == null) {
                break missingId;
            }

            id = R.id.frameIv;
            ImageView frameIv = rootView.findViewById(id);
            if (frameIv == null) {
                break missingId;
            }

            id = R.id.cropIv;
            ImageView cropIv = rootView.findViewById(id);
            if (cropIv == null) {
                break missingId;
            }

            id = R.id.plusIv;
            ImageView plusIv = rootView.findViewById(id);
            if (plusIv == null) {
                break missingId;
            }

            id = R.id.minusIv;
            ImageView minusIv = rootView.findViewById(id);
            if (minusIv == null) {
                break missingId;
            }

            id = R.id.cropClick;
            // cropClick is searched after minusIv and before filterIv. Moving a lookup changes
            // which id is reported when several are missing, but not the result when all exist.
            View cropClick = rootView.findViewById(id);
            if (cropClick == null) {
                break missingId;
            }

            id = R.id.filterIv;
            ImageView filterIv = rootView.findViewById(id);
            if (filterIv == null) {
                break missingId;
            }

            id = R.id.filterIv2;
            View filterIv2 = rootView.findViewById(id);
            if (filterIv2 == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null. The root cast needs the
            // inflated root to be a LinearLayout.
            return new ItemCirclePreviewBinding((LinearLayout) rootView, imageCardBgCl, photoIv, cropLl, counterLl, resetIv2, quantityTv, resetIv, polaCardTv, frameIv, cropIv, plusIv, minusIv, cropClick, filterIv, filterIv2);
        }
        // For a layout that has every view except filterIv, fourteen lookups succeed and the
        // message names filterIv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
