/*
 * Lets onCreate inject an InfosetChatActivity through the cast component.
 */
package app.ui.infosetchat;

import com.valdefen.android.ui.infosetchat.InfosetChatActivity;

public interface InfosetChatInjector {
  void injectInfosetChatActivity(InfosetChatActivity activity);
}
