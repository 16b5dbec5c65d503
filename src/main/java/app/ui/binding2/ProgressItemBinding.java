/*
 * Holds a ConstraintLayout root with an image, a ProgressBar, a title TextView and an action
 * ImageView. The constructor keeps the five references unchecked, so the caller supplies them and
 * drives the progress through progressBar.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView imageView;

    /**
     * A platform ProgressBar; its displayed amount is set through this field.
     */
    public final ProgressBar progressBar;

    public final TextView titleText;

    public final ImageView actionImage;

    public ProgressItemBinding(
        final ConstraintLayout rootView,
        final ImageView imageView,
        final ProgressBar progressBar,
        final TextView titleText,
        final ImageView actionImage
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.actionImage = actionImage;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
