/*
 * Flags a layer combine operation as dirty for any of five sync events: layer list changes,
 * history creation, layer preview invalidation, transformation changes and canvas mode. The base
 * synchronizer learns the names from getSyncEvents. Each of the five callbacks is a plain cast and
 * flagAsDirty, with no distinction between events. add brings a late-registered operation up to
 * date by flagging it when any of the five names is already recorded in activeEvents.
 */
package app.edit.dirty;

import app.state.EventSynchronizer;
import ly.img.android.events.$EventCall_EditorShowState_CANVAS_MODE;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_TransformSettings_TRANSFORMATION;
import ly.img.android.pesdk.backend.operator.rox.RoxLayerCombineOperation;

@Deprecated
public class LayerCombineDirtyHandler extends EventSynchronizer implements $EventCall_LayerListSettings_LAYER_LIST.Synchrony, $EventCall_HistoryState_HISTORY_CREATED.Synchrony, $EventCall_LayerListSettings_PREVIEW_DIRTY.Synchrony, $EventCall_TransformSettings_TRANSFORMATION.Synchrony, $EventCall_EditorShowState_CANVAS_MODE.Synchrony {
  /**
   * These five names must match the strings tested in add. A name added here but not there would
   * be delivered to a callback but not replayed for new operations.
   */
  public static final String[] eventNames = {
      "LayerListSettings.LAYER_LIST",
      "HistoryState.HISTORY_CREATED",
      "LayerListSettings.PREVIEW_DIRTY",
      "TransformSettings.TRANSFORMATION",
      "EditorShowState.CANVAS_MODE",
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

  /**
   * B, Q, n, p and u share this body. Any one of the five events therefore leads to the same
   * single flag.
   */
  @Override
  public void B(Object object) {
    RoxLayerCombineOperation operation = (RoxLayerCombineOperation) object;

    operation.flagAsDirty();
  }

  @Override
  public void Q(Object object) {
    RoxLayerCombineOperation operation = (RoxLayerCombineOperation) object;

    operation.flagAsDirty();
  }

  @Override
  public void n(Object object) {
    RoxLayerCombineOperation operation = (RoxLayerCombineOperation) object;

    operation.flagAsDirty();
  }

  @Override
  public void p(Object object) {
    RoxLayerCombineOperation operation = (RoxLayerCombineOperation) object;

    operation.flagAsDirty();
  }

  @Override
  public void u(Object object) {
    RoxLayerCombineOperation operation = (RoxLayerCombineOperation) object;

    operation.flagAsDirty();
  }

  @Override
  public synchronized void add(Object object) {
    RoxLayerCombineOperation operation = (RoxLayerCombineOperation) object;

    super.add(operation);

    // One || chain over all five names. Any match, for example only
    // TransformSettings.TRANSFORMATION being active, gives exactly one flagAsDirty call.
    if (activeEvents.contains("EditorShowState.CANVAS_MODE") ||
        activeEvents.contains("HistoryState.HISTORY_CREATED") ||
        activeEvents.contains("LayerListSettings.LAYER_LIST") ||
        activeEvents.contains("LayerListSettings.PREVIEW_DIRTY") ||
        activeEvents.contains("TransformSettings.TRANSFORMATION")) {
      operation.flagAsDirty();
    }
  }

}
