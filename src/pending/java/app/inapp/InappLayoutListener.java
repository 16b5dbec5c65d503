/*
 * Tracks the window's visible height across layout passes to adjust the in-app FrameLayout. A
 * shrinking frame gets the top-margin layout and notifyKeyboardState true; a growing one gets the
 * full margins and false.
 */
package app.inapp;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.useinsider.insider.Insider;

public class InappLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  
  public final InappView host;
  public final View rootView;
  public final boolean animated;
  /**
   * Zero until the first pass, so that pass only records a baseline.
   */
  public int lastVisibleHeight;
  
  public InappLayoutListener(InappView host, View rootView, boolean animated) {
    this.host = host;
    this.rootView = rootView;
    this.animated = animated;
  }
  
  @Override
  public void onGlobalLayout() {
    try {
      Rect rect = new Rect();
      rootView.getWindowVisibleDisplayFrame(rect);
      int visibleHeight = rect.height();
      
      if (lastVisibleHeight != 0) {
        if (host.activity != null) {
          FrameLayout layout = (FrameLayout) host.activity.findViewById(ViewIds.insiderLayout);
          if (layout != null) {
            // e.g. a drop from 1800 to 1100 px takes the top-margin path, and a later rise back
            // takes the other; an equal height does nothing.
            if (lastVisibleHeight > visibleHeight) {
              InappView.setLayoutTopMargin(host, layout, animated);
              InappView.notifyKeyboardState(host, true);
            } else if (lastVisibleHeight < visibleHeight) {
              InappView.setLayoutMargins(host, layout, animated);
              InappView.notifyKeyboardState(host, false);
            }
          }
        }
      }
      lastVisibleHeight = visibleHeight;
    } catch (Exception e) {
      Insider.Instance.putException(e);
    }
  }
}
