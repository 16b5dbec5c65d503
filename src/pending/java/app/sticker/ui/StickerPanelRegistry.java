/*
 * Registers four sticker tool panels with UiState when the class is initialized, pairing each
 * string key with a panel class through PanelData and with a title from StringIds through
 * TitleData.
 */
package app.sticker.ui;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.ColorOptionStickerInkToolPanel;
import ly.img.android.pesdk.ui.panels.ColorOptionStickerTintToolPanel;
import ly.img.android.pesdk.ui.panels.StickerOptionToolPanel;
import ly.img.android.pesdk.ui.panels.StickerToolPanel;

public final class StickerPanelRegistry {
  static {
    // Each key is passed twice, once in PanelData and once in TitleData, so renaming it means
    // changing both strings.
    UiState.w(
        new PanelData(
            "imgly_tool_sticker_selection", StickerToolPanel.class));
    UiState.y(new TitleData("imgly_tool_sticker_selection", StringIds.pesdk_sticker_title_name));
    UiState.w(
        new PanelData(
            "imgly_tool_sticker_options", StickerOptionToolPanel.class));
    UiState.y(new TitleData("imgly_tool_sticker_options", StringIds.pesdk_sticker_title_options));
    UiState.w(
        new PanelData(
            "imgly_tool_sticker_ink_color",
            ColorOptionStickerInkToolPanel.class));
    // The ink and tint color panels share pesdk_sticker_title_color.
    UiState.y(new TitleData("imgly_tool_sticker_ink_color", StringIds.pesdk_sticker_title_color));
    UiState.w(
        new PanelData(
            "imgly_tool_sticker_tint_color",
            ColorOptionStickerTintToolPanel.class));
    UiState.y(
        new TitleData("imgly_tool_sticker_tint_color", StringIds.pesdk_sticker_title_color));
  }
}
