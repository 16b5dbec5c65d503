package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

import app.ui.styles.DrawableIds;
import app.ui.styles.StringIds;

/**
 * An undo or redo quick option; enabled while the history can step that way.
 */
public class HistoryOption extends ToggleOption {

    /**
     * The icon resource also becomes the item's icon, and enabled is the button's starting state.
     */
    public HistoryOption(int optionId, int iconRes, boolean enabled) {
        // Named after its icon: the undo icon is undo, the other redo.
        super(optionId, iconRes == DrawableIds.imgly_icon_undo ? StringIds.pesdk_common_button_undo : StringIds.pesdk_common_button_redo,
            ImageSource.create(iconRes), enabled);
    }

    /**
     * Only ToggleOption's values are parcelled, the enabled state among them.
     */
    public HistoryOption(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<HistoryOption> CREATOR = new Parcelable.Creator<HistoryOption>() {
        @Override
        public HistoryOption createFromParcel(Parcel source) {
            return new HistoryOption(source);
        }

        @Override
        public HistoryOption[] newArray(int size) {
            return new HistoryOption[size];
        }
    };
}
