/*
 * Lets the Hilt component inject fields into an ElriVioActivity.
 */
package app.elrivio;

import com.valdefen.android.ui.elrivio.ElriVioActivity;

public interface ElriVioInjector {
  void injectElriVioActivity(ElriVioActivity activity);
}
