/*
 * Defines the regular options of the text tool, each built from an integer option id that picks
 * its title and icon. getTextButtonId maps the id to a string resource and is also used by
 * TextStickerQuickOption, while getIconId maps it to a drawable. Items are not selectable, report
 * a static thumbnail and are parcelled as name, image source and option id.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;

import app.text.ui.IconResources;
import app.text.ui.LayoutResources;
import app.text.ui.StringResources;

/**
 * Option of the text tool.
 * Option ids: 0 add, 1 edit, 2 font, 3 color, 4 background color, 5 alignment,
 * 6 flip horizontal, 7 flip vertical, 8 bring to front, 9 delete, 10 straighten,
 * 11 undo, 12 redo.
 */
public class TextStickerOption extends OptionItem {
  public TextStickerOption(int optionId) {
    // getTextButtonId is evaluated before getIconId, so an id outside 0–12 throws before any image
    // source is created.
    super(optionId, getTextButtonId(optionId), ImageSource.create(getIconId(optionId)));
  }

  /**
   * Only ids 2, 6, 7, 8 and 9 have an icon here, and every other id returns 0. The color and align
   * subclasses override getThumbnailBitmap and draw their thumbnails from their own fields.
   */
  private static int getIconId(int optionId) {
    switch (optionId) {
      case 2:
        return IconResources.imgly_icon_font;
      case 6:
        return IconResources.imgly_icon_option_flip_horizontal;
      case 7:
        return IconResources.imgly_icon_option_flip_vertical;
      case 8:
        return IconResources.imgly_icon_option_bring_to_front;
      case 9:
        return IconResources.imgly_icon_delete;
      default:
        return 0;
    }
  }

  /**
   * Shared with TextStickerQuickOption, so both option kinds show the same title for an id.
   */
  public static int getTextButtonId(int optionId) {
    int textId;
    switch (optionId) {
      case 1:
        textId = StringResources.pesdk_text_button_edit;
        break;
      case 10:
        textId = StringResources.pesdk_text_button_straighten;
        break;
      case 0:
        textId = StringResources.pesdk_text_button_add;
        break;
      case 12:
        textId = StringResources.pesdk_common_button_redo;
        break;
      case 11:
        textId = StringResources.pesdk_common_button_undo;
        break;
      case 2:
        textId = StringResources.pesdk_text_button_font;
        break;
      case 6:
        textId = StringResources.pesdk_text_button_flipH;
        break;
      case 7:
        textId = StringResources.pesdk_text_button_flipV;
        break;
      case 8:
        textId = StringResources.pesdk_text_button_bringToFront;
        break;
      case 9:
        textId = StringResources.pesdk_text_button_delete;
        break;
      case 3:
        textId = StringResources.pesdk_text_button_color;
        break;
      case 4:
        textId = StringResources.pesdk_text_button_backgroundColor;
        break;
      case 5:
        textId = StringResources.pesdk_text_button_alignment;
        break;
      // Any id outside 0–12 throws, so both option constructors reject it.
      default:
        throw new RuntimeException();
    }
    return textId;
  }

  @Override
  public boolean hasStaticThumbnail() {
    // True here; the align and color subclasses return false because their thumbnails follow a
    // mutable field.
    return true;
  }

  @Override
  public Bitmap getThumbnailBitmap(int sW) {
    // The width is ignored, and the superclass's no-argument version supplies the bitmap.
    return getThumbnailBitmap();
  }

  @Override
  public int getLayout() {
    return LayoutResources.imgly_list_item_option;
  }

  @Override
  public boolean isSelectable() {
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

  public TextStickerOption(Parcel in) {
    super(in);
  }

  public static final Creator<TextStickerOption> CREATOR = new Creator<TextStickerOption>() {
    @Override
    public TextStickerOption createFromParcel(Parcel source) {
      return new TextStickerOption(source);
    }

    @Override
    public TextStickerOption[] newArray(int size) {
      return new TextStickerOption[size];
    }
  };
}
