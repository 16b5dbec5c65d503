/*
 * Shows its views when an animation starts and hides the faded-out ones when it ends. Start sets
 * every view VISIBLE. End sets INVISIBLE only on views whose alpha is below 0.01, so views that
 * fade in stay visible.
 */
package app.ui.viewutils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class SliderAnimatorListener extends AnimatorListenerAdapter {
  public boolean cancelled = false;
  public View[] views;

  public SliderAnimatorListener(View... views) {
    this.views = views;
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    super.onAnimationCancel(animation);
    cancelled = false;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    if (!cancelled) {
      for (View view : views) {
        // Alpha at or above 0.01 counts as shown, so the view is left as it is.
        if (view.getAlpha() < 0.01f) {
          view.setVisibility(View.INVISIBLE);
        }
      }
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {
    super.onAnimationStart(animation);
    cancelled = false;
    for (View view : views) {
      // Views must be visible for the fade to be seen.
      view.setVisibility(View.VISIBLE);
    }
  }
}
