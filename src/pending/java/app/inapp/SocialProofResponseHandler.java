/*
 * Shows a social proof reply's bodyText through the host manager and tags an ins_social_proof
 * event. It does neither if bodyText is missing or contains DailyView, InstantView or
 * DailyPurchase.
 */
package app.inapp;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderEvent;

import org.json.JSONObject;

public final class SocialProofResponseHandler implements ProofResponseCallback {
  
  public final InAppManager host;
  
  public SocialProofResponseHandler(InAppManager host) {
    this.host = host;
  }
  
  public void handleResponse(JSONObject response) {
    boolean suppressLayout;
    try {
      boolean hasLayout = response.has("bodyText");
      suppressLayout = !hasLayout;
      if (hasLayout) {
        String layout = response.getString("bodyText");
        // e.g. a body containing "InstantView" is suppressed, while any text without the three
        // markers is shown.
        suppressLayout = layout.contains("DailyView");
        if (!suppressLayout) {
          suppressLayout = layout.contains("InstantView");
        }
        if (!suppressLayout) {
          suppressLayout = layout.contains("DailyPurchase");
        }
      }
    } catch (Exception e) {
      try {
        Insider.Instance.putException(e);
      } catch (Exception e1) {
        Insider.Instance.putException(e1);
        return;
      }
      // a failed check still lets the body be shown
      suppressLayout = false;
    }
    if (suppressLayout) {
      return;
    }
    try {
      // After a failed check bodyText may be absent; getString then throws, the catch reports it
      // and no event is tagged.
      host.setSocialProofBody(response.getString("bodyText"));
      InsiderEvent evt = Insider.Instance.tagEvent("ins_social_proof");
      evt.build();
    } catch (Exception e) {
      Insider.Instance.putException(e);
    }
  }
}
