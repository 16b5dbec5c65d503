package editor.overlay.handles

import app.gesture.touch.TransformedVector

/**
 * Base class for handles that can be touched.
 *
 */
abstract class TouchableHandle : TransformableElement() {

    /**
     * The id is used to distinguish the different handles.
     */
    var handleId: Int = -1

    /**
     * Whether this element can be hit, otherwise [hitDistance] returns Float.MAX_VALUE.
     */
    var inverseHit = false

    /** True while the handle is shown for a layer; [attachedId] names that layer. */
    var attached = false
    var attachedId = -1

    open fun attach(attachId: Int) {
        attached = true
        attachedId = attachId
    }

    open fun detach() {
        attached = false
    }

    /**
     * Calculates the distance between vector and element.
     */
    abstract fun distanceTo(vector: TransformedVector): Float

    /**
     * Calculates the distance of a vector to this element, mapped by the inverse of the transform matrix.
     */
    open fun hitDistance(vector: TransformedVector): Float {
        // inverseHit gates hit testing. When it is false the handle is never touched.
        if (inverseHit) {
            val inverse = inverseMatrix
            transformMatrix.invert(inverse)
            // Maps the local distance back through the inverse transform to get a distance
            // comparable in the same units as the touch slop.
            return inverse.mapRadius(distanceTo(vector))
        }

        return Float.MAX_VALUE
    }

    open fun isTouched(vector: TransformedVector): Boolean {
        // A touch within 20dp of the handle counts as a hit.
        val maxEdgeDistance = 20 * density
        return maxEdgeDistance >= hitDistance(vector)
    }
}
