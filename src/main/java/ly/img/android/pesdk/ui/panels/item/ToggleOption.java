package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

import app.ui.resources.LayoutIds;

/**
 * A quick option that can be switched on and off (undo, redo, bring to front); the panels set
 * {@link #enabled} from the state it stands for.
 */
public class ToggleOption extends OptionItem {

    /**
     * Parcelled, unlike the selection.
     */
    public boolean enabled;

    public ToggleOption(int optionId, int nameRes, ImageSource icon, boolean enabled) {
        super(optionId, nameRes, icon);
        this.enabled = enabled;
    }

    public ToggleOption(int optionId, String name, ImageSource icon, boolean enabled) {
        super(optionId, name, icon);
        this.enabled = enabled;
    }

    public ToggleOption(int optionId, int nameRes, int iconRes, boolean enabled) {
        // Wraps the drawable resource as the icon.
        this(optionId, nameRes, ImageSource.create(iconRes), enabled);
    }

    /** Starts enabled; the panel showing it updates the state. */
    public ToggleOption(int optionId, int nameRes, int iconRes) {
        this(optionId, nameRes, iconRes, true);
    }

    @Override
    public boolean isSelectable() {
        // A toggle shows its state through enabled, never through selection.
        return false;
    }

    @Override
    public int getLayout() {
        // Same layout as QuickOptionItem.
        return LayoutIds.imgly_list_item_quick_option;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Stored as one byte, 1 or 0. On reading, any non-zero byte counts as enabled.
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    public ToggleOption(Parcel in) {
        super(in);
        enabled = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ToggleOption> CREATOR = new Parcelable.Creator<ToggleOption>() {
        @Override
        public ToggleOption createFromParcel(Parcel source) {
            return new ToggleOption(source);
        }

        @Override
        public ToggleOption[] newArray(int size) {
            return new ToggleOption[size];
        }
    };
}
