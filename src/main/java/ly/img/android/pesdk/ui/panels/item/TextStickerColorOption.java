/*
 * Provides the text color and background color options, whose thumbnail is an icon tinted with the
 * option's color value. The constructor chooses a ColorFillSource pair of background and fill
 * images by option id, and getThumbnailBitmap asks that source for a bitmap in the current color.
 * The parcel adds the color and the fill source after the option id.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.utils.ColorFillSource;

import app.text.ui.IconResources;
import app.text.ui.LayoutResources;

/**
 * Text option whose icon is filled with the current color.
 */
public class TextStickerColorOption extends TextStickerOption {
  public int color;
  public ColorFillSource colorFill;

  public TextStickerColorOption(int optionId, int color) {
    super(optionId);
    this.color = color;
    // Only ids 4 (background color) and 3 (text color) assign colorFill, which the thumbnail
    // methods depend on.
    switch (optionId) {
      case 4:
        colorFill = new ColorFillSource(
            ImageSource.create(IconResources.imgly_icon_option_text_background_color_bg),
            ImageSource.create(IconResources.imgly_icon_option_text_background_color_fill)
        );
        break;
      case 3:
        colorFill = new ColorFillSource(
            ImageSource.create(IconResources.imgly_icon_option_text_color_bg),
            ImageSource.create(IconResources.imgly_icon_option_text_color_fill)
        );
    }
  }

  @Override
  public int getLayout() {
    return LayoutResources.imgly_list_item_option;
  }

  public int getIconTint() {
    return 0;
  }

  @Override
  public Bitmap getThumbnailBitmap() {
    return getThumbnailBitmap(0);
  }

  @Override
  public Bitmap getThumbnailBitmap(int width) {
    // The width argument is not used; the bitmap depends only on color and the chosen fill source.
    return colorFill.getColoredBitmap(color);
  }

  @Override
  public boolean hasStaticThumbnail() {
    // False, since the thumbnail follows the mutable color field.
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
    dest.writeInt(this.color);
    dest.writeParcelable(this.colorFill, flags);
  }

  public TextStickerColorOption(Parcel in) {
    super(in);
    this.color = in.readInt();
    // Reads color and fill source in the order writeToParcel wrote them, after super(in) has
    // consumed name, image source and option id.
    this.colorFill = in.readParcelable(ColorFillSource.class.getClassLoader());
  }

  public static final Creator<TextStickerColorOption> CREATOR = new Creator<TextStickerColorOption>() {
    @Override
    public TextStickerColorOption createFromParcel(Parcel source) {
      return new TextStickerColorOption(source);
    }

    @Override
    public TextStickerColorOption[] newArray(int size) {
      return new TextStickerColorOption[size];
    }
  };
}
