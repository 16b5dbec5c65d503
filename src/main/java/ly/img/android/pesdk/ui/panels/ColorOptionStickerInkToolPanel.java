package ly.img.android.pesdk.ui.panels;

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

/**
 * Color panel for the ink color of the current image sticker layer.
 */
public class ColorOptionStickerInkToolPanel extends ColorOptionToolPanel {
  public LayerListSettings layerListSettings;
  public UiConfigSticker uiConfig;

  /**
   * Instantiates a new Color option sticker ink panel.
   *
   * @param stateHandler the stateHandler
   */
  @Keep
  public ColorOptionStickerInkToolPanel(StateHandler stateHandler) {
    super(stateHandler);

    layerListSettings = stateHandler.findState(LayerListSettings.class);
    uiConfig = stateHandler.findState(UiConfigSticker.class);
  }

  /**
   * Get the color list of the sticker configuration
   */
  @Override
  public ArrayList<ColorItem> getColorList() {
    // The sticker config's colour list.
    return (ArrayList) uiConfig.getStickerColorList();
  }

  /**
   * Gets the history settings.
   *
   * @return the history settings
   */
  @Override
  public Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{LayerListSettings.class};
  }

  /**
   * @return the history level of this panel
   */
  @Override
  public int getHistoryLevel() {
    // Level 2 nests this panel's history under the sticker panel's level 1, into which
    // saveEndState commits.
    return 2;
  }

  /**
   * Get the current ink color
   *
   * @return the color, 0 if the current layer is no image sticker
   */
  @Override
  public int getColor() {
    AbsLayerSettings currentLayer = layerListSettings.selectedLayer;
    ImageStickerLayerSettings imageStickerLayerSettings =
        currentLayer instanceof ImageStickerLayerSettings ? (ImageStickerLayerSettings) currentLayer : null;
    // Returns 0 when the current layer is not an image sticker; setColor ignores such layers.
    return (imageStickerLayerSettings != null ? imageStickerLayerSettings.getInkColor() : 0);
  }

  /**
   * Set the ink color of the current layer
   *
   * @param color the color
   */
  @Override
  public void setColor(int color) {
    AbsLayerSettings currentLayer = layerListSettings.selectedLayer;
    ImageStickerLayerSettings imageStickerLayerSettings =
        currentLayer instanceof ImageStickerLayerSettings ? (ImageStickerLayerSettings) currentLayer : null;
    if (imageStickerLayerSettings != null) {
      imageStickerLayerSettings.setInkColor(color);
    }
  }
}
