/*
 * Reads and writes the tint colour of the currently selected image sticker layer and takes its
 * palette from the sticker UI config. getColor and setColor look up
 * LayerListSettings.selectedLayer on every call, so they follow whatever layer is selected at that
 * moment. When the selection is not an ImageStickerLayerSettings, the read gives Color.TRANSPARENT
 * and the write does nothing. LayerListSettings is reported as the history settings, at level 2.
 */
package ly.img.android.pesdk.ui.panels;

import android.graphics.Color;

import androidx.annotation.Keep;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

public class ColorOptionStickerTintToolPanel extends ColorOptionToolPanel {

    public LayerListSettings layerListSettings;
    public UiConfigSticker uiConfigSticker;

    @Keep
    public ColorOptionStickerTintToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        // Both states are resolved once here from the shared state handler, while the selected
        // layer itself is never cached.
        layerListSettings = stateHandler.findState(LayerListSettings.class);
        uiConfigSticker = stateHandler.findState(UiConfigSticker.class);
    }

    /**
     * Returns the sticker config's colour list through a raw ArrayList cast, an unchecked
     * conversion whose element types are not checked at runtime.
     */
    @Override
    public ArrayList<ColorItem> getColorList() {
        // The sticker config's colour list
        return (ArrayList) uiConfigSticker.getStickerColorList();
    }

    @Override
    public int getColor() {
        AbsLayerSettings selectedLayer = layerListSettings.selectedLayer;
        // A null selectedLayer fails the instanceof test too, so "nothing selected" and "another
        // layer type selected" both end with sticker being null.
        ImageStickerLayerSettings sticker = selectedLayer instanceof ImageStickerLayerSettings
                ? (ImageStickerLayerSettings) selectedLayer : null;
        // For example, with a text layer selected this returns transparent rather than any tint.
        return sticker != null ? sticker.getTintColor() : Color.TRANSPARENT;
    }

    @Override
    public int getHistoryLevel() {
        return 2;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends Settings>[] getHistorySettings() {
        return new Class[]{
                LayerListSettings.class
        };
    }

    @Override
    public void setColor(int color) {
        AbsLayerSettings selectedLayer = layerListSettings.selectedLayer;
        ImageStickerLayerSettings sticker = selectedLayer instanceof ImageStickerLayerSettings
                ? (ImageStickerLayerSettings) selectedLayer : null;
        // With no image sticker selected, setColor is a silent no-op, and the colour is not stored
        // anywhere else.
        if (sticker != null) {
            sticker.setTintColor(color);
        }
    }
}
