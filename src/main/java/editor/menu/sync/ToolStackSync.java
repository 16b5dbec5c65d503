/*
 * Names a UiState after the asset id of UiStateMenu's current tool: the tool-stack event is listed
 * only in getSyncEvents, dispatchSynchronously sets the name, and add sets it at once for a newly
 * added state when activeEvents holds that event.
 */
package editor.menu.sync;

import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

import app.state.EventSynchronizer;

@Deprecated
public class ToolStackSync extends EventSynchronizer implements $EventCall_UiStateMenu_TOOL_STACK_CHANGED.Synchrony {
   public static final String[] NO_EVENTS = new String[0];
   public static final String[] TOOL_STACK_EVENTS = new String[]{"UiStateMenu.TOOL_STACK_CHANGED"};

   @Override
   public void dispatchSynchronously(Object target) {
      UiState state = (UiState)target;
      UiStateMenu menu = this.stateHandler.findState(UiStateMenu.class);
      state.setName(menu.getCurrentToolData().getAssetId());
   }

   @Override
   public String[] getEvents() {
      return NO_EVENTS;
   }

   @Override
   public String[] getSyncEvents() {
      return TOOL_STACK_EVENTS;
   }

   @Override
   public synchronized void add(Object target) {
      UiState state = (UiState)target;
      super.add(state);
      // Unlike SelectedLayerSync, this catch-up runs inline inside the synchronized add rather
      // than being posted to the main thread.
      if(this.activeEvents.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
         UiStateMenu menu = this.stateHandler.findState(UiStateMenu.class);
         state.setName(menu.getCurrentToolData().getAssetId());
      }

   }
}
