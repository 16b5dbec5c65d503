/*
 * Shows a folder item with a label and a thumbnail, and marks the row selected while the folder is
 * expanded. A click dispatches only the item click, not selection, and setSelectedState does
 * nothing. A static thumbnail is shown during bindData(item); otherwise the image is hidden with
 * alpha 0 until the bitmap from createAsyncData arrives and bindData(item, bitmap) makes it
 * visible.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.pesdk.ui.panels.item.FolderItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

import app.ui.resources.ViewIds;
import app.ui.adapter.EntityAdapter;

/**
 * Holder for {@link FolderItem}.
 * This <b>ViewHolder</b> is build to show a {@link FolderItem}.
 */
@Keep
@SuppressWarnings("unused")
public class FolderViewHolder extends EntityAdapter.ViewHolder<FolderItem, Bitmap>
    implements View.OnClickListener {

  public final TextView textView;
  public final ImageSourceView imageView;
  public final View contentHolder;

  /**
   * Default ViewHolder constructor by EntityAdapter.
   *
   * @param itemView the view witch get casts into this Holder
   */
  @Keep
  public FolderViewHolder(View itemView) {
    super(itemView);
    textView = itemView.findViewById(ViewIds.label);
    imageView = itemView.findViewById(ViewIds.image);
    contentHolder = itemView.findViewById(ViewIds.contentHolder);

    contentHolder.setOnClickListener(this);
    receiveTouches = true;
  }

  @Override
  public void onClick(View v) {
    dispatchOnItemClick();
  }

  @Override
  public void setSelectedState(boolean selected) {

  }

  @Override
  public Bitmap createAsyncData(FolderItem item) {
    // Static thumbnails need no async work because bindData(item) already shows them.
    if (item.hasStaticThumbnail()) {
      return null;
    }
    return item.getThumbnailBitmap(Math.round(uiDensity * 64.0f));
  }

  @Override
  public void bindData(FolderItem item) {
    itemView.setContentDescription(item.getName());
    // The row's selected look follows the folder's expanded flag, not the adapter's selection.
    itemView.setSelected(item.expanded);

    if (textView != null) {
      textView.setText(item.getName());
    }

    if (imageView != null) {
      if (item.hasStaticThumbnail()) {
        imageView.setAlpha(1);
        imageView.setImageSource(item.getThumbnailSource());
      } else {
        // The image is hidden, not cleared, until the async bitmap comes in.
        imageView.setAlpha(0);
      }
    }
  }

  @Override
  public void bindData(FolderItem item, Bitmap data) {
    // Restores the full alpha that bindData(item) set to 0 for non-static thumbnails.
    if (imageView != null) {
      imageView.setAlpha(1);
      imageView.setImageBitmap(data);
    }
  }
}
