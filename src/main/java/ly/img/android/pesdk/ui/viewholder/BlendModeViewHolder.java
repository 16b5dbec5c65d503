/*
 * Shows one blend-mode item as a label inside a tappable container, scaling the whole row down
 * when it is not selected. A click first dispatches selection and then the item click, and
 * bindData sets the item name as both the text and the accessibility description.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.pesdk.ui.panels.item.AbstractItem;

import app.ui.resources.ViewIds;
import app.ui.adapter.EntityAdapter;

/**
 * Holder for blend mode {@link AbstractItem}s.
 */
@Keep
@SuppressWarnings("unused")
public class BlendModeViewHolder extends EntityAdapter.ViewHolder<AbstractItem, Void>
    implements View.OnClickListener {

  /**
   * Used on both axes for unselected rows, while selected rows use 1, their normal size. Both
   * values are static and mutable, so a change affects every holder on its next setSelectedState.
   */
  public static float DESELECTED_SCALE_VALUE = 0.7777778f;
  public static float SELECTED_SCALE_VALUE = 1;

  public final TextView textView;
  public final View contentHolder;

  /**
   * Default ViewHolder constructor by EntityAdapter.
   *
   * @param itemView the view witch get casts into this Holder
   */
  @Keep
  public BlendModeViewHolder(View itemView) {
    super(itemView);
    textView = itemView.findViewById(ViewIds.label);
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
    float targetValue = selected ? SELECTED_SCALE_VALUE : DESELECTED_SCALE_VALUE;
    itemView.setScaleX(targetValue);
    itemView.setScaleY(targetValue);
  }

  @Override
  public void bindData(AbstractItem item) {
    itemView.setContentDescription(item.getName());

    // The label view may be missing from the layout; then only the description is set.
    if (textView != null) {
      textView.setText(item.getName());
    }
  }
}
