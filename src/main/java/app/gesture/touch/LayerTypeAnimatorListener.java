/*
 * Switches a set of views to hardware layers while an animation runs and restores each view's
 * earlier layer type when it ends. Cancel does nothing here; restoration relies on onAnimationEnd,
 * which Animator also calls after a cancel. A view passed twice ends up as a single map entry.
 */
package app.gesture.touch;

import android.animation.Animator;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class LayerTypeAnimatorListener implements Animator.AnimatorListener {
  public final HashMap<View, Integer> layerTypes = new HashMap<>();

  public LayerTypeAnimatorListener(View view, View... views) {
    super();

    layerTypes.put(view, view.getLayerType());
    for (View v : views) {
      layerTypes.put(v, v.getLayerType());
    }
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    for (Map.Entry<View, Integer> entry : layerTypes.entrySet()) {
      View view = entry.getKey();
      // Records the layer type again at start, so changes made after construction are the ones
      // restored.
      entry.setValue(view.getLayerType());
      view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    for (Map.Entry<View, Integer> entry : layerTypes.entrySet()) {
      View view = entry.getKey();
      view.setLayerType(entry.getValue(), null);
    }
  }

  @Override
  public final void onAnimationCancel(Animator animator) {

  }

  @Override
  public final void onAnimationRepeat(Animator animator) {

  }
}
