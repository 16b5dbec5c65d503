/*
 * Holds a CardView root with one ImageView and one TextView. Nothing here looks views up, so the
 * constructor keeps whatever it is given, including null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
    public final CardView rootView;

    public final ImageView imageView;

    public final TextView textView;

    public CardItemBinding(
        final CardView rootView,
        final ImageView imageView,
        final TextView textView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Returns the CardView root stored at construction.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
