/*
 * Cast target for the component; injects an UpdateReceiverActivity's members.
 */
package app.ui.updatereceiver;

import com.valdefen.android.ui.updatereceiver.UpdateReceiverActivity;

public interface UpdateReceiverInjector {
  void injectUpdateReceiverActivity(UpdateReceiverActivity activity);
}
