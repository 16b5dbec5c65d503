/*
 * Keeps each layer list's bounds matched to the editor's image rect. The rect name is the only
 * main-thread event here, and both the callback and add call updateLayerBounds with the editor
 * show state taken from the state handler.
 */
package app.editor.state;

import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

@Deprecated
public class LayerListListener extends EventSynchronizer implements
    $EventCall_EditorShowState_IMAGE_RECT.MainThread
{
  public static final String[] noEvents = {
  };
  public static final String[] imageRectEvents = {
      "EditorShowState.IMAGE_RECT",
  };

  @Override
  public String[] getEvents() {
    return imageRectEvents;
  }

  @Override
  public void M(Object object) {
    ((LayerListSettings) object).updateLayerBounds(stateHandler.findState(EditorShowState.class));
  }

  @Override
  public synchronized void add(final Object object) {
    final LayerListSettings state = (LayerListSettings) object;
    super.add(state);
    // A list added while the rect event is active is not updated inline: its bounds are updated by
    // a runnable posted to the main thread, matching the main-thread kind of this event.
    if (activeEvents.contains("EditorShowState.IMAGE_RECT")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          state.updateLayerBounds(stateHandler.findState(EditorShowState.class));
        }
      });
    }
  }

  @Override
  public String[] getSyncEvents() {
    return noEvents;
  }
}
