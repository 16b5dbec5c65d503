package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.ui.viewholder.ColorViewHolder;

import app.ui.adapter.EntityAdapter;
import app.ui.resources2.LayoutIds;

/**
 * Color list item of the text design tool, wrapping a {@link ColorAsset} and shown in a small
 * color view holder.
 */
public class ObviLixColorItem extends ColorItem {

  /**
   * Creates the item for a color asset; id and config are passed on to ColorItem unchanged.
   */
  public ObviLixColorItem(int id, ColorAsset config) {
    super(id, config);
  }

  @Override
  public Class<? extends EntityAdapter.ViewHolder> getViewHolderClass() {
    // Binds the item with ColorViewHolder, so the layout from getLayout must suit that
    // holder.
    return ColorViewHolder.class;
  }

  @Override
  public int getLayout() {
    return LayoutIds.imgly_design_color_item;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes identifier, image source, then color data. The parent parcel constructor must read
    // them back in this order.
    dest.writeString(this.name);
    dest.writeParcelable(imageSource, flags);
    dest.writeParcelable(getData(), flags);
  }

  public static final Creator<ObviLixColorItem> CREATOR = new Creator<ObviLixColorItem>() {
    @Override
    public ObviLixColorItem createFromParcel(Parcel source) {
      return new ObviLixColorItem(source);
    }

    @Override
    public ObviLixColorItem[] newArray(int size) {
      return new ObviLixColorItem[size];
    }
  };

  /**
   * Reading is left to the parent constructor.
   */
  public ObviLixColorItem(Parcel parcel) {
    super(parcel);
  }
}
