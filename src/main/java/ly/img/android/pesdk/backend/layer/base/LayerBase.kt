/*
 * Base for canvas layers that link a visibility flag to registration as an overlay drawer in the
 * EditorShowState, which is found lazily through the state handler. isActive attaches and
 * isFinished detaches, each acting only when attachedToUI actually changes and returning whether
 * it did. setVisible updates the drawer list at once only while attached; otherwise onAttachedToUI
 * applies the stored flag later.
 */
package ly.img.android.pesdk.backend.layer.base

import android.graphics.Canvas

import androidx.annotation.Keep

import app.core.AppContext
import app.editor.CanvasDrawable
import app.layer.base.LayerI
import app.state.HasStateHandler

import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/** @suppress */
abstract class LayerBase @Keep constructor(override var stateHandler: StateHandler) : CanvasDrawable, LayerI, HasStateHandler {

  @JvmField
  var visible = false

  var attachedToUI = false

  @JvmField
  var activated = false

  @JvmField
  var density = AppContext.getResources().displayMetrics.density

  override fun drawUi(canvas: Canvas) {}

  /**
   * Returns true only on the call that attaches; a repeat call while attached does nothing and
   * returns false.
   */
  override fun isActive(): Boolean {
    return if (!attachedToUI) {
      attachedToUI = true
      onAttachedToUI(stateHandler)
      stateHandler.observers.dispatch(this)
      true
    } else {
      false
    }
  }

  /**
   * Observers are released before onDetachedFromUI runs, the reverse of the attach order.
   */
  override fun isFinished(): Boolean {
    return if (attachedToUI) {
      attachedToUI = false
      stateHandler.observers.apply(this)
      onDetachedFromUI(stateHandler)
      true
    } else {
      false
    }
  }

  override fun deactivate() { activated = false }

  override fun activate() { activated = true }

  fun invalidateOverlay() {
    editorShowState.notifyChanged("EditorShowState.UI_OVERLAY_INVALID")
  }

  fun setVisible(visible: Boolean) {
    this.visible = visible
    if (!attachedToUI) return
    if (visible) editorShowState.addOverlayDrawer(this)
    else editorShowState.removeOverlayDrawer(this)
  }

  @Keep
  open fun onAttachedToUI(stateHandler: StateHandler) {
    if (visible) editorShowState.addOverlayDrawer(this)
    else editorShowState.removeOverlayDrawer(this)
  }

  @Keep
  open fun onDetachedFromUI(stateHandler: StateHandler) {
    editorShowState.removeOverlayDrawer(this)
  }

  override fun onSizeChanged(width: Int, height: Int) {}

  val editorShowState: EditorShowState by lazy { stateHandler.findState(EditorShowState::class.java) }
}
