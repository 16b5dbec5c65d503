/*
 * Keeps an ImageFilterViewHolder in step with the filter intensity. add registers the holder and,
 * when the intensity event is active, posts onValueChanged with the FilterSettings found by the
 * state handler. The override d makes the same call for a holder passed to it.
 */
package app.ui.events;

import ly.img.android.events.$EventCall_FilterSettings_INTENSITY;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.ui.viewholder.ImageFilterViewHolder;
import ly.img.android.pesdk.utils.ThreadUtils;

import app.state.EventSynchronizer;

@Deprecated
public class FilterIntensityHandler extends EventSynchronizer
    implements $EventCall_FilterSettings_INTENSITY.MainThread {

  public static final String[] NO_EVENTS = new String[0];
  public static final String[] SUBSCRIBED_EVENTS = new String[]{"FilterSettings.INTENSITY"};

  @Override
  public String[] getEvents() {
    return SUBSCRIBED_EVENTS;
  }

  @Override
  public synchronized void add(final Object callback) {
    // A callback of any other type fails this cast before it is registered.
    final ImageFilterViewHolder holder = (ImageFilterViewHolder) callback;
    super.add(holder);
    if (activeEvents.contains("FilterSettings.INTENSITY")) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          // FilterSettings is looked up when the runnable runs, not when add is called, so the
          // holder gets the state current at that moment.
          holder.onValueChanged(stateHandler.findState(FilterSettings.class));
        }
      });
    }
  }

  @Override
  public void d(Object callback) {
    ((ImageFilterViewHolder) callback).onValueChanged(stateHandler.findState(FilterSettings.class));
  }

  /**
   * The empty array means no sync events are listed here.
   */
  @Override
  public String[] getSyncEvents() {
    return NO_EVENTS;
  }
}
