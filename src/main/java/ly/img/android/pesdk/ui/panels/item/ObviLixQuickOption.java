/*
 * Builds the quick options of the text design tool from an integer option id alone. The id picks
 * both the title and the icon: getTitleId maps it to a string resource, and a chained conditional
 * in the constructor maps it to a drawable. Items are parcelled as name, image source and option
 * id.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;

import app.ui.resources2.DrawableIds;
import app.ui.resources2.LayoutIds;
import app.ui.resources2.StringIds;

/**
 * Quick option of the text design tool.
 * Option ids: 0 invert, 1 bring to front, 2 delete, 3 undo, 4 redo, 5 add.
 */
public class ObviLixQuickOption extends OptionItem {

  public ObviLixQuickOption(int optionId) {
    // Icon choice: 0 gets the disabled-invert drawable, 2 delete and 5 add, and any other id, 1, 3
    // and 4 included, gets the to-front drawable. getTitleId runs first, so an unknown id throws
    // before any image source is made.
    super(optionId, getTitleId(optionId), ImageSource.create(
        optionId == 0 ? DrawableIds.imgly_icon_option_text_design_inverted_disabled
            : optionId == 2 ? DrawableIds.imgly_icon_delete
                : optionId == 5 ? DrawableIds.imgly_icon_add
                    : DrawableIds.imgly_icon_to_front));
  }

  private static int getTitleId(int optionId) {
    int titleId;
    switch (optionId) {
      case 2:
        titleId = StringIds.pesdk_obviLix_button_delete;
        break;
      case 0:
        titleId = StringIds.pesdk_obviLix_button_invert;
        break;
      case 5:
        titleId = StringIds.pesdk_obviLix_button_add;
        break;
      case 4:
        titleId = StringIds.pesdk_common_button_redo;
        break;
      case 3:
        titleId = StringIds.pesdk_common_button_undo;
        break;
      case 1:
        titleId = StringIds.pesdk_obviLix_button_bringToFront;
        break;
      // Any id outside 0–5 ends here, so the constructor accepts only those six.
      default:
        throw new RuntimeException();
    }
    return titleId;
  }

  @Override
  public int getLayout() {
    return LayoutIds.imgly_list_item_quick_option;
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

  public ObviLixQuickOption(Parcel in) {
    super(in);
  }

  public static final Creator<ObviLixQuickOption> CREATOR = new Creator<ObviLixQuickOption>() {
    @Override
    public ObviLixQuickOption createFromParcel(Parcel source) {
      return new ObviLixQuickOption(source);
    }

    @Override
    public ObviLixQuickOption[] newArray(int size) {
      return new ObviLixQuickOption[size];
    }
  };
}
