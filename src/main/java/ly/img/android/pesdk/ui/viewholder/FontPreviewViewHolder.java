/*
 * Shows a font as sample text drawn in that font, with the item name as its label. The FontAsset
 * is found by the item's identifier in the AssetConfig font map. bindData(item) applies the
 * typeface right away only for local fonts, while createAsyncData fetches the typeface and
 * bindData(item, typeface) applies it. Unlike the other holders, a click dispatches the item click
 * before selection.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem;

import app.ui.resources.ViewIds;
import app.ui.adapter.EntityAdapter;

/**
 * Holder for {@link FontPreviewItem}.
 * This <b>ViewHolder</b> is build to show a {@link FontPreviewItem}.
 */
@Keep
@SuppressWarnings("unused")
public class FontPreviewViewHolder extends EntityAdapter.ViewHolder<FontPreviewItem, Typeface>
    implements View.OnClickListener {

  public final TextView textView;
  public final TextView labelView;
  public final View contentHolder;
  public AssetConfig assetConfig;

  /**
   * Default ViewHolder constructor by EntityAdapter.
   *
   * @param itemView the view witch get casts into this Holder
   */
  @Keep
  public FontPreviewViewHolder(View itemView) {
    super(itemView);
    textView = itemView.findViewById(ViewIds.text);
    labelView = itemView.findViewById(ViewIds.label);
    contentHolder = itemView.findViewById(ViewIds.contentHolder);

    contentHolder.setOnClickListener(this);
    // Looked up once per holder; every bind and async load reads fonts from this config.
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
  public Typeface createAsyncData(FontPreviewItem item) {
    FontAsset fontAsset = assetConfig.getConfigMap(FontAsset.class).findById(item.getIdentifier());

    return fontAsset.getTypeface();
  }

  @Override
  public void bindData(FontPreviewItem item) {
    FontAsset fontAsset = assetConfig.getConfigMap(FontAsset.class).findById(item.getIdentifier());

    // Non-local fonts keep the view's current typeface until the async typeface arrives.
    if (fontAsset.isLocal()) {
      textView.setTypeface(fontAsset.getTypeface());
    }
    // The sample text is the shared FontAsset.defaultName, the same for every font; only the
    // typeface differs.
    textView.setText(FontAsset.defaultName);
    labelView.setText(item.getName());
  }

  @Override
  public void bindData(FontPreviewItem item, Typeface data) {
    super.bindData(item, data);

    // The loaded typeface replaces any set during bindData(item).
    textView.setTypeface(data);
  }
}
