/*
 * Consumes drag moves so the view never sees them. Any other touch, even a plain press, marks the
 * host user-closed with dismiss type 6 and passes on.
 */
package app.inapp;

import android.view.MotionEvent;
import android.view.View;

public class InappHtmlTouchListener implements View.OnTouchListener {
  
  public final InappView host;
  
  public InappHtmlTouchListener(InappView host) {
    this.host = host;
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_MOVE) {
      return true;
    } else {
      host.dismissType = 6;
      host.closedByUser = true;
      return false;
    }
  }
}
