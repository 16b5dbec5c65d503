/*
 * Grows an ExpandableView's height from zero toward targetHeight in proportion to
 * interpolatedTime. On the last frame it switches to WRAP_CONTENT, so the view ends sized to its
 * content rather than to the fixed target.
 */
package app.ui.dialogs;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import ly.img.android.pesdk.ui.widgets.ExpandableView;

public class ExpandAnimation extends Animation {
    public final int targetHeight;
    public final ExpandableView view;

    public ExpandAnimation(ExpandableView view, int targetHeight) {
        super();
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        // Example: targetHeight 300 at interpolatedTime 0.5 gives (int) 150.0 = 150.
        view.setHeight((interpolatedTime == 1) ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime));
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
