/*
 * Provides a preview view that marks its show state dirty and ready when created, then on each
 * resize stores its on-screen rectangle in that state.
 */
package ly.img.android.pesdk.backend.views

import android.content.Context
import android.util.AttributeSet
import app.editor.EditorPreviewView

class EditorPreview(
  context: Context,
  attrs: AttributeSet?
) : EditorPreviewView(context, attrs) {

  init {
    val showState = getShowState()
    showState.isDirty = true
    showState.notifyChanged("EditorShowState.IS_READY")
  }

  public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    val loc = IntArray(2)

    getLocationOnScreen(loc)
    val s = getShowState()
    // The rectangle uses screen coordinates, so it spans from the view's screen origin to origin
    // plus w and h.
    s.viewRect.set(loc[0], loc[1], loc[0] + w, loc[1] + h)

    s.notifyChanged("EditorShowState.CHANGE_SIZE")
    getShowState().notifyChanged("EditorShowState.PREVIEW_DIRTY")
  }
}
