/*
 * Keeps a ColorViewHolder in step with the color pipette state. The subscribed list names the
 * smooth-color and position events. add registers a holder with the inherited synchronizer and at
 * once replays whichever of those events is currently active. The one-letter overrides forward to
 * the holder's matching refresh method.
 */
package app.ui.events;

import ly.img.android.events.$EventCall_ColorPipetteState_POSITION;
import ly.img.android.events.$EventCall_ColorPipetteState_SMOOTH_COLOR;
import ly.img.android.pesdk.ui.viewholder.ColorViewHolder;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

@Deprecated
public class ColorPipetteHandler extends EventSynchronizer
    implements $EventCall_ColorPipetteState_SMOOTH_COLOR.MainThread,
    $EventCall_ColorPipetteState_POSITION.MainThread {

  public static final String[] NO_EVENTS = new String[0];
  public static final String[] SUBSCRIBED_EVENTS = new String[]{"ColorPipetteState.SMOOTH_COLOR",
      "ColorPipetteState.POSITION"};

  @Override
  public String[] getEvents() {
    return SUBSCRIBED_EVENTS;
  }

  @Override
  public synchronized void add(final Object callback) {
    // The cast throws ClassCastException for any callback that is not a ColorViewHolder, before
    // super.add registers anything.
    final ColorViewHolder holder = (ColorViewHolder) callback;
    super.add(holder);

    // Position is posted before smooth color, and each replay goes through runOnMainThread, so the
    // holder's view methods run on the main thread.
    if (activeEvents.contains("ColorPipetteState.POSITION")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          holder.onPositionChanged();
        }
      });
    }
    if (activeEvents.contains("ColorPipetteState.SMOOTH_COLOR")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          holder.onColorValueChanged();
        }
      });
    }
  }

  @Override
  public String[] getSyncEvents() {
    // Returns the shared empty array, so this handler lists no sync events.
    return NO_EVENTS;
  }

  @Override
  public void w(Object callback) {
    ((ColorViewHolder) callback).onColorValueChanged();
  }

  @Override
  public void x0(Object callback) {
    ((ColorViewHolder) callback).onPositionChanged();
  }
}
