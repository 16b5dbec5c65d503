package app.ui.resources3;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.FilterToolPanel;

public final class FilterPanelRegistration {
    static {
        // The panel and the title are registered under the same key string. Changing one key
        // without the other leaves that panel and its title unlinked.
        UiState.w(new PanelData("imgly_tool_filter", FilterToolPanel.class));
        UiState.y(new TitleData("imgly_tool_filter", StringIds.pesdk_filter_title_name));
    }
}
