/*
 * Keeps a CardView root plus an image and three text views, titleOne to titleThree, as final
 * fields; the views are passed in, and getRoot gives back the card as the view to display.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardThreeTextBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public final TextView titleThree;

    /**
     * Argument order matters: the three TextViews share one type, so swapping titleOne and
     * titleThree at the call site compiles and crosses the fields.
     */
    public CardThreeTextBinding(@NonNull CardView rootView, @NonNull ImageView image,
                                 @NonNull TextView titleOne, @NonNull TextView titleTwo,
                                 @NonNull TextView titleThree) {
        this.rootView = rootView;
        this.image = image;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
