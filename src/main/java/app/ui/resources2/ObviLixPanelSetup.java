/*
 * Registers two panel classes and a title for each with UiState once, when this class is
 * initialized. Each title uses the same string key as its panel, so the key in each addPanel and
 * addTitle pair must stay identical.
 */
package app.ui.resources2;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.ObviLixOptionToolPanel;
import ly.img.android.pesdk.ui.panels.ObviLixToolPanel;

public final class ObviLixPanelSetup {
    static {
        UiState.addPanel(new PanelData("imgly_tool_text_design_options", ObviLixOptionToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_design_options", StringIds.pesdk_obviLix_title_options));

        UiState.addPanel(new PanelData("imgly_tool_text_design", ObviLixToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_text_design", StringIds.pesdk_obviLix_title_input));
    }
}
