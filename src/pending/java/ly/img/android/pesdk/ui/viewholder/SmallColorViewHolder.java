/*
 * Shows one color choice as a small view tinted through a per-channel color filter, plus an
 * optional label and an option icon that is visible only while selected. The item label also
 * becomes the row's content description. Each bind writes the item's red, green, blue and alpha
 * fractions into the shared matrix array and sets a new filter on a hardware layer of the color
 * view.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import app.sdk.core.ui.common.ItemViewIds;
import app.ui.adapter.EntityAdapter;
import ly.img.android.pesdk.ui.panels.item.ColorItem;

/**
 * This ViewHolder used by the {@link EntityAdapter} to bind {@link ColorItem}.
 *
 * @see ColorItem
 * @see ItemHolder
 * @see EntityAdapter
 */
@Keep
public class SmallColorViewHolder
    extends EntityAdapter.ItemHolder<ColorItem, Void>
    implements View.OnClickListener {

  public final TextView textView;
  public final View colorView;
  public final View itemOptionIcon;

  public final View contentHolder;

  public final Paint paint = new Paint();

  /**
   * Identity 4x5 color matrix; only the diagonal entries at 0, 6, 12 and 18 are rewritten per
   * bind, so the off-diagonal zeros stay intact.
   */
  public final float[] colorMatrixValues = new float[]{
      1, 0, 0, 0, 0,
      0, 1, 0, 0, 0,
      0, 0, 1, 0, 0,
      0, 0, 0, 1, 0
  };

  @Keep
  public SmallColorViewHolder(View itemView) {
    super(itemView);
    textView = itemView.findViewById(ItemViewIds.label);
    colorView = itemView.findViewById(ItemViewIds.colorView);
    contentHolder = itemView.findViewById(ItemViewIds.contentHolder);
    itemOptionIcon = itemView.findViewById(ItemViewIds.itemOptionIcon);
    contentHolder.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    dispatchSelection();
    dispatchOnItemClick();
  }

  @Override
  public void setSelectedState(boolean selected) {
    if (itemOptionIcon != null) {
      // GONE, unlike INVISIBLE, frees the icon's space when the item is not selected.
      itemOptionIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
    }
    contentHolder.setSelected(selected);
  }

  @Override
  public void bindData(ColorItem item) {
    // Set even when there is no label view, so accessibility services can still read the color
    // name.
    itemView.setContentDescription(item.label);
    if (textView != null) {
      textView.setText(item.label);
    }
    if (colorView != null) {
      int color = item.getColor().getValue();
      int r = Color.red(color);
      int g = Color.green(color);
      int b = Color.blue(color);
      int a = Color.alpha(color);
      // Each channel of the color view's drawing is multiplied by the item's fraction: for
      // example, 0xFF808080 gives 128/255 ≈ 0.502 for red, green and blue, and 1.0 for alpha.
      colorMatrixValues[0] = r / 255f;
      colorMatrixValues[6] = g / 255f;
      colorMatrixValues[12] = b / 255f;
      colorMatrixValues[18] = a / 255f;
      // All four diagonal entries are overwritten before this point, so values from a previously
      // bound color never carry into this one.
      paint.setColorFilter(new ColorMatrixColorFilter(colorMatrixValues));
      // Drawing through a hardware layer applies the paint's filter to everything the color view
      // draws.
      colorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
  }
}
