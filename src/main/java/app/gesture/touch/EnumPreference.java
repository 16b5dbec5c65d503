/*
 * Stores an enum as its name. Reading parses the stored string into the default value's enum
 * class; an unknown name, including the empty string written for null, falls back to the default.
 */
package app.gesture.touch;

public class EnumPreference<T extends Enum> extends Preference<String> {

  public EnumPreference(PreferenceStore.PropertyKey descriptor) {
    super(descriptor.getProperty(), PreferenceStore.Type.ENUM);
  }

  public T getValue() {
    Class enumClass = descriptor.defaultValue.getClass();
    try {
      return (T) Enum.valueOf(enumClass, (String) PreferenceStore.readValue(store, descriptor));
    } catch (IllegalArgumentException e) {
      return (T) descriptor.defaultValue;
    }
  }

  public void setValue(T value) {
    PreferenceStore.preferences.edit().putString(descriptor.key, value == null ? "" : value.name()).apply();
  }

}
