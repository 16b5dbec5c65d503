/*
 * Handles an in-app button tap. Position, action code and helper text from the view's tags go to
 * the host InappView at once. Then, 800 ms later, the tagged event is fired and the tagged
 * attributes are set on the current user.
 */
package app.inapp;

import android.view.View;

import com.useinsider.insider.Insider;

import java.util.concurrent.ConcurrentHashMap;

public final class ButtonClickHandler implements View.OnClickListener {
  
  public final InappCallback host;
  
  public ButtonClickHandler(InappCallback host) {
    this.host = host;
  }
  
  @Override
  public void onClick(final View v) {
    // getHandler is null for a view not attached to a window, so this needs an attached view;
    // errors inside the delayed task are only reported.
    v.getHandler().postDelayed(new Runnable() {
      @Override
      public void run() {
        try {
          String e = (String) v.getTag(ViewIds.button_event);
          if (e != null && e.length() > 0) {
            Insider.Instance.tagEvent((String) v.getTag(ViewIds.button_event)).build();
          }
          Object a = v.getTag(ViewIds.button_attribute);
          if (a != null) {
            ConcurrentHashMap<String, String> attributes = (ConcurrentHashMap) a;
            for (String key : attributes.keySet()) {
              Insider.Instance.getCurrentUser().setCustomAttributeWithString(key, attributes.get(key));
            }
          }
        } catch (Exception e) {
          Insider.Instance.putException(e);
        }
      }
    }, 800);
    ((InappView) host).onAction((int) v.getTag(ViewIds.button_position), (int) v.getTag(ViewIds.action),
        (String) v.getTag(ViewIds.action_helper));
  }
  
}
