/*
 * Shows one font choice in a list row: a fixed preview text drawn in that font, plus the font's
 * name as a label. The font is looked up by the item's identifier in the FontAsset map of the
 * shared AssetConfig state. Local fonts are applied on the first bind, and every font is applied
 * in the two-argument bindData. Clicks on the content holder report the item click and then the
 * selection.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import app.ui.adapter.EntityAdapter;
import app.text.ui.StringResources;
import app.ui.resources.ViewIds;
import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.ui.panels.item.FontItem;

/**
 * This ViewHolder used by the {@link EntityAdapter} to bind {@link FontItem}.
 *
 * @see FontItem
 * @see ItemHolder
 * @see EntityAdapter
 */
@Keep
public class FontViewHolder
    extends EntityAdapter.ViewHolder<FontItem, Typeface>
    implements View.OnClickListener {

  public final TextView textView;
  public final TextView labelView;

  public final View contentHolder;

  /**
   * Found once in the constructor from the state handler; every font lookup below goes through its
   * FontAsset map.
   */
  public AssetConfig assetConfig;

  @Keep
  public FontViewHolder(View itemView) {
    super(itemView);
    textView = itemView.findViewById(ViewIds.text);
    labelView = itemView.findViewById(ViewIds.label);

    contentHolder = itemView.findViewById(ViewIds.contentHolder);
    // Both the click handling and the selected look live on this inner view, not on the row
    // itself.
    contentHolder.setOnClickListener(this);
    assetConfig = stateHandler.findState(AssetConfig.class);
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
  public Typeface createAsyncData(FontItem item) {
    // Looks the asset up by the item's identifier and returns its typeface, the same value type
    // the two-argument bindData takes.
    return ((FontAsset) assetConfig.getConfigMap(FontAsset.class).findById(item.getIdentifier()))
        .getTypeface();
  }

  @Override
  public void bindData(FontItem item) {
    FontAsset fontAsset = (FontAsset) assetConfig.getConfigMap(FontAsset.class).findById(item.getIdentifier());
    // Non-local fonts are not applied here, so the preview keeps the recycled row's previous
    // typeface until the two-argument bindData runs.
    if (fontAsset.isLocal()) {
      textView.setTypeface(fontAsset.getTypeface());
    }
    textView.setText(StringResources.pesdk_text_button_fontPreview);
    labelView.setText(item.getName());
  }

  @Override
  public void bindData(FontItem item, Typeface typeface) {
    super.bindData(item, typeface);
    // Looks the asset up again by identifier and applies its typeface, which also covers fonts
    // that bindData(item) skipped as non-local.
    textView.setTypeface(((FontAsset) assetConfig.getConfigMap(FontAsset.class).findById(
        item.getIdentifier()))
        .getTypeface());
  }
}
