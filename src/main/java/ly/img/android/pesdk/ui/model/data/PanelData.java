/*
 * Pairs an asset identifier with a tool panel class so the two can travel in a Parcel. The class
 * object itself goes through writeSerializable and is cast back to a panel class when read.
 */
package ly.img.android.pesdk.ui.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

/**
 * PanelData is an AbstractAsset that references a tool panel class.
 */
public class PanelData extends AbstractAsset {
    public static final Parcelable.Creator<PanelData> CREATOR = new Parcelable.Creator<PanelData>() {
        @Override
        public PanelData createFromParcel(Parcel source) {
            return new PanelData(source);
        }

        @Override
        public PanelData[] newArray(int size) {
            return new PanelData[size];
        }
    };
    public Class<? extends AbstractToolPanel> panelClass;

    public PanelData(String identifier, Class<? extends AbstractToolPanel> clazz) {
        super(identifier);
        panelClass = clazz;
    }

    @Override
    public Class<? extends AbstractAsset> getAssetClass() {
        return PanelData.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Written after the superclass fields, so the Parcel constructor must call super(in)
        // before it reads this value back.
        dest.writeSerializable(panelClass);
    }

    public PanelData(Parcel in) {
        super(in);

        // Unchecked cast: the parcel only holds a Class, so its bound to AbstractToolPanel is not
        // checked here.
        panelClass = (Class<? extends AbstractToolPanel>) in.readSerializable();
    }
}
