/*
 * Shows a color item as a swatch with an optional label and an option icon that is visible only
 * while the item is selected. A click dispatches selection, then the item click. For color-pipette
 * items it keeps the bound item in line with the shared ColorPipetteState. onPositionChanged
 * copies the touch point, and onColorValueChanged replaces the item's color and triggers an
 * invalidate. Both act only while this holder is selected and attached.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;

import app.ui.resources.ViewIds;
import app.ui.adapter.EntityAdapter;

/**
 * Holder for {@link ColorItem}.
 * This <b>ViewHolder</b> is build to show a {@link ColorItem}.
 */
@Keep
@SuppressWarnings("unused")
public class ColorViewHolder extends EntityAdapter.ViewHolder<ColorItem, Void>
    implements View.OnClickListener {

  public final TextView textView;
  public final View colorView;
  public final View contentHolder;
  public final View itemOptionIcon;
  /**
   * Each holder fetches this once from the state handler; the pipette callbacks read the touch
   * position and the picked color from it.
   */
  public ColorPipetteState colorPipetteState = getStateHandler().findState(ColorPipetteState.class);
  /**
   * Set by the latest bindData, so the pipette callbacks update the item currently shown.
   */
  public ColorItem currentItem;

  /**
   * Default ViewHolder constructor by EntityAdapter.
   *
   * @param itemView the view witch get casts into this Holder
   */
  @Keep
  public ColorViewHolder(View itemView) {
    super(itemView);
    textView = itemView.findViewById(ViewIds.label);
    colorView = itemView.findViewById(ViewIds.colorView);
    contentHolder = itemView.findViewById(ViewIds.contentHolder);
    itemOptionIcon = itemView.findViewById(ViewIds.itemOptionIcon);

    contentHolder.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    dispatchSelection();
    dispatchOnItemClick();
  }

  @Override
  public void setSelectedState(boolean selected) {
    // The option icon is optional in the layout.
    if (itemOptionIcon != null) {
      itemOptionIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    contentHolder.setSelected(selected);
  }

  @Override
  public void bindData(ColorItem item) {
    currentItem = item;
    itemView.setContentDescription(item.getName());

    if (textView != null) {
      textView.setText(item.getName());
    }

    if (colorView != null) {
      // The swatch is painted with the color from the item's data asset.
      colorView.setBackgroundColor(item.getData().getColor());
    }
  }

  public void onPositionChanged() {
    // Only stores the coordinates on the item and does not invalidate, unlike onColorValueChanged.
    if (contentHolder.isSelected() && isAttached
        && currentItem instanceof ColorPipetteItem) {
      ColorPipetteItem item = (ColorPipetteItem) this.currentItem;
      item.positionX = colorPipetteState.touchX;
      item.positionY = colorPipetteState.touchY;
    }
  }

  public void onColorValueChanged() {
    if (contentHolder.isSelected() && isAttached
        && currentItem instanceof ColorPipetteItem) {
      ColorPipetteItem item = (ColorPipetteItem) this.currentItem;
      // A fresh ColorAsset is built from the picked color, then dispatchInvalidate is called so
      // the new color can be shown.
      item.data = new ColorAsset(colorPipetteState.selectedColor);
      dispatchInvalidate();
    }
  }
}
