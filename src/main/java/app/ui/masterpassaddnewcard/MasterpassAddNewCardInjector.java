package app.ui.masterpassaddnewcard;

import com.valdefen.android.ui.masterpassaddnewcard.MasterpassAddNewCardActivity;

/**
 * The component returned by generatedComponent() must implement this or onCreate throws a
 * ClassCastException.
 */
public interface MasterpassAddNewCardInjector {
  /**
   * Sets the activity's injected fields; onCreate calls it before super.onCreate.
   */
  void injectMasterpassAddNewCardActivity(MasterpassAddNewCardActivity activity);
}
