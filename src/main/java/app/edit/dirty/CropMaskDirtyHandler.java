/*
 * Flags a crop mask operation as dirty for either of two sync events, the transform aspect and the
 * export start. k0 and q0 have identical bodies that cast and flag. add applies the same rule to
 * an operation registered while either name sits in activeEvents.
 */
package app.edit.dirty;

import app.state.EventSynchronizer;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_START;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.pesdk.backend.operator.rox.RoxCropMaskOperation;

/**
 * Mark the operation as dirty when a state was changed
 */
@Deprecated
public class CropMaskDirtyHandler extends EventSynchronizer implements $EventCall_ProgressState_EXPORT_START.Synchrony, $EventCall_TransformSettings_ASPECT.Synchrony {
  /**
   * Both names are reported together. Whichever one fires, the effect is the same, so their order
   * here has no bearing on behaviour.
   */
  public static final String[] eventNames = {
      "ProgressState.EXPORT_START",
      "TransformSettings.ASPECT",
  };
  public static final String[] emptyNames = {};

  @Override
  public String[] getEvents() {
    return emptyNames;
  }

  @Override
  public String[] getSyncEvents() {
    return eventNames;
  }

  @Override
  public void k0(Object object) {
    RoxCropMaskOperation operation = (RoxCropMaskOperation) object;

    operation.flagAsDirty();
  }

  @Override
  public void q0(Object object) {
    RoxCropMaskOperation operation = (RoxCropMaskOperation) object;

    operation.flagAsDirty();
  }

  @Override
  public synchronized void add(Object object) {
    RoxCropMaskOperation operation = (RoxCropMaskOperation) object;

    super.add(operation);

    // The names are tested in the reverse of the array order. Because of ||, at most one
    // flagAsDirty call happens even if both are active.
    if (activeEvents.contains("TransformSettings.ASPECT") ||
        activeEvents.contains("ProgressState.EXPORT_START")) {
      operation.flagAsDirty();
    }
  }

}
