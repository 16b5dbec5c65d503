package app.gesture.touch

import android.graphics.Rect
import kotlin.math.PI
import kotlin.math.sqrt

object GeometryUtils {

    /**
     * If [y] or [yEnd] lies inside the given [Rect] [rect], moves its top edge to [yEnd] or its bottom edge to [y],
     * depending on which side of the rect center the line center lies.
     */
    fun snapRectEdge(rect: Rect, y: Float, yEnd: Float) {
        // Only the y coordinates count: x is fixed to rect.left, which passes the half-open x test
        // whenever the rect has width. An empty rect is never changed.
        val rectCenterY = rect.centerY()
        val lineCenterY = ((y + yEnd) * 0.5f)

        if (rect.contains(rect.left, Math.round(y)) || rect.contains(rect.left, Math.round(yEnd))) {
            // Example: top 0, bottom 100, y 10, yEnd 30: the line center 20 is above the rect
            // center 50, so top becomes 30.
            if (lineCenterY < rectCenterY) {
                rect.top = Math.round(yEnd)
            } else {
                rect.bottom = Math.round(y)
            }
        }
    }

    /**
     * Returns the distance between two points.
     */
    fun distance(x: Float, y: Float, x2: Float, y2: Float): Float {
        val a = x - x2
        val b = y - y2
        // Example: (0, 0) to (3, 4) gives 5.
        return sqrt(b * b + a * a)
    }


    /**
     * Converts the given [value] to a snapped value.
     * In the given [sortedSnapPoints] array it looks to the next value until one of them is inside the snapping range.
     * [sortedSnapPoints] must be sorted in ascending order.
     *
     * @param wrapAround Whether to wrap around all points.
     * @return Returns a modified [value].
     */
    fun snapToPoints(value: Float, sortedSnapPoints: FloatArray, range: Float, wrapAround: Boolean, snapped: BooleanArray?): Float {
        val endIndex = sortedSnapPoints.lastIndex
        // Reset first so the flag stays false unless a branch below snaps. Needs a non-empty
        // points array and, if given, a flag array with at least one slot.
        snapped?.set(0, false)
        var nextVal: Float
        // Below the first point: a value within range of it snaps to it, otherwise it is shifted
        // up by range.
        if (sortedSnapPoints[0] > value) {
            nextVal = if (value >= sortedSnapPoints[0] - range) {
                snapped?.set(0, true)
                sortedSnapPoints[0]
            } else {
                value + range
            }
        } else {
            nextVal = value
            for (i in 0 until endIndex) {
                val previousVal = sortedSnapPoints[i]
                val nextValueRaw = sortedSnapPoints[i + 1]
                val previousValueMax = previousVal + range
                var nextValMin = nextValueRaw - range
                var nextValueMax = nextValueRaw
                if (wrapAround) {
                    val diff = range * 2
                    nextValMin += diff
                    nextValueMax = diff + nextValueRaw
                    // With wrapAround, interval i is offset by i * 2 * range, so the value is
                    // moved back by that offset before testing.
                    nextVal = value - i * range * 2
                }

                if (nextVal in previousVal..nextValueMax) {
                    // Between the two snap zones the value is mapped onto the interval. Within
                    // range of either end it snaps to that point.
                    return if (nextVal in previousValueMax..nextValMin) {
                        mapRange(nextVal, previousValueMax, nextValMin, previousVal, nextValueRaw)
                    } else if (nextVal <= previousValueMax) {
                        snapped?.set(0, true)
                        previousVal
                    } else {
                        snapped?.set(0, true)
                        nextValueRaw
                    }
                }
            }
            // Past the last interval the value is lowered by 3 * range and clamped up to the last
            // point.
            nextVal -= 3 * range
            if (nextVal <= sortedSnapPoints.last()) {
                snapped?.set(0, true)
                nextVal = sortedSnapPoints.last()
            }
        }
        return nextVal
    }

    /**
     * Reverses [snapToPoints]: maps [value] back from the snapped range of [sortedSnapPoints] to the unsnapped one.
     */
    fun snapToNearestPoint(value: Float, sortedSnapPoints: FloatArray, range: Float, wrapAround: Boolean): Float {
        if (sortedSnapPoints.isEmpty()) throw NoSuchElementException("Array is empty.")
        if (sortedSnapPoints[0] > value) {
            return value - range
        }
        val endIndex = sortedSnapPoints.lastIndex
        for (i in 0 until endIndex) {
            val previousVal = sortedSnapPoints[i]
            val nextValueRaw = sortedSnapPoints[i + 1]
            var previousValueMax = previousVal + range
            var nextValMin = nextValueRaw - range
            val wrapShift: Float
            if (wrapAround) {
                wrapShift = i * range * 2
                previousValueMax += wrapShift
                nextValMin += wrapShift + range * 2
            } else {
                wrapShift = 0f
            }

            if (value in previousVal..nextValueRaw) {
                return when {
                    // Values within 0.00001 of an interval end return that end exactly instead of
                    // going through mapRange.
                    value <= previousVal + 0.00001f -> previousVal + wrapShift
                    value >= nextValueRaw - 0.00001f -> nextValueRaw + wrapShift + if (wrapAround) range * 2f else 0f
                    else -> mapRange(value, previousVal, nextValueRaw, previousValueMax, nextValMin)
                }
            }
        }
        return if (wrapAround) value + (sortedSnapPoints.size - 1) * range * 2 + range else value
    }

    /**
     * Returns the angle in degrees for an arc with the given [radius] and [arcLength].
     */
    fun angleForArc(radius: Float, arcLength: Float): Float {
        // A zero radius returns 0 instead of dividing by zero. Example: radius 1, arcLength PI
        // gives 180.
        return if (radius != 0f) {
            (arcLength * 360.0 / (radius * PI * 2.0)).toFloat()
        } else {
            0f
        }
    }
}
