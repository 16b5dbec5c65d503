/*
 * As a main-thread runnable, borrows one pooled MultiRect, hands it first to applyTransformRect
 * and then to applyCropRect with false, and recycles it.
 */
package app.editor.state

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Obtains MultiRect, applies data and recycles.
 */
class ApplyRectRunnable(
    private val state: EditorShowState
) : ThreadUtils.MainThreadRunnable() {
    override fun run() {
        val obtain = MultiRect.obtain()
        state.applyTransformRect(obtain)
        state.applyCropRect(obtain, false)
        obtain.recycle2()
    }
}
