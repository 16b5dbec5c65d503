/*
 * Describes an entry of the tool list: a non-selectable item identified by a string, with its
 * width and image passed on to AbstractIdItem, bound to DefaultViewHolder with the tool list
 * layout.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

import app.ui.resources.LayoutIds;
import app.ui.adapter.EntityAdapter;

/**
 * List item of a tool, shown with the default view holder.
 */
public class ToolItem extends AbstractIdItem {

  public ToolItem(String identifier, int width, ImageSource imageSource) {
    super(identifier, width, imageSource);
  }

  @Override
  public boolean isSelectable() {
    return false;
  }

  @Override
  public Class<? extends EntityAdapter.ViewHolder> getViewHolderClass() {
    return DefaultViewHolder.class;
  }

  @Override
  public int getLayout() {
    return LayoutIds.imgly_list_item_tool;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.name);
    dest.writeParcelable(imageSource, flags);
    // Uses the same field order as the other AbstractIdItem subclasses here, because the Parcel
    // constructor leaves reading to AbstractIdItem, which must find name, image source and item id
    // in this order.
    dest.writeString(this.itemId);
  }

  public ToolItem(Parcel in) {
    super(in);
  }

  public static final Creator<ToolItem> CREATOR = new Creator<ToolItem>() {
    @Override
    public ToolItem createFromParcel(Parcel source) {
      return new ToolItem(source);
    }

    @Override
    public ToolItem[] newArray(int size) {
      return new ToolItem[size];
    }
  };
}
