/*
 * Keeps an OverlayViewHolder in step with the overlay intensity. add registers the holder and, if
 * the intensity event is currently active, replays it on the main thread. The override Y passes
 * the OverlaySettings found by the state handler to the holder's onValueChanged.
 */
package app.ui.events;

import ly.img.android.events.$EventCall_OverlaySettings_INTENSITY;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.ui.viewholder.OverlayViewHolder;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

@Deprecated
public class OverlayIntensityHandler extends EventSynchronizer
    implements $EventCall_OverlaySettings_INTENSITY.MainThread {

  public static final String[] NO_EVENTS = new String[0];
  public static final String[] SUBSCRIBED_EVENTS = new String[]{"OverlaySettings.INTENSITY"};

  @Override
  public String[] getEvents() {
    return SUBSCRIBED_EVENTS;
  }

  @Override
  public void Y(Object callback) {
    ((OverlayViewHolder) callback).onValueChanged(stateHandler.findState(OverlaySettings.class));
  }

  @Override
  public synchronized void add(final Object callback) {
    // A callback of any other type throws ClassCastException here, before super.add.
    final OverlayViewHolder holder = (OverlayViewHolder) callback;
    super.add(holder);
    if (activeEvents.contains("OverlaySettings.INTENSITY")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          // The settings are read when this runs on the main thread, not when add was called.
          holder.onValueChanged(stateHandler.findState(OverlaySettings.class));
        }
      });
    }
  }

  @Override
  public String[] getSyncEvents() {
    // Returns the shared empty array: no sync events.
    return NO_EVENTS;
  }
}
