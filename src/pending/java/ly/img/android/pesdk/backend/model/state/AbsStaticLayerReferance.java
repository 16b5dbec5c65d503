package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

import app.layer.base.LayerI;
import app.state.AssetConfigRegistry;

/**
 * This is used as reference to a static type of an Layer.
 *
 * @see AbsLayerSettings
 */
public class AbsStaticLayerReferance extends AbsLayerSettings {

    public Class<? extends Settings> settingsClass;

    public AbsStaticLayerReferance(final Settings settings) {
        // Only the class is kept; resolve looks up the live instance from whatever registry is
        // passed in.
        this.settingsClass = (Class<? extends Settings>) settings.getClass();
    }

    /**
     * Resolve the referenced layer
     *
     * @param settingsRegistry the settings registry to look up the layer.
     * @return the referenced layer settings
     */
    public AbsLayerSettings resolve(AssetConfigRegistry settingsRegistry) {
        // The cast assumes the registered model for settingsClass is an AbsLayerSettings.
        return (AbsLayerSettings) settingsRegistry.getState((Class) settingsClass);
    }


    @Override
    public boolean isPersistable() {
        // A reference is never persisted itself.
        return false;
    }

    @Override
    public boolean hasRealTimeUpdate() {
        return false;
    }

    @Override
    public String getName() {
        // A reference has no name and no handler of its own; both come from the resolved layer.
        return null;
    }

    @Override
    public float getSurfaceScale() {
        return 1;
    }

    @Override
    public LayerI createHandler() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Class is Serializable, so the reference survives parceling as long as the class can be
        // loaded on read.
        dest.writeSerializable(this.settingsClass);
    }

    public AbsStaticLayerReferance(Parcel in) {
        super(in);
        this.settingsClass = (Class<? extends Settings>) in.readSerializable();
    }

    public static final Parcelable.Creator<AbsStaticLayerReferance> CREATOR = new Parcelable.Creator<AbsStaticLayerReferance>() {
        @Override
        public AbsStaticLayerReferance createFromParcel(Parcel source) {
            return new AbsStaticLayerReferance(source);
        }

        @Override
        public AbsStaticLayerReferance[] newArray(int size) {
            return new AbsStaticLayerReferance[size];
        }
    };
}
