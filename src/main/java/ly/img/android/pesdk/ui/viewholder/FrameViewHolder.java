/*
 * Shows one frame choice: a thumbnail image and, only for the none-frame item, its name label.
 * Items with a static thumbnail show it directly in bindData(item). Other items start transparent
 * and become visible when a bitmap made by createAsyncData reaches the two-argument bindData. The
 * none-frame flag set in bindData(item) is read later by the two-argument bindData to hide the
 * image.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import app.ui.adapter.EntityAdapter;
import app.ui.resources.ViewIds;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * This ViewHolder used by the {@link EntityAdapter} to bind {@link FrameItem}.
 *
 * @see FrameItem
 * @see EntityAdapter.ViewHolder
 * @see EntityAdapter
 */
@Keep
public class FrameViewHolder
    extends EntityAdapter.ViewHolder<FrameItem, Bitmap>
    implements View.OnClickListener {

  public final TextView labelTextView;
  public final ImageSourceView imageView;

  public final View contentHolder;

  /**
   * True when the bound item's identifier is the fixed none-frame id; it is recomputed on every
   * bindData(item), so it describes the most recently bound item.
   */
  public boolean isNoneFrameItem = false;

  @Keep
  public FrameViewHolder(View itemView) {
    super(itemView);
    imageView = itemView.findViewById(ViewIds.image);
    labelTextView = itemView.findViewById(ViewIds.label);

    contentHolder = itemView.findViewById(ViewIds.contentHolder);
    contentHolder.setOnClickListener(this);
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

  @Override
  public Bitmap createAsyncData(FrameItem item) {
    if (item.hasStaticThumbnail()) {
      return null;
    } else {
      // The thumbnail edge is 64 density-independent pixels converted to device pixels, e.g.
      // density 2.5 gives round(160.0) = 160.
      return item.getThumbnailBitmap(Math.round(uiDensity * 64));
    }
  }


  @Override
  public void bindData(FrameItem item) {
    isNoneFrameItem = "imgly_frame_none".equals(item.getIdentifier());

    if (labelTextView != null) {
      labelTextView.setText(item.getName());
      // The label is the inverse of the image: it is shown for the none item and hidden, with its
      // space kept, for every other frame.
      labelTextView.setVisibility(isNoneFrameItem ? View.VISIBLE : View.INVISIBLE);
    }

    if (imageView != null) {
      if (item.hasStaticThumbnail()) {
        imageView.setAlpha(1);
        imageView.setImageSource(item.getThumbnailSource());
      } else {
        // Transparent but still laid out, so the row keeps its size until the async bitmap is set.
        imageView.setAlpha(0);
      }
    }
  }

  @Override
  public void bindData(FrameItem item, Bitmap data) {
    super.bindData(item, data);
    if (imageView != null) {
      imageView.setAlpha(1);
      imageView.setImageBitmap(data);
      // The none item hides its image even after the bitmap arrives, leaving only its label.
      imageView.setVisibility(isNoneFrameItem ? View.INVISIBLE : View.VISIBLE);
    }
  }

}
