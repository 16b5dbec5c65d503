/*
 * Inflates the item_picker layout and binds its two children, a RelativeLayout named imgTick and
 * an ImageView. inflate optionally adds the root to a parent, then looks up each child by id, and
 * it throws naming the first id it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

public final class ItemPickerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Typed as a RelativeLayout, so code using this field gets a layout container rather than an
     * ImageView.
     */
    public final RelativeLayout imgTick;

    public final ImageView photoImage;

    public ItemPickerBinding(
        final ConstraintLayout rootView,
        final RelativeLayout imgTick,
        final ImageView photoImage
    ) {
        this.rootView = rootView;
        this.imgTick = imgTick;
        this.photoImage = photoImage;
    }

    /**
     * A null parent is allowed only when attachToParent is false; with true, parent.addView would
     * be called on null.
     */
    public static ItemPickerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so the inflated root, not parent, is returned and cast below,
        // while parent still guides layout params.
        final View root = inflater.inflate(R.layout.item_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is updated before each lookup, so after a failure it names the view that was not
        // found.
        int id = R.id.imgTick;
        final RelativeLayout imgTick = root.findViewById(id);
        if (imgTick != null) {
            // The lookup uses the id photoIv, but the result is stored in the photoImage field.
            id = R.id.photoIv;
            final ImageView photoImage = root.findViewById(id);
            if (photoImage != null) {
                // The root is cast to ConstraintLayout here, so a layout whose root is another
                // type throws ClassCastException.
                return new ItemPickerBinding((ConstraintLayout) root, imgTick, photoImage);
            }
        }
        // Also reached when imgTick is missing, because id still holds imgTick's id at that point.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
