package app.editor.state

import android.animation.ValueAnimator
import app.util.pool.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState

/**
 * Updates EditorShowState.canvasTransformation and notifies of the state change.
 */
class TransformationUpdateListener(
    private val state: EditorShowState
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must animate Transformation values, otherwise this cast throws.
        val value = animation.animatedValue as Transformation
        state.canvasTransformation = value
        // Listeners are notified on every animation frame.
        state.notifyChanged("EditorShowState.TRANSFORMATION")
    }
}
