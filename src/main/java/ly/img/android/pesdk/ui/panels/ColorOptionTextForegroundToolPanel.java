/*
 * Edits the text colour of the selected text layer and stores the same colour in UiStateText. The
 * palette comes from UiConfigText. getColor and setColor each resolve the selected layer inline,
 * and getColor returns Color.TRANSPARENT when the selection is not a TextLayerSettings. setColor
 * always updates UiStateText.color. It changes the layer's config.color, followed by a
 * "TextLayerSettings.CONFIG" notification, only when a text layer is selected.
 */
package ly.img.android.pesdk.ui.panels;

import android.graphics.Color;

import androidx.annotation.Keep;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.model.state.UiStateText;
import ly.img.android.pesdk.ui.panels.item.ColorItem;

public class ColorOptionTextForegroundToolPanel extends ColorOptionToolPanel {

    public LayerListSettings layerListSettings;
    public UiConfigText textConfig;
    public UiStateText uiStateText;

    @Keep
    public ColorOptionTextForegroundToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        uiStateText = stateHandler.findState(UiStateText.class);
        layerListSettings = stateHandler.findState(LayerListSettings.class);
        textConfig = stateHandler.findState(UiConfigText.class);
    }

    @Override
    public ArrayList<ColorItem> getColorList() {
        return textConfig.getTextColorList();
    }

    @Override
    public int getColor() {
        AbsLayerSettings selectedLayer = layerListSettings.selectedLayer;
        // A null selection fails instanceof, so it is handled the same way as a non-text layer.
        TextLayerSettings sticker = selectedLayer instanceof TextLayerSettings
                ? (TextLayerSettings) selectedLayer : null;
        return sticker != null ? sticker.getStickerConfig().color : Color.TRANSPARENT;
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
        // Stored before the selection check, so the chosen colour is kept in UI state even with no
        // text layer selected.
        uiStateText.color = color;
        AbsLayerSettings selectedLayer = layerListSettings.selectedLayer;
        TextLayerSettings sticker = selectedLayer instanceof TextLayerSettings
                ? (TextLayerSettings) selectedLayer : null;
        if (sticker != null) {
            sticker.getStickerConfig().color = color;
            // Required because the direct write to config.color above fires no change event of its
            // own.
            sticker.notifyChanged("TextLayerSettings.CONFIG");
        }
    }
}
