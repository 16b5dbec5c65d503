/*
 * Flags a screen operation as dirty whenever EditorShowState.PREVIEW_DIRTY is delivered. L
 * performs the flag. add flags a newly added operation straight away when that name is already in
 * activeEvents, so it does not wait for the next preview change.
 */
package app.edit.dirty;

import app.state.EventSynchronizer;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_DIRTY;
import ly.img.android.pesdk.backend.operator.rox.RoxScreenOperation;

/**
 * Mark the operation as dirty when PREVIEW_DIRTY was fired or a state was changed
 */
@Deprecated
public class ScreenDirtyHandler extends EventSynchronizer implements $EventCall_EditorShowState_PREVIEW_DIRTY.Synchrony {
  public static final String[] eventNames = {
      "EditorShowState.PREVIEW_DIRTY",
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
  public void L(Object object) {
    RoxScreenOperation operation = (RoxScreenOperation) object;

    operation.flagAsDirty();
  }

  @Override
  public synchronized void add(Object object) {
    // A non-RoxScreenOperation argument fails here with ClassCastException, before super.add is
    // reached.
    RoxScreenOperation operation = (RoxScreenOperation) object;

    super.add(operation);

    // Without this check, an operation added after PREVIEW_DIRTY fired would stay clean until the
    // event fired again.
    if (activeEvents.contains("EditorShowState.PREVIEW_DIRTY")) {
      operation.flagAsDirty();
    }
  }

}
