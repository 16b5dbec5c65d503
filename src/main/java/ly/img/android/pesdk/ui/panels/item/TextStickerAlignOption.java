/*
 * Represents the text alignment option, whose thumbnail is the icon for the current align value.
 * The constructor builds one image source per Paint.Align constant and stores it at that
 * constant's ordinal, and getThumbnailBitmap indexes that array with align. After the superclass
 * fields, the parcel carries the align ordinal and the icon array.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.graphics.Paint.Align;
import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;

import app.text.ui.IconResources;

/**
 * Text option whose icon shows the current alignment.
 */
public class TextStickerAlignOption extends TextStickerOption {
  public Align align;
  public ImageSource[] alignIcons;

  public TextStickerAlignOption(@SuppressWarnings("SameParameterValue") int optionId, Align align) {
    super(optionId);
    this.align = align;
    // The array is sized by the enum, and the loop fills every slot. Paint.Align has LEFT, CENTER
    // and RIGHT, so the default branch throws only if a constant outside these three appears.
    alignIcons = new ImageSource[Align.values().length];
    for (Align value : Align.values()) {
      int iconId;
      switch (value) {
        case LEFT:
          iconId = IconResources.imgly_icon_option_align_left_normal;
          break;
        case CENTER:
          iconId = IconResources.imgly_icon_option_align_center_normal;
          break;
        case RIGHT:
          iconId = IconResources.imgly_icon_option_align_right_normal;
          break;
        default:
          throw new RuntimeException("Unsupported align");
      }
      alignIcons[value.ordinal()] = ImageSource.create(iconId);
    }
  }

  @Override
  public Bitmap getThumbnailBitmap(int sW) {
    // The width is ignored. For example, align CENTER has ordinal 1 and so returns alignIcons[1],
    // the center icon.
    return alignIcons[align.ordinal()].getBitmap();
  }

  @Override
  public boolean hasStaticThumbnail() {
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
    // A null align goes out as -1, and the Parcel constructor maps -1 back to null; any other
    // value is an ordinal into Align.values().
    dest.writeInt(this.align == null ? -1 : this.align.ordinal());
    dest.writeTypedArray(this.alignIcons, flags);
  }

  public TextStickerAlignOption(Parcel in) {
    super(in);
    int tmpAlign = in.readInt();
    this.align = tmpAlign == -1 ? null : Align.values()[tmpAlign];
    this.alignIcons = in.createTypedArray(ImageSource.CREATOR);
  }

  public static final Creator<TextStickerAlignOption> CREATOR = new Creator<TextStickerAlignOption>() {
    @Override
    public TextStickerAlignOption createFromParcel(Parcel source) {
      return new TextStickerAlignOption(source);
    }

    @Override
    public TextStickerAlignOption[] newArray(int size) {
      return new TextStickerAlignOption[size];
    }
  };
}
