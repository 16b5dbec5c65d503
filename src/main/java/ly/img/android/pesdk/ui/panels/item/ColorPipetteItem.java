/*
 * Colour entry with a layout of its own. It starts with a transparent ColorAsset and keeps a
 * position in positionX and positionY. Parcels add the two floats, X then Y, after ColorItem's
 * fields, and the Parcel constructor reads them in that order.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.model.config.ColorAsset;

import app.ui.resources.LayoutIds;

/**
 * The colour list entry that picks its colour from the photo; it holds the last picked colour
 * and the place it was picked at.
 */
public class ColorPipetteItem extends ColorItem {

    /**
     * Both coordinates are public and start at -1; nothing in this class changes them.
     */
    public float positionX = -1;
    public float positionY = -1;

    public ColorPipetteItem(int nameRes) {
        // The colour starts as Color.TRANSPARENT in a fresh ColorAsset.
        super(nameRes, new ColorAsset(Color.TRANSPARENT));
    }

    @Override
    public int getLayout() {
        return LayoutIds.imgly_list_item_color_pipette;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloat(positionX);
        dest.writeFloat(positionY);
    }

    public ColorPipetteItem(Parcel in) {
        super(in);
        positionX = in.readFloat();
        positionY = in.readFloat();
    }

    public static final Parcelable.Creator<ColorPipetteItem> CREATOR = new Parcelable.Creator<ColorPipetteItem>() {
        @Override
        public ColorPipetteItem createFromParcel(Parcel source) {
            return new ColorPipetteItem(source);
        }

        @Override
        public ColorPipetteItem[] newArray(int size) {
            return new ColorPipetteItem[size];
        }
    };
}
