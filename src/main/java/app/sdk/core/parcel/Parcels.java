package app.sdk.core.parcel;

import android.os.Parcel;

/**
 * Head of a state's parcel: the writing class's name, written before the state's own values and
 * read back first by the state's parcel constructor.
 */
public final class Parcels {

    private Parcels() {
    }

    public static void checkInPersister(Class<?> stateClass, Parcel dest) {
        // The name goes first. The parcel constructor must read it first, or every later value is
        // read out of step.
        dest.writeString(stateClass.getName());
    }

    public static String read(Class<?> stateClass, Parcel in) {
        return in.readString();
    }
}
