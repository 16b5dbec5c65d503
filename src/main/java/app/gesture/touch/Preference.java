/*
 * Pairs a property descriptor with a new store. The constructor throws a RuntimeException naming
 * the key and its actual type when that type differs from the one expected.
 */
package app.gesture.touch;

public abstract class Preference<T> {
  public final PreferenceStore.Property descriptor;
  public PreferenceStore<T> store;

  public Preference(PreferenceStore.Property descriptor, PreferenceStore.Type type) {
    this.descriptor = descriptor;
    if (descriptor.type != type) {
      throw new RuntimeException("Wrong Property Type: " + descriptor.key + " is " + descriptor.type);
    }
    this.store = new PreferenceStore<T>();
  }

}
