/*
 * Builds the quick options of the text tool from an option id. Titles come from
 * TextStickerOption.getTextButtonId, and a chained conditional picks the quick-option icon. Items
 * use the quick option layout and are parcelled as name, image source and option id.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;

import app.text.ui.IconResources;
import app.text.ui.LayoutResources;

/**
 * Quick option of the text tool, using the option ids of {@link TextStickerOption}.
 */
public class TextStickerQuickOption extends OptionItem {

  public TextStickerQuickOption(int optionId) {
    // Icon choice: 8 to front, 1 edit, 9 delete, 0 add, 7 vertical flip, 6 horizontal flip and 10
    // straighten; any other valid id, such as 11 undo, falls back to the to-front icon. An id
    // outside 0–12 throws in getTextButtonId first.
    super(optionId, TextStickerOption.getTextButtonId(optionId), ImageSource.create(
        optionId == 8 ? IconResources.imgly_icon_to_front
            : optionId == 1 ? IconResources.imgly_icon_edit
                : optionId == 9 ? IconResources.imgly_icon_delete
                    : optionId == 0 ? IconResources.imgly_icon_add
                        : optionId == 7 ? IconResources.imgly_icon_vertical_flip
                            : optionId == 6
                                ? IconResources.imgly_icon_horizontal_flip
                                : optionId == 10
                                    ? IconResources.imgly_icon_straighten
                                    : IconResources.imgly_icon_to_front));
  }

  @Override
  public int getLayout() {
    return LayoutResources.imgly_list_item_quick_option;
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

  public TextStickerQuickOption(Parcel in) {
    super(in);
  }

  public static final Creator<TextStickerQuickOption> CREATOR = new Creator<TextStickerQuickOption>() {
    @Override
    public TextStickerQuickOption createFromParcel(Parcel source) {
      return new TextStickerQuickOption(source);
    }

    @Override
    public TextStickerQuickOption[] newArray(int size) {
      return new TextStickerQuickOption[size];
    }
  };
}
