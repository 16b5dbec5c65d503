package app.ui.masterpasscardlist;

import com.valdefen.android.ui.masterpasscardlist.MasterpassCardListActivity;

/**
 * The component returned by generatedComponent() must implement this or onCreate throws a
 * ClassCastException.
 */
public interface MasterpassCardListInjector {
  /**
   * Sets the activity's injected fields; onCreate calls it before super.onCreate.
   */
  void injectMasterpassCardListActivity(MasterpassCardListActivity activity);
}
