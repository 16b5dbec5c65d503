package app.gesture.touch;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppContext;

/**
 * The camera's stored preferences (HDR, flash mode, camera facing): each {@link Preference} reads
 * its {@link Property} from these shared preferences, and its default while nothing is stored.
 */
public class PreferenceStore<T> {

    /**
     * Opened once when the class loads and shared by every store and property.
     */
    public static final SharedPreferences preferences =
            AppContext.getSharedPreferences2("imgly_camera_preferences", Context.MODE_PRIVATE);

    public enum Type {
        BOOLEAN,
        ENUM
    }

    /**
     * Names a stored preference by its {@link Property}.
     */
    public interface PropertyKey {
        Property getProperty();
    }

    /**
     * A stored preference: its key, its value type (taken from the default) and its default.
     */
    public static class Property {
        public final String key;
        public final Type type;
        public final Object defaultValue;

        public Property(String key, Object defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
            // Any non-enum default counts as boolean, so a default must be an enum constant or a
            // Boolean. Anything else fails the Boolean cast in readValue.
            this.type = defaultValue instanceof Enum ? Type.ENUM : Type.BOOLEAN;
        }
    }

    /**
     * The stored value of the property, or its default; an enum is read as its constant's name.
     */
    public static Object readValue(PreferenceStore<?> store, Property descriptor) {
        switch (descriptor.type) {
            case ENUM:
                // Gives the constant's name as a String, not the constant.
                return preferences.getString(descriptor.key, ((Enum<?>) descriptor.defaultValue).name());
            case BOOLEAN:
            default:
                // A null default throws when it is unboxed.
                return preferences.getBoolean(descriptor.key, (Boolean) descriptor.defaultValue);
        }
    }
}
