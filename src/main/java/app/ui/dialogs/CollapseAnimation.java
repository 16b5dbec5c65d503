/*
 * Shrinks an ExpandableView's height from startHeight toward zero in proportion to
 * interpolatedTime, and on the final frame hides it with GONE instead of setting a height of zero.
 */
package app.ui.dialogs;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import ly.img.android.pesdk.ui.widgets.ExpandableView;

public class CollapseAnimation extends Animation {

    public final int startHeight;
    public final ExpandableView view;

    public CollapseAnimation(ExpandableView view, int startHeight) {
        super();
        this.view = view;
        this.startHeight = startHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        if (interpolatedTime == 1) {
            view.setVisibility(View.GONE);
        } else {
            // Example: startHeight 200 at interpolatedTime 0.25 gives 200 - (int) 50.0 = 150; the
            // cast truncates the product toward zero.
            view.setHeight(startHeight - (int) (startHeight * interpolatedTime));
        }
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
