/*
 * Registers the filter tool panel and its title under one id when the class initializes.
 */
package app.ui.resources3;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.FilterToolPanel;

import app.ui.resources.StringIds;

public final class FilterPanelRegistration {
    static {
        UiState.addPanel(new PanelData("imgly_tool_filter", FilterToolPanel.class));
        // The imported app.ui.resources.StringIds shadows this package's own StringIds, so the
        // title id comes from the imported class.
        UiState.addTitle(new TitleData("imgly_tool_filter", StringIds.pesdk_filter_title_name));
    }
}
