/*
 * Holds a LinearLayout row and four ImageViews, iconOne to iconFour, as final fields set once in
 * the constructor; getRoot returns the row.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class IconRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    /**
     * All four icons share one type, so argument order at the call site is the only thing tying
     * each field to the right image.
     */
    public IconRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconOne,
                           @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
                           @NonNull ImageView iconFour) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
