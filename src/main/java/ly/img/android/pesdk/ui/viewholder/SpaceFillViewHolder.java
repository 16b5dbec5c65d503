package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import app.ui.adapter.EntityAdapter;
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem;

/**
 * This ViewHolder used by the {@link EntityAdapter} to bind {@link SpaceFillItem}.
 * This ViewHolder resize itself with {@link #bindData(SpaceFillItem)}
 *
 * @see SpaceFillItem
 * @see ItemHolder
 * @see EntityAdapter
 */
@Keep
public class SpaceFillViewHolder
    extends EntityAdapter.ViewHolder<SpaceFillItem, Void> {

  @Keep
  public SpaceFillViewHolder(View itemView) {
    super(itemView);
    // Spacer items ignore touches and never become selected.
    receiveTouches = false;
  }

  @Override
  public void bindData(SpaceFillItem item) {
    int size = item.getSize();
    // Size applies to the axis of scrolling: height in vertical lists and width in horizontal
    // ones, with the other axis filling the parent.
    if (isInVerticalLayout) {
      itemView.setLayoutParams(new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.FILL_PARENT, size));
    } else {
      itemView.setLayoutParams(new RelativeLayout.LayoutParams(
          size, RelativeLayout.LayoutParams.FILL_PARENT));
    }
  }

  @Override
  public void setSelectedState(boolean selected) { // do nothing
    // This ViewHolder does not have a selected state.
  }
}
