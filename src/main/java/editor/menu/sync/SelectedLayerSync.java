/*
 * Keeps the UiStateMenu tool in step with the selected layer: e0 calls selectToolForLayer with the
 * current LayerListSettings, and add repeats that call for a newly added menu when the event is
 * already active.
 */
package editor.menu.sync;

import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

@Deprecated
public class SelectedLayerSync extends EventSynchronizer implements $EventCall_LayerListSettings_SELECTED_LAYER.MainThread {
   public static final String[] MAIN_THREAD_EVENTS = new String[]{"LayerListSettings.SELECTED_LAYER"};
   public static final String[] NO_EVENTS = new String[0];

   @Override
   public void e0(Object target) {
      ((UiStateMenu)target).selectToolForLayer(this.stateHandler.findState(LayerListSettings.class));
   }

   @Override
   public String[] getEvents() {
      return MAIN_THREAD_EVENTS;
   }

   @Override
   public String[] getSyncEvents() {
      return NO_EVENTS;
   }

   @Override
   public synchronized void add(Object target) {
      final UiStateMenu menu = (UiStateMenu)target;
      super.add(menu);
      // This literal must match the MAIN_THREAD_EVENTS entry, or newly added menus stop getting
      // the catch-up call.
      if(this.activeEvents.contains("LayerListSettings.SELECTED_LAYER")) {
         ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
               // findState runs when the posted task runs, so it reads the settings current at
               // that moment, not at add time.
               menu.selectToolForLayer(SelectedLayerSync.this.stateHandler.findState(LayerListSettings.class));
            }
         });
      }

   }
}
