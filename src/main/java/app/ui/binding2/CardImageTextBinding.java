/*
 * Bundles a CardView root with one image and two text views so callers reach them as fields
 * instead of by id; the constructor stores them and getRoot returns the CardView.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardImageTextBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * No lookup happens here; all four views must come from one inflated tree for the fields to
     * match what is shown.
     */
    public CardImageTextBinding(@NonNull CardView rootView, @NonNull ImageView image,
                                 @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
