/*
 * Registers OverlayToolPanel and its title under one key, "imgly_tool_overlay", in a static block
 * that runs once, when the JVM initializes this class.
 */
package editor.overlay.resources;

import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.panels.OverlayToolPanel;

public final class OverlayToolRegistration {
   static {
      UiState.addPanel(new PanelData("imgly_tool_overlay", OverlayToolPanel.class));
      UiState.addTitle(new TitleData("imgly_tool_overlay", StringIds.pesdk_overlay_title_name));
   }
}
