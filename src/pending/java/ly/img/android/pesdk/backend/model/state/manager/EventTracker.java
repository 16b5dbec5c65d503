package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;

import app.sdk.core.parcel.Parcels;

/**
 * EventType has no constants.
 */
public abstract class EventTracker extends Settings<EventTracker.EventType> {

    public EventTracker() {
        super(EventType.class);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parcel head of EventTracker, then the config type, as StateObservable reads them.
        Parcels.checkInPersister(EventTracker.class, dest);
        dest.writeSerializable(configType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean hasChanges() {
        return false;
    }

    /**
     * This defines a list of events
     */
    public enum EventType {
        ;
    }
}
