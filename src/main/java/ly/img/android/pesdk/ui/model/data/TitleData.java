/*
 * Holds a title text under an asset identifier and parcels it; the text is looked up from a string
 * resource once, when the object is built.
 */
package ly.img.android.pesdk.ui.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.config.AbstractAsset;

import app.core.AppContext;

/**
 * TitleData object independent container for a title string;
 */
public class TitleData extends AbstractAsset {

    public static final Parcelable.Creator<TitleData> CREATOR = new Parcelable.Creator<TitleData>() {
        @Override
        public TitleData createFromParcel(Parcel source) {
            return new TitleData(source);
        }

        @Override
        public TitleData[] newArray(int size) {
            return new TitleData[size];
        }
    };
    public String title;

    public TitleData(String identifier, int stringResource) {
        super(identifier);
        // Resolves the resource at construction through the app-wide context, so the stored title
        // is the text for the configuration active at that moment, not the resource id.
        this.title = AppContext.getContext().getString(stringResource);
    }

    @Override
    public Class<? extends AbstractAsset> getAssetClass() {
        return TitleData.class;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Only the resolved string is written, so a restored TitleData keeps that exact text and
        // never looks the resource up again.
        dest.writeString(title);
    }

    public TitleData(Parcel in) {
        super(in);

        title = in.readString();
    }
}
