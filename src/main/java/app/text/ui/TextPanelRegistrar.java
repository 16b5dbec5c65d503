/*
 * Registers the text tool's five panels with UiState in a static block, each under a string id
 * paired first with its panel class and then with a title resource. Nothing here runs until the
 * class is initialized, since it has no other members.
 */
package app.text.ui;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.ColorOptionTextBackgroundToolPanel;
import ly.img.android.pesdk.ui.panels.ColorOptionTextForegroundToolPanel;
import ly.img.android.pesdk.ui.panels.TextFontOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextToolPanel;

@SuppressWarnings("unused")
public final class TextPanelRegistrar {

    static {
        // Each addPanel call and the addTitle after it must use the identical id string, since
        // that string is what ties the title to the panel in these calls.
        UiState.addPanel(new PanelData("imgly_tool_text_background_color", ColorOptionTextBackgroundToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_background_color", StringResources.pesdk_text_title_textColor));

        // The background and foreground panels both get the pesdk_text_title_textColor title.
        UiState.addPanel(new PanelData("imgly_tool_text_foreground_color", ColorOptionTextForegroundToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_foreground_color", StringResources.pesdk_text_title_textColor));

        UiState.addPanel(new PanelData("imgly_tool_text_font", TextFontOptionToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_font", StringResources.pesdk_text_title_font));

        UiState.addPanel(new PanelData("imgly_tool_text_options", TextOptionToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_options", StringResources.pesdk_text_title_options));

        UiState.addPanel(new PanelData("imgly_tool_text", TextToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text", StringResources.pesdk_text_title_input));
    }
}
