package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * One adjustment (brightness, contrast ...) in the adjustment tool's list; it stays selected
 * while its slider is shown.
 */
public class AdjustOption extends OptionItem {

    /**
     * Carries nothing beyond OptionItem, so its parcel holds only the inherited values.
     */
    public AdjustOption(int optionId, int nameRes, ImageSource icon) {
        super(optionId, nameRes, icon);
    }

    public AdjustOption(Parcel in) {
        super(in);
    }

    /**
     * Lets Parcel rebuild the item as an AdjustOption, not as a plain option.
     */
    public static final Parcelable.Creator<AdjustOption> CREATOR = new Parcelable.Creator<AdjustOption>() {
        @Override
        public AdjustOption createFromParcel(Parcel source) {
            return new AdjustOption(source);
        }

        @Override
        public AdjustOption[] newArray(int size) {
            return new AdjustOption[size];
        }
    };
}
