/*
 * Wraps a RelativeLayout root and its single SquareImageView child, returning the root from
 * getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.valdefen.android.ui.common.components.squareimageview.SquareImageView;

public final class SquareImageItemBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final SquareImageView squareImage;

    public SquareImageItemBinding(RelativeLayout rootView, SquareImageView squareImage) {
        this.rootView = rootView;
        this.squareImage = squareImage;
    }

    /**
     * Returns the RelativeLayout stored at construction.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
