/*
 * Holds a LinearLayout root, a ConstraintLayout inside it, and a title TextView and an icon
 * ImageView. The constructor stores the four references unchecked, so the caller is responsible
 * for passing the right, non-null views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintItemBinding implements ViewBinding {
    /**
     * Root type is LinearLayout, while contentLayout is a separate ConstraintLayout.
     */
    public final LinearLayout rootView;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final ImageView iconImage;

    public ConstraintItemBinding(
        final LinearLayout rootView,
        final ConstraintLayout contentLayout,
        final TextView titleText,
        final ImageView iconImage
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
