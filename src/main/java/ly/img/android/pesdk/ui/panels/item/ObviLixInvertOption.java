/*
 * Supplies the text design invert quick option, whose thumbnail switches between two icons
 * according to the public inverted flag. The constructor passes the id to ObviLixQuickOption, so
 * it must be one that class accepts (0–5, where 0 is invert). Both thumbnail methods end in
 * getThumbnailBitmap(int), which reads inverted again on every call.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;

import app.ui.resources2.DrawableIds;

/**
 * Text design quick option whose icon shows whether the inversion is enabled.
 */
public class ObviLixInvertOption extends ObviLixQuickOption {
  public ImageSource enabledIcon = ImageSource.create(DrawableIds.imgly_icon_option_text_design_inverted_enabled);
  public ImageSource disabledIcon = ImageSource.create(DrawableIds.imgly_icon_option_text_design_inverted_disabled);

  /**
   * Not written to the parcel, so an item rebuilt from a Parcel starts with this initializer's
   * false.
   */
  public boolean inverted = false;

  public ObviLixInvertOption(@SuppressWarnings("SameParameterValue") int optionId) {
    super(optionId);
  }

  @Override
  public Bitmap getThumbnailBitmap() {
    return getThumbnailBitmap(0);
  }

  @Override
  public Bitmap getThumbnailBitmap(int set) {
    ImageSource icon = inverted ? enabledIcon : disabledIcon;
    return icon.getBitmap();
  }

  @Override
  public boolean hasStaticThumbnail() {
    // False, since the bitmap changes with inverted.
    return false;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.name);
    dest.writeParcelable(imageSource, flags);
    dest.writeInt(this.optionId);
  }

  public ObviLixInvertOption(Parcel in) {
    super(in);
  }

  public static final Creator<ObviLixInvertOption> CREATOR = new Creator<ObviLixInvertOption>() {
    @Override
    public ObviLixInvertOption createFromParcel(Parcel source) {
      return new ObviLixInvertOption(source);
    }

    @Override
    public ObviLixInvertOption[] newArray(int size) {
      return new ObviLixInvertOption[size];
    }
  };
}
