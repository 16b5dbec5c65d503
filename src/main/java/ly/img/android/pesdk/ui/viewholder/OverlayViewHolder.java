/*
 * Shows one overlay choice with its thumbnail, a name label, an intensity value text and two
 * selection marker images. bindData(item) fills the label and decides whether the item is the
 * none-overlay item. It then either shows a static thumbnail at once or hides the image until the
 * bitmap from createAsyncData arrives in the two-argument bindData. setSelectedState reads the
 * none flag, so the value text appears only on a selected real overlay. onValueChanged takes the
 * OverlaySettings state and shows its intensity as a percentage.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import app.core.AppContext;
import app.ui.adapter.EntityAdapter;
import editor.overlay.resources.ViewIds;
import editor.overlay.resources.StringIds;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.ui.panels.item.OverlayItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * This ViewHolder used by the {@link EntityAdapter} to bind {@link OverlayItem}.
 *
 * @see OverlayItem
 * @see ItemHolder
 * @see EntityAdapter
 */
@Keep
public class OverlayViewHolder
    extends EntityAdapter.ViewHolder<OverlayItem, Bitmap>
    implements View.OnClickListener {

  public static boolean SHOW_PREVIEW_IMAGE_ON_NONE_OVERLAY_ITEM = true;
  public final ImageSourceView imageView;
  public final TextView labelTextView;
  /**
   * Optional in the layout; every use checks it for null.
   */
  public final TextView valueTextView;
  public final ImageSourceView selectedOverlay;
  public final ImageSourceView selectedShuffle;

  public final View contentHolder;

  /**
   * Set from the item identifier in bindData(item) and read by setSelectedState, so it reflects
   * the most recently bound item.
   */
  public boolean isNoneOverlayItem = false;

  @Keep
  public OverlayViewHolder(View itemView) {
    super(itemView);
    imageView = itemView.findViewById(ViewIds.image);
    labelTextView = itemView.findViewById(ViewIds.label);
    valueTextView = itemView.findViewById(ViewIds.value);

    contentHolder = itemView.findViewById(ViewIds.contentHolder);
    selectedOverlay = itemView.findViewById(ViewIds.selected_overlay);
    selectedShuffle = itemView.findViewById(ViewIds.selected_shuffle);
    contentHolder.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    dispatchSelection();
    dispatchOnItemClick();
  }

  public void onValueChanged(OverlaySettings overlaySettings) {
    if (valueTextView != null) {
      Context context = AppContext.getContext();
      // Intensity is a fraction turned into a whole percent: for example, 0.42 gives round(42.0) =
      // 42, and 0.005 gives round(0.5) = 1.
      int intValue = Math.round(overlaySettings.getIntensity() * 100.0f);
      // The context comes from the app-wide AppContext rather than from the view.
      String descr = context.getString(StringIds.pesdk_overlay_text_intensityValue, intValue);

      valueTextView.setText(descr);
    }
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
    if (valueTextView != null) {
      // INVISIBLE keeps the text's space, so the row does not shift when the selection changes.
      valueTextView.setVisibility(selected && !isNoneOverlayItem ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @Override
  public Bitmap createAsyncData(OverlayItem item) {
    if (item.hasStaticThumbnail()) {
      return null;
    } else {
      // Same size rule as other thumbnails: 64 dp in device pixels, e.g. density 3 gives 192.
      return item.getThumbnailBitmap(Math.round(uiDensity * 64));
    }
  }


  @Override
  public void bindData(OverlayItem item) {
    if (labelTextView != null) {
      labelTextView.setText(item.getName());
    }

    isNoneOverlayItem = "imgly_overlay_none".equals(item.getIdentifier());

    if (selectedOverlay != null) {
      // For the none item both markers are hidden and for any other item both are shown; the two
      // conditions are written differently but give the same result.
      selectedOverlay.setVisibility(isNoneOverlayItem ? View.INVISIBLE : View.VISIBLE);
    }
    if (selectedShuffle != null) {
      selectedShuffle.setVisibility(!isNoneOverlayItem ? View.VISIBLE : View.INVISIBLE);
    }

    if (imageView != null) {
      if (item.hasStaticThumbnail()) {
        imageView.setAlpha(1);
        imageView.setImageSource(item.getThumbnailSource());
      } else {
        // Transparent until the async bitmap arrives.
        imageView.setAlpha(0);
      }
    }
  }

  @Override
  public void bindData(OverlayItem item, Bitmap data) {
    if (imageView != null) {
      imageView.setAlpha(1);
      // Unlike bindData(item), this leaves the none flag and the markers unchanged; it only
      // reveals the image with the loaded bitmap.
      imageView.setImageBitmap(data);
    }
  }

}
