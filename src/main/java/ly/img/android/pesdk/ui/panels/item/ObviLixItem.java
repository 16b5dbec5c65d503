/*
 * Describes one text design entry of a list. It is a selectable item identified by a string, with
 * its width and image passed on to AbstractIdItem, and it is bound to ObviLixViewHolder with the
 * text design list layout. It is parcelled as name, image source and item id, in that order.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.viewholder.ObviLixViewHolder;

import app.ui.adapter.EntityAdapter;
import app.ui.resources2.LayoutIds;

/**
 * Selectable list item of a text design.
 */
public class ObviLixItem extends AbstractIdItem {

  public ObviLixItem(String identifier, int width, ImageSource imageSource) {
    super(identifier, width, imageSource);
  }

  @Override
  public boolean isSelectable() {
    return true;
  }

  @Override
  public Class<? extends EntityAdapter.ViewHolder> getViewHolderClass() {
    return ObviLixViewHolder.class;
  }

  @Override
  public int getLayout() {
    return LayoutIds.imgly_list_item_text_design;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.name);
    dest.writeParcelable(imageSource, flags);
    // The Parcel constructor hands the whole parcel to AbstractIdItem, so these three writes must
    // stay in the order in which that class reads them back.
    dest.writeString(this.itemId);
  }

  public ObviLixItem(Parcel in) {
    super(in);
  }

  public static final Creator<ObviLixItem> CREATOR = new Creator<ObviLixItem>() {
    @Override
    public ObviLixItem createFromParcel(Parcel source) {
      return new ObviLixItem(source);
    }

    @Override
    public ObviLixItem[] newArray(int size) {
      return new ObviLixItem[size];
    }
  };
}
