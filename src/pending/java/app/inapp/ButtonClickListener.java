/*
 * Opens a terms item: any click sends the fixed position 5, action code 10 and the item's link to
 * the host InappView's onAction.
 */
package app.inapp;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
  
  public final InappCallback host;
  public final InAppLayout.TermsInfo item;
  
  public ButtonClickListener(InappCallback host, InAppLayout.TermsInfo item) {
    this.host = host;
    this.item = item;
  }
  
  @Override
  public void onClick(View v) {
    ((InappView) host).onAction(5, 10, item.link);
  }
}
