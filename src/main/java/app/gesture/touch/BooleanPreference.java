/*
 * Binds a boolean property key; any other type is rejected by the superclass.
 */
package app.gesture.touch;

public class BooleanPreference extends Preference<Boolean> {

  public BooleanPreference(PreferenceStore.PropertyKey descriptor) {
    super(descriptor.getProperty(), PreferenceStore.Type.BOOLEAN);
  }
}
