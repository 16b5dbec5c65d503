/*
 * Shows one color choice as a swatch view filled with the item's color value, plus its label text.
 * The AssetConfig state is looked up once in the constructor. Clicks on the content holder report
 * the item click first and then the selection, and the selected look is set on that same content
 * holder.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import app.ui.adapter.EntityAdapter;
import app.sdk.core.ui.common.obvilix.ViewIds;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.ui.panels.item.ColorItem;

/**
 * This ViewHolder used by the {@link EntityAdapter} to bind {@link ColorItem}.
 *
 * @see ColorItem
 * @see ItemHolder
 * @see EntityAdapter
 */
@Keep
public class ObviLixColorViewHolder
    extends EntityAdapter.ItemHolder<ColorItem, Void>
    implements View.OnClickListener {

  public final TextView labelView;
  public final View colorView;

  public final View contentHolder;

  public AssetConfig assetConfig;

  @Keep
  public ObviLixColorViewHolder(View itemView) {
    super(itemView);
    colorView = itemView.findViewById(ViewIds.colorView);
    labelView = itemView.findViewById(ViewIds.label);

    contentHolder = itemView.findViewById(ViewIds.contentHolder);
    contentHolder.setOnClickListener(this);
    assetConfig = stateHandler.findStateByKClass(AssetConfig.class);

  }

  @Override
  public void onClick(View v) {
    dispatchOnItemClick();
    dispatchSelection();
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
  }

  @Override
  public void bindData(ColorItem item) {
    // The color value is used directly as the background, so its alpha channel controls how much
    // shows through.
    colorView.setBackgroundColor(item.getColor().getValue());
    labelView.setText(item.label);
  }
}
