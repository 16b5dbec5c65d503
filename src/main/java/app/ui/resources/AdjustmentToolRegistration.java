/*
 * Registers a panel entry and a title entry with UiState under the shared key
 * "imgly_tool_adjustment", but only when something causes this class to be initialized.
 */
package app.ui.resources;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel;

@SuppressWarnings("unused")
public final class AdjustmentToolRegistration {
    static {
        UiState.addPanel(new PanelData("imgly_tool_adjustment", AdjustmentToolPanel.class));
        UiState.addTitle(new TitleData("imgly_tool_adjustment", StringIds.pesdk_adjustments_title_name));
    }
}
