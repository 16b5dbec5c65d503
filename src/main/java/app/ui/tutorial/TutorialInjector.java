/*
 * Implemented by the component; injects a TutorialActivity's members in onCreate.
 */
package app.ui.tutorial;

import com.valdefen.android.ui.tutorial.TutorialActivity;

public interface TutorialInjector {
  void injectTutorialActivity(TutorialActivity activity);
}
