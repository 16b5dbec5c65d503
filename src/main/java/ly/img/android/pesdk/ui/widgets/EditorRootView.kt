package ly.img.android.pesdk.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * The root of the editor's layout. It subscribes to the editor's events while attached; the
 * export handler (ExportStateHandler) hands it the [ProgressState] on EXPORT_START and
 * EXPORT_FINISH, and while an export runs the tools below it get no touches.
 */
open class EditorRootView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    var isExporting = false
        /**
         * Changed only through updateExportState.
         */
        private set

    fun updateExportState(progressState: ProgressState) {
        isExporting = progressState.isExporting
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        isExporting || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean =
        isExporting || super.onTouchEvent(event)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        StateHandler.findInContext(context).observers.dispatch(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        StateHandler.findInContext(context).observers.apply(this)
    }
}
