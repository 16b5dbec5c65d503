/*
 * Ties frame settings objects to the aspect event. Each added object is stored in the inherited
 * weak set. When the aspect name is active, the frame config is chosen again from the transform
 * settings and asset config found through the state handler. getEvents returns an empty list,
 * since nothing here is posted to the main thread.
 */
package app.editor.state;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;

import app.state.EventSynchronizer;

@Deprecated
public class FrameSettingsAccessor extends EventSynchronizer implements
    $EventCall_TransformSettings_ASPECT.Synchrony
{
  public static final String[] triggerEvents = {
      "TransformSettings.ASPECT",
  };
  public static final String[] noEvents = {};

  @Override
  public String[] getEvents() {
    return noEvents;
  }

  @Override
  public synchronized void add(final Object object) {
    final FrameSettings state = (FrameSettings) object;
    super.add(state);

    // An object added while the aspect event is already active gets the same selection at once.
    if (activeEvents.contains("TransformSettings.ASPECT")) {
      state.selectFrameConfig(
          stateHandler.findState(TransformSettings.class),
          stateHandler.findState(AssetConfig.class)
      );
    }
  }

  @Override
  public void k0(Object state) {
    FrameSettings folder = (FrameSettings) state;
    folder.selectFrameConfig(
        stateHandler.findState(TransformSettings.class),
        stateHandler.findState(AssetConfig.class));
  }

  @Override
  public String[] getSyncEvents() {
    return triggerEvents;
  }
}
