/*
 * Shows a generic item as a label and an optional thumbnail in a clickable container, binding in
 * two stages. bindData(item) sets the name and description and shows a static thumbnail at once or
 * clears the image. createAsyncData loads a non-static thumbnail, as a drawable for GIF sources
 * when the state handler's product matches the constant checked there, or otherwise as a bitmap.
 * bindData(item, data) then displays it. A click dispatches selection, then the item click.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.decoder.ImageFileFormat;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

import app.ui.resources.ViewIds;
import app.ui.adapter.EntityAdapter;
import app.core.Product;

/**
 * Holder for {@link AbstractItem}.
 * This <b>ViewHolder</b> is build to show a {@link AbstractItem}.
 */
@Keep
@SuppressWarnings("unused")
public class DefaultViewHolder extends EntityAdapter.ViewHolder<AbstractItem, DefaultViewHolder.ImageData>
    implements View.OnClickListener {

  public final TextView textView;
  public final ImageSourceView imageView;
  public final View contentHolder;

  public final Context context;

  /**
   * Default ViewHolder constructor by EntityAdapter.
   *
   * @param itemView the view witch get casts into this Holder
   */
  @Keep
  public DefaultViewHolder(View itemView) {
    super(itemView);
    textView = itemView.findViewById(ViewIds.label);
    imageView = itemView.findViewById(ViewIds.image);
    contentHolder = itemView.findViewById(ViewIds.contentHolder);

    contentHolder.setOnClickListener(this);
    context = itemView.getContext();
  }

  @Override
  public void onClick(View v) {
    dispatchSelection();
    dispatchOnItemClick();
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
  }

  /**
   * Carries the createAsyncData result; each constructor sets only one of its two fields and
   * leaves the other null.
   */
  public static class ImageData {

    public Bitmap bitmap;
    public Drawable drawable;

    public ImageData(Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    public ImageData(Drawable drawable) {
      this.drawable = drawable;
    }
  }

  @Override
  public ImageData createAsyncData(AbstractItem item) {
    // Returns null when there is no image view or the thumbnail is static, since bindData(item)
    // has already handled that case.
    if (imageView != null && !item.hasStaticThumbnail()) {
      ImageSource imageSource = item.getThumbnailSource();

      if (imageSource != null
          && imageSource.getImageFormat() == ImageFileFormat.GIF
          && stateHandler != null && stateHandler.getProduct() == Product.VESDK) {
        return new ImageData(imageSource.getDrawable());
      }
      // The requested size is 64 scaled by uiDensity and rounded, so at a density of 2.0 it is
      // 128.
      return new ImageData(item.getThumbnailBitmap(Math.round(uiDensity * 64.0f)));
    }
    return null;
  }

  @Override
  public void bindData(AbstractItem item) {
    itemView.setContentDescription(item.getName());

    if (textView != null) {
      textView.setText(item.getName());
    }

    if (imageView != null) {
      if (item.hasStaticThumbnail()) {
        imageView.setImageSource(item.getThumbnailSource());
      } else {
        // Clears the image so one from an earlier binding is not shown while the async thumbnail
        // loads.
        imageView.setImageBitmap(null);
      }
    }
  }

  @Override
  public void bindData(AbstractItem item, DefaultViewHolder.ImageData data) {
    // A null result leaves the view as bindData(item) set it; a bitmap takes precedence over the
    // drawable.
    if (imageView != null && data != null) {
      if (data.bitmap != null) {
        imageView.setImageBitmap(data.bitmap);
      } else {
        imageView.setImageDrawable(data.drawable);
      }
    }
  }
}
