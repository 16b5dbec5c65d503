/*
 * Edits the background colour of the selected text layer and also keeps that colour in
 * UiStateText. The palette comes from UiConfigText, and getColor reads the live selection through
 * getSticker, giving Color.TRANSPARENT when no text layer is selected. setColor writes the UI
 * state first. Only if a text layer is selected does it then change the layer's config and
 * announce the change under the "TextLayerSettings.CONFIG" key.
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

@Keep
public class ColorOptionTextBackgroundToolPanel extends ColorOptionToolPanel {

    /**
     * Identifier string for this tool; it is not referenced within this class.
     */
    public static final String TOOL_ID = "imgly_tool_text_background_color";

    public LayerListSettings layerListSettings;
    public UiConfigText textConfig;
    public UiStateText uiStateText;

    @Keep
    public ColorOptionTextBackgroundToolPanel(StateHandler stateHandler) {
        super(stateHandler);
        uiStateText = stateHandler.findState(UiStateText.class);
        layerListSettings = stateHandler.findState(LayerListSettings.class);
        textConfig = stateHandler.findState(UiConfigText.class);
    }

    @Override
    public ArrayList<ColorItem> getColorList() {
        return textConfig.getTextBackgroundColorList();
    }

    /**
     * Returns the selected layer only when it is a TextLayerSettings, and null otherwise, which
     * includes the case where nothing is selected.
     */
    private TextLayerSettings getSticker() {
        AbsLayerSettings selectedLayer = layerListSettings.selectedLayer;
        if (selectedLayer instanceof TextLayerSettings) {
            return (TextLayerSettings) selectedLayer;
        }
        return null;
    }

    @Override
    public int getColor() {
        TextLayerSettings sticker = getSticker();

        if (sticker != null) {
            // Reads the config's mutable backgroundColor field directly instead of calling a
            // getter.
            return sticker.getStickerConfig().backgroundColor;
        }

        return Color.TRANSPARENT;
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
        // The UI state is updated before the selection check, so UiStateText keeps the chosen
        // background colour even when no text layer is selected.
        uiStateText.backgroundColor = color;
        TextLayerSettings sticker = getSticker();
        if (sticker != null) {
            // A plain field assignment on the config raises no event by itself, so the next line
            // announces the change explicitly.
            sticker.getStickerConfig().backgroundColor = color;
            sticker.notifyChanged("TextLayerSettings.CONFIG");
        }
    }
}
