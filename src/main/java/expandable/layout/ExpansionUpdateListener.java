package expandable.layout;

import android.animation.ValueAnimator;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Drives a layout's expansion from a running animator, one call per animation frame.
 */
public class ExpansionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableLayout expandableLayout;

    public ExpansionUpdateListener(ExpandableLayout expandableLayout) {
        this.expandableLayout = expandableLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must yield Float values, such as one built with ofFloat; other value types
        // fail this cast.
        expandableLayout.setExpansion((float) valueAnimator.getAnimatedValue());
    }
}
