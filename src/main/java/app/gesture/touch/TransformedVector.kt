/*
 * Keeps a vector made of a position, a rotation and two radii in both a source space and a
 * destination space, linked by a transformation and its inverse, and converts between the spaces
 * lazily. Each quantity is a pair of caches. A setter writes one side, clears its dirty flag and,
 * through onSet, marks the opposite side dirty. A getter on a dirty side recomputes it by mapping
 * the other side through transformation or inverseTransformation. Changing the transformation
 * re-marks each pair so that its clean side is kept, and instances are pooled through the
 * companion VectorPool.
 */
package app.gesture.touch

import app.util.pool.ObjectPool
import app.util.pool.Poolable
import app.util.pool.Resettable
import app.util.pool.Transformation
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.max
import kotlin.math.min

/**
 * threadSafe defaults to false, which is also what VectorPool's factory uses; with true, the
 * setters and cached getters that branch on it run their bodies under lock.
 */
class TransformedVector(threadSafe: Boolean = false) : Poolable, Resettable {
    /**
     * Checked at the start of each locking setter and cached getter to choose between the plain
     * body and the same body inside lock.withLock.
     */
    private var threadSafe: Boolean = threadSafe
    /**
     * Must be reentrant because locked methods call other locked methods while holding it, for
     * example setSourcePositionPartial calls setSourceRotation inside its locked block.
     */
    private val lock = ReentrantLock()
    /**
     * Size of the source space in absolute units: setSourceVector multiplies a normalized x by the
     * width and y by the height, and the normalized getters divide by them; the 1.0 default makes
     * normalized and absolute values equal.
     */
    var sourceContextWidth = 1.0
    var sourceContextHeight = 1.0
    private var parent: Poolable? = null
    /**
     * Maps source values to destination values for every destination-side cache; as a val it is
     * only ever changed in place by updateTransformation.
     */
    val transformation: Transformation = Transformation.obtainPermanent()
    /**
     * Kept matching transformation by updateTransformation and used by the source-side caches to
     * map destination values back.
     */
    val inverseTransformation: Transformation = Transformation.obtainPermanent()

    /**
     * Sets the source radius while keeping the ratio between sourceRadius and sourceWidth, so the
     * larger of the two becomes radius. Example: raw 4 and width 2 give a scale of 2, and radius
     * 10 stores raw 10 and width 5; with raw 2 and width 4 the scale is 0.5, so raw becomes 5 and
     * width 10. Both getters may first recompute dirty values from the destination side.
     */
    fun setSourceRadius(radius: Float) {
        val sourceXScale = getSourceRadiusRaw() / getSourceWidth()
        // Scale Factor
        val scaleFactorXY = if (sourceXScale.isInfinite() || sourceXScale.isNaN()) {
            1f
        } else {
            sourceXScale
        }
        // Equal values take this branch; a NaN raw makes the comparison false, so the else branch
        // runs with the fallback scale of 1 and both fields become radius.
        if (getSourceRadiusRaw() >= getSourceWidth()) {
            setSourceRadiusRaw(radius)
            setSourceWidth(radius / scaleFactorXY)
        } else {
            setSourceRadiusRaw(radius * scaleFactorXY)
            setSourceWidth(radius)
        }
    }

    /**
     * Same proportional update as setSourceRadius, but for the destination pair
     * destinationRadiusRef and the value behind getSourceHeight, whose larger value
     * getDestinationRadius reports. Example: destination raw 6 and height 3 give a scale of 2, so
     * radius 8 stores raw 8 and height 4.
     */
    fun setDestinationRadiusScaled(radius: Float) {
        val sourceXScale = getDestinationRadiusRaw() / getSourceHeight()
        // Scale Factor
        val scaleFactorXY = if (sourceXScale.isInfinite() || sourceXScale.isNaN()) {
            1f
        } else {
            sourceXScale
        }
        if (getDestinationRadiusRaw() >= getSourceHeight()) {
            setDestinationRadius(radius)
            setSourceHeight(radius / scaleFactorXY)
        } else {
            setDestinationRadius(radius * scaleFactorXY)
            setSourceHeight(radius)
        }
    }

    /**
     * Writes source x, y and rotation together; each omitted argument defaults to its current
     * value, read before the body runs, so it is written back unchanged. Both coordinates are
     * overwritten, so no refresh of a dirty position is needed first.
     */
    fun setSourcePositionPartial(
        x: Float = getSourceX(),
        y: Float = getSourceY(),
        rotation: Float = getSourceRotation()
    ) {
        // The radius is never given here, so none of the radius branches apply
        val radiusX = Float.NaN
        val radiusY = Float.NaN
        if (!threadSafe) {
            if (!(radiusX.isInfinite() || radiusX.isNaN()) && (radiusY.isInfinite() || radiusY.isNaN())) {
                setSourceRadius(radiusX)
            } else if ((radiusX.isInfinite() || radiusX.isNaN()) && !(radiusY.isInfinite() || radiusY.isNaN())) {
                setSourceRadius(radiusY)
            } else if (!(radiusX.isInfinite() || radiusX.isNaN()) && !(radiusY.isInfinite() || radiusY.isNaN())) {
                setSourceRadiusRaw(radiusX)
                setSourceWidth(radiusY)
            }
            setSourceRotation(rotation)
            sourcePositionCache.value[0] = x
            sourcePositionCache.value[1] = y
            // Clearing dirty before onSet marks this side as the valid one; onSet then dirties
            // destinationPositionCache so the next destination read maps these coordinates through
            // transformation.
            sourcePositionCache.dirty = false
            sourcePositionCache.onSet()
        } else {
            // Same steps under the lock; the nested setter calls re-enter it.
            lock.withLock {
                if (!(radiusX.isInfinite() || radiusX.isNaN()) && (radiusY.isInfinite() || radiusY.isNaN())) {
                    setSourceRadius(radiusX)
                } else if ((radiusX.isInfinite() || radiusX.isNaN()) && !(radiusY.isInfinite() || radiusY.isNaN())) {
                    setSourceRadius(radiusY)
                } else if (!(radiusX.isInfinite() || radiusX.isNaN()) && !(radiusY.isInfinite() || radiusY.isNaN())) {
                    setSourceRadiusRaw(radiusX)
                    setSourceWidth(radiusY)
                }
                setSourceRotation(rotation)
                sourcePositionCache.value[0] = x
                sourcePositionCache.value[1] = y
                sourcePositionCache.dirty = false
                sourcePositionCache.onSet()
            }
        }
    }

    /**
     * Does not lock on its own; setTransformation wraps it when threadSafe is set. The held
     * transformation is updated before invert so the inverse matches it, and the dirty flags are
     * changed last so later reads use the new mapping.
     */
    fun updateTransformation(
        transformation: Transformation?,
        sourceContextWidth: Double,
        sourceContextHeight: Double
    ) {
        this.sourceContextWidth = sourceContextWidth
        this.sourceContextHeight = sourceContextHeight
        // A null argument resets the held transformation instead of setting it from the argument.
        if (transformation == null) {
            this.transformation.reset()
        } else {
            this.transformation.set(transformation)
        }
        this.transformation.invert(inverseTransformation)

        // Each pair keeps its clean side and re-derives the other. If the source radius is clean,
        // the destination turns dirty and is recomputed from it. If the source is dirty because
        // the destination was written last, the destination is marked clean and the source is
        // later recomputed through the new inverse. When both were clean the source side is kept;
        // when both were dirty, as after reset, the destination's stored value is taken as valid.
        destinationRadiusRef.dirty = !sourceRadiusRef.dirty
        // For the second radius the source side is destinationWidth, read by getSourceWidth, and
        // the destination side is destinationHeight, read by getSourceHeight.
        destinationHeight.dirty = !destinationWidth.dirty
        destinationPositionCache.dirty = !sourcePositionCache.dirty
        destinationRotationCache.dirty = !sourceRotationCache.dirty
    }

    /**
     * Writes destinationHeight, the destination side of the second radius pair; onSet dirties
     * destinationWidth, the value getSourceWidth reads.
     */
    fun setSourceHeight(radius: Float) {
        if (!threadSafe) {
            sourceHeight.value = radius
            sourceHeight.dirty = false
            sourceHeight.onSet()
        } else {
            lock.withLock {
                sourceHeight.value = radius
                sourceHeight.dirty = false
                sourceHeight.onSet()
            }
        }
    }

    /**
     * Every argument defaults to NaN, meaning leave unchanged; a given radius is passed as endX
     * with endY NaN, so it is applied proportionally through setDestinationRadiusScaled.
     */
    fun setPositionAndRadius(
        x: Float = Float.NaN,
        y: Float = Float.NaN,
        radius: Float = Float.NaN,
        rotation: Float = Float.NaN
    ) {
        setPositionRadiusRotation(x, y, radius, Float.NaN, rotation)
    }

    /**
     * Updates the destination side and skips every non-finite argument; when both endX and endY
     * are non-finite, both radii stay as they are.
     */
    fun setPositionRadiusRotation(
        x: Float,
        y: Float,
        endX: Float,
        endY: Float,
        rotation: Float
    ) {
        if (!threadSafe) {
            // When exactly one of endX and endY is finite, that value goes through
            // setDestinationRadiusScaled, keeping the destination radius pair in proportion.
            if ((endX.isInfinite() || endX.isNaN()) && !(endY.isInfinite() || endY.isNaN())) {
                setDestinationRadiusScaled(endY)
            } else if (!(endX.isInfinite() || endX.isNaN()) && (endY.isInfinite() || endY.isNaN())) {
                setDestinationRadiusScaled(endX)
            } else if (!(endX.isInfinite() || endX.isNaN()) && !(endY.isInfinite() || endY.isNaN())) {
                // When both are finite, endX sets destinationRadiusRef and endY sets the second
                // radius directly, with no ratio kept.
                setDestinationRadius(endX)
                setSourceHeight(endY)
            }
            // A non-finite rotation leaves the destination rotation unchanged.
            if ((rotation.isInfinite() || rotation.isNaN())) {
            } else {
                setDestinationRotation(rotation)
            }
            // changed records whether any coordinate was written, so the flag is cleared and onSet
            // runs once, and only when something was written.
            var changed = false
            if (!(x.isInfinite() || x.isNaN())) {
                // A dirty position is refreshed before one coordinate is written so the other
                // keeps its derived value. Example: if the source maps to destination (4, 6) and
                // only x = 10 is given, the array becomes (10, 6) rather than keeping an older y.
                getDestinationPosition()
                destinationPositionCache.value[0] = x
                changed = true
            }
            if (!(y.isInfinite() || y.isNaN())) {
                getDestinationPosition()
                destinationPositionCache.value[1] = y
                changed = true
            }
            if (changed) {
                destinationPositionCache.dirty = false
                destinationPositionCache.onSet()
            }
        } else {
            lock.withLock {
                if ((endX.isInfinite() || endX.isNaN()) && !(endY.isInfinite() || endY.isNaN())) {
                    setDestinationRadiusScaled(endY)
                } else if (!(endX.isInfinite() || endX.isNaN()) && (endY.isInfinite() || endY.isNaN())) {
                    setDestinationRadiusScaled(endX)
                } else if (!(endX.isInfinite() || endX.isNaN()) && !(endY.isInfinite() || endY.isNaN())) {
                    setDestinationRadius(endX)
                    setSourceHeight(endY)
                }
                if ((rotation.isInfinite() || rotation.isNaN())) {
                } else {
                    setDestinationRotation(rotation)
                }
                var changed = false
                if (!(x.isInfinite() || x.isNaN())) {
                    getDestinationPosition()
                    destinationPositionCache.value[0] = x
                    changed = true
                }
                if (!(y.isInfinite() || y.isNaN())) {
                    getDestinationPosition()
                    destinationPositionCache.value[1] = y
                    changed = true
                }
                if (changed) {
                    destinationPositionCache.dirty = false
                    destinationPositionCache.onSet()
                }
            }
        }
    }

    /**
     * Sets the raw destination radius directly, without the proportional handling of
     * setDestinationRadiusScaled; onSet dirties sourceRadiusRef.
     */
    fun setDestinationRadius(radius: Float) {
        if (!threadSafe) {
            destinationRadiusRef.value = radius
            destinationRadiusRef.dirty = false
            destinationRadiusRef.onSet()
        } else {
            lock.withLock {
                destinationRadiusRef.value = radius
                destinationRadiusRef.dirty = false
                destinationRadiusRef.onSet()
            }
        }
    }

    /**
     * Takes normalized source values and scales them into absolute source units: radii by
     * getMinSourceContext, x by the context width and y by the context height. Example: in a 1080
     * by 1920 context, x 0.5 with radiusX 0.1 and radiusY NaN stores x 540 and a proportional
     * radius of 108. Non-finite arguments leave their fields unchanged.
     */
    fun setSourceVector(
        x: Double,
        y: Double,
        radiusX: Double,
        radiusY: Double,
        rotation: Float
    ) {
        if (!threadSafe) {
            if ((radiusX.isInfinite() || radiusX.isNaN()) && !(radiusY.isInfinite() || radiusY.isNaN())) {
                // When only one radius is finite, it is applied through setSourceRadius, keeping
                // the ratio between sourceRadius and sourceWidth.
                setSourceRadius((getMinSourceContext() * radiusY).toFloat())
            } else if (!(radiusX.isInfinite() || radiusX.isNaN()) && (radiusY.isInfinite() || radiusY.isNaN())) {
                setSourceRadius((getMinSourceContext() * radiusX).toFloat())
            } else if (!(radiusX.isInfinite() || radiusX.isNaN()) && !(radiusY.isInfinite() || radiusY.isNaN())) {
                // When both are finite, radiusX sets sourceRadius and radiusY sets sourceWidth
                // directly.
                setSourceRadiusRaw((getMinSourceContext() * radiusX).toFloat())
                setSourceWidth((getMinSourceContext() * radiusY).toFloat())
            }
            if ((rotation.isInfinite() || rotation.isNaN())) {
            } else {
                setSourceRotation(rotation)
            }
            if ((x.isInfinite() || x.isNaN())) {
            } else {
                // A dirty position is refreshed first so the coordinate not written keeps its
                // derived value; after an x write has cleared the flag, the refresh before the y
                // write does nothing.
                getSourcePosition()
                sourcePositionCache.value[0] = (x * sourceContextWidth).toFloat()
                sourcePositionCache.dirty = false
                sourcePositionCache.onSet()
            }
            if ((y.isInfinite() || y.isNaN())) {
            } else {
                getSourcePosition()
                sourcePositionCache.value[1] = (y * sourceContextHeight).toFloat()
                sourcePositionCache.dirty = false
                sourcePositionCache.onSet()
            }
        } else {
            lock.withLock {
                if ((radiusX.isInfinite() || radiusX.isNaN()) && !(radiusY.isInfinite() || radiusY.isNaN())) {
                    setSourceRadius((getMinSourceContext() * radiusY).toFloat())
                } else if (!(radiusX.isInfinite() || radiusX.isNaN()) && (radiusY.isInfinite() || radiusY.isNaN())) {
                    setSourceRadius((getMinSourceContext() * radiusX).toFloat())
                } else if (!(radiusX.isInfinite() || radiusX.isNaN()) && !(radiusY.isInfinite() || radiusY.isNaN())) {
                    setSourceRadiusRaw((getMinSourceContext() * radiusX).toFloat())
                    setSourceWidth((getMinSourceContext() * radiusY).toFloat())
                }
                if ((rotation.isInfinite() || rotation.isNaN())) {
                } else {
                    setSourceRotation(rotation)
                }
                if ((x.isInfinite() || x.isNaN())) {
                } else {
                    getSourcePosition()
                    sourcePositionCache.value[0] = (x * sourceContextWidth).toFloat()
                    sourcePositionCache.dirty = false
                    sourcePositionCache.onSet()
                }
                if ((y.isInfinite() || y.isNaN())) {
                } else {
                    getSourcePosition()
                    sourcePositionCache.value[1] = (y * sourceContextHeight).toFloat()
                    sourcePositionCache.dirty = false
                    sourcePositionCache.onSet()
                }
            }
        }
    }

    /**
     * Passes radius as radiusX with radiusY NaN, so a finite radius takes the proportional
     * setSourceRadius path.
     */
    fun setSourceVectorPartial(x: Double, y: Double, radius: Double, rotation: Float) {
        setSourceVector(x, y, radius, Double.NaN, rotation)
    }

    /**
     * Writes destinationWidth, the source side of the second radius pair; onSet dirties
     * destinationHeight.
     */
    private fun setSourceWidth(radius: Float) {
        if (!threadSafe) {
            sourceWidth.value = radius
            sourceWidth.dirty = false
            sourceWidth.onSet()
        } else {
            lock.withLock {
                sourceWidth.value = radius
                sourceWidth.dirty = false
                sourceWidth.onSet()
            }
        }
    }

    /**
     * Overwrites both coordinates at once, so no refresh of a dirty array is needed; onSet dirties
     * the source position.
     */
    fun setDestinationPosition(x: Float, y: Float) {
        if (!threadSafe) {
            destinationPositionCache.value[0] = x
            destinationPositionCache.value[1] = y
            destinationPositionCache.dirty = false
            destinationPositionCache.onSet()
        } else {
            lock.withLock {
                destinationPositionCache.value[0] = x
                destinationPositionCache.value[1] = y
                destinationPositionCache.dirty = false
                destinationPositionCache.onSet()
            }
        }
    }

    /**
     * Adds the offsets to the current destination position, which is first recomputed from the
     * source if dirty. Example: (10, 20) moved by (3, -4) becomes (13, 16).
     */
    fun translateDestinationPosition(translateX: Float, translateY: Float) {
        val x = getDestinationX()
        val y = getDestinationY()
        if (!threadSafe) {
            destinationPositionCache.value[0] = x + translateX
            destinationPositionCache.value[1] = y + translateY
            destinationPositionCache.dirty = false
            destinationPositionCache.onSet()
        } else {
            lock.withLock {
                destinationPositionCache.value[0] = x + translateX
                destinationPositionCache.value[1] = y + translateY
                destinationPositionCache.dirty = false
                destinationPositionCache.onSet()
            }
        }
    }

    /**
     * Writes sourceRadius without touching sourceWidth; callers that need the two kept in
     * proportion use setSourceRadius.
     */
    private fun setSourceRadiusRaw(radius: Float) {
        if (!threadSafe) {
            sourceRadius.value = radius
            sourceRadius.dirty = false
            sourceRadius.onSet()
        } else {
            lock.withLock {
                sourceRadius.value = radius
                sourceRadius.dirty = false
                sourceRadius.onSet()
            }
        }
    }

    /**
     * onSet dirties sourceRotationCache, so the next source read maps this angle back through the
     * inverse.
     */
    fun setDestinationRotation(rotation: Float) {
        if (!threadSafe) {
            destinationRotationCache.value = rotation
            destinationRotationCache.dirty = false
            destinationRotationCache.onSet()
        } else {
            lock.withLock {
                destinationRotationCache.value = rotation
                destinationRotationCache.dirty = false
                destinationRotationCache.onSet()
            }
        }
    }

    /**
     * onSet dirties destinationRotationCache, so the next destination read maps this angle through
     * transformation.
     */
    fun setSourceRotation(rotation: Float) {
        if (!threadSafe) {
            sourceRotation.value = rotation
            sourceRotation.dirty = false
            sourceRotation.onSet()
        } else {
            lock.withLock {
                sourceRotation.value = rotation
                sourceRotation.dirty = false
                sourceRotation.onSet()
            }
        }
    }

    /**
     * The defaults give a reset transformation and a 1 by 1 context, in which normalized and
     * absolute source values are equal.
     */
    fun setTransformation(
        transformation: Transformation? = null,
        sourceContextWidth: Double = 1.0,
        sourceContextHeight: Double = 1.0
    ) {
        if (!threadSafe) {
            updateTransformation(transformation, sourceContextWidth, sourceContextHeight)
        } else {
            lock.withLock {
                updateTransformation(transformation, sourceContextWidth, sourceContextHeight)
            }
        }
    }

    fun setTransformationIntegers(
        transformation: Transformation?,
        sourceContextWidth: Int,
        sourceContextHeight: Int
    ) {
        setTransformation(transformation, sourceContextWidth.toDouble(), sourceContextHeight.toDouble())
    }

    /**
     * Reads the destination side of the second radius. The flag is cleared before computeFloat so
     * that, when both sides are dirty, the nested getSourceWidth call, which calls back here,
     * finds this side clean and returns its stored value instead of recursing endlessly. After
     * reset, for example, getSourceWidth maps the stored height through the inverse, and this side
     * then maps that width forward.
     */
    fun getSourceHeight(): Float {
        return if (!threadSafe) {
            if (sourceHeight.dirty) {
                sourceHeight.dirty = false
                sourceHeight.value = sourceHeight.computeFloat(sourceHeight.value)
            }
            sourceHeight.value
        } else {
            lock.withLock {
                if (sourceHeight.dirty) {
                    sourceHeight.dirty = false
                    sourceHeight.value = sourceHeight.computeFloat(sourceHeight.value)
                }
                sourceHeight.value
            }
        }
    }

    /**
     * Undoes setSourceVector's scaling: an absolute x of 540 in a context 1080 wide gives 0.5. A
     * zero width gives an infinite or NaN result.
     */
    fun getNormalizedSourceX(): Double {
        return (getSourcePosition()[0] / sourceContextWidth)
    }

    fun getNormalizedSourceY(): Double {
        return (getSourcePosition()[1] / sourceContextHeight)
    }

    /**
     * Divides the source radius chosen by getSourceRadius by the smaller context side, reversing
     * setSourceVector's radius scaling; e.g. 108 in a 1080 by 1920 context gives 0.1.
     */
    fun getSourceRadiusRatio(): Double {
        return (getSourceRadius() / getMinSourceContext())
    }

    /**
     * Radii use the smaller side in both directions, so 0.1 in a 1080 by 1920 context is 108
     * whether it arrives as radiusX or radiusY.
     */
    fun getMinSourceContext(): Double {
        return min(sourceContextWidth, sourceContextHeight)
    }

    /**
     * Reads destinationWidth, the source side of the second radius; when it is dirty, it is
     * recomputed by mapping getSourceHeight through the inverse, with the same flag-first order as
     * getSourceHeight.
     */
    fun getSourceWidth(): Float {
        return if (!threadSafe) {
            if (sourceWidth.dirty) {
                sourceWidth.dirty = false
                sourceWidth.value = sourceWidth.computeFloat(sourceWidth.value)
            }
            sourceWidth.value
        } else {
            lock.withLock {
                if (sourceWidth.dirty) {
                    sourceWidth.dirty = false
                    sourceWidth.value = sourceWidth.computeFloat(sourceWidth.value)
                }
                sourceWidth.value
            }
        }
    }

    /**
     * Returns the live cache array, not a copy, so writing into it changes the stored position
     * without clearing dirty or calling onSet. When dirty, updateFromRaw copies the destination
     * position into this same array and maps it in place through the inverse.
     */
    fun getSourcePosition(): FloatArray {
        return if (!threadSafe) {
            if (sourcePositionRef.dirty) {
                sourcePositionRef.dirty = false
                sourcePositionRef.value =
                    sourcePositionRef.updateFromRaw(sourcePositionRef.value)
            }
            sourcePositionRef.value
        } else {
            lock.withLock {
                if (sourcePositionRef.dirty) {
                    sourcePositionRef.dirty = false
                    sourcePositionRef.value =
                        sourcePositionRef.updateFromRaw(sourcePositionRef.value)
                }
                sourcePositionRef.value
            }
        }
    }

    fun getSourceX(): Float {
        return getSourcePosition()[0]
    }

    fun getSourceY(): Float {
        return getSourcePosition()[1]
    }

    /**
     * Picks the usable source radius: sourceWidth when sourceRadius is not finite, the larger of
     * the two when both are finite, otherwise sourceRadius. Examples: NaN and 3 give 3; 5 and 3
     * give 5; 5 and NaN give 5.
     */
    fun getSourceRadius(): Float {
        return when {
            (getSourceRadiusRaw().isInfinite() || getSourceRadiusRaw().isNaN()) -> {
                getSourceWidth()
            }
            !(getSourceWidth().isInfinite() || getSourceWidth().isNaN()) -> {
                max(getSourceRadiusRaw(), getSourceWidth())
            }
            else -> {
                getSourceRadiusRaw()
            }
        }
    }

    /**
     * When dirty, the rotation is the destination rotation mapped back through
     * inverseTransformation.mapAngle.
     */
    fun getSourceRotation(): Float {
        return if (!threadSafe) {
            if (sourceRotation.dirty) {
                sourceRotation.dirty = false
                sourceRotation.value = sourceRotation.computeFloat(sourceRotation.value)
            }
            sourceRotation.value
        } else {
            lock.withLock {
                if (sourceRotation.dirty) {
                    sourceRotation.dirty = false
                    sourceRotation.value = sourceRotation.computeFloat(sourceRotation.value)
                }
                sourceRotation.value
            }
        }
    }

    /**
     * Reads sourceRadius alone, recomputing it from the raw destination radius through the inverse
     * when dirty; getSourceRadius combines it with sourceWidth.
     */
    fun getSourceRadiusRaw(): Float {
        return if (!threadSafe) {
            if (sourceRadius.dirty) {
                sourceRadius.dirty = false
                sourceRadius.value = sourceRadius.computeFloat(sourceRadius.value)
            }
            sourceRadius.value
        } else {
            lock.withLock {
                if (sourceRadius.dirty) {
                    sourceRadius.dirty = false
                    sourceRadius.value = sourceRadius.computeFloat(sourceRadius.value)
                }
                sourceRadius.value
            }
        }
    }

    /**
     * Same live-array rule as getSourcePosition; a dirty array is refilled from the source
     * position mapped forward through transformation.
     */
    fun getDestinationPosition(): FloatArray {
        return if (!threadSafe) {
            if (destinationPositionCache.dirty) {
                destinationPositionCache.dirty = false
                destinationPositionCache.value =
                    destinationPositionCache.updateFromRaw(destinationPositionCache.value)
            }
            destinationPositionCache.value
        } else {
            lock.withLock {
                if (destinationPositionCache.dirty) {
                    destinationPositionCache.dirty = false
                    destinationPositionCache.value =
                        destinationPositionCache.updateFromRaw(destinationPositionCache.value)
                }
                destinationPositionCache.value
            }
        }
    }

    /**
     * Forward counterpart of getSourceRadiusRaw, mapping the raw source radius through
     * transformation.mapRadius when dirty.
     */
    fun getDestinationRadiusRaw(): Float {
        return if (!threadSafe) {
            if (destinationRadiusRef.dirty) {
                destinationRadiusRef.dirty = false
                destinationRadiusRef.value =
                    destinationRadiusRef.computeFloat(destinationRadiusRef.value)
            }
            destinationRadiusRef.value
        } else {
            lock.withLock {
                if (destinationRadiusRef.dirty) {
                    destinationRadiusRef.dirty = false
                    destinationRadiusRef.value =
                        destinationRadiusRef.computeFloat(destinationRadiusRef.value)
                }
                destinationRadiusRef.value
            }
        }
    }

    fun getDestinationRotation(): Float {
        return if (!threadSafe) {
            if (destinationRotationCache.dirty) {
                destinationRotationCache.dirty = false
                destinationRotationCache.value =
                    destinationRotationCache.computeFloat(destinationRotationCache.value)
            }
            destinationRotationCache.value
        } else {
            lock.withLock {
                if (destinationRotationCache.dirty) {
                    destinationRotationCache.dirty = false
                    destinationRotationCache.value =
                        destinationRotationCache.computeFloat(destinationRotationCache.value)
                }
                destinationRotationCache.value
            }
        }
    }

    /**
     * Combines destinationRadiusRef with the value read by getSourceHeight, using the same finite
     * checks and max as getSourceRadius.
     */
    fun getDestinationRadius(): Float {
        return when {
            (getDestinationRadiusRaw().isInfinite() || getDestinationRadiusRaw().isNaN()) -> {
                getSourceHeight()
            }
            !(getSourceHeight().isInfinite() || getSourceHeight().isNaN()) -> {
                max(getDestinationRadiusRaw(), getSourceHeight())
            }
            else -> {
                getDestinationRadiusRaw()
            }
        }
    }

    fun getDestinationX(): Float = getDestinationPosition()[0]

    fun getDestinationY(): Float = getDestinationPosition()[1]

    /**
     * Resets both transformations and the context and marks every cache dirty without clearing
     * stored values. With both sides of a pair dirty, the side read first ends up as its own
     * stored value mapped out and back, and the other side as that stored value mapped once.
     */
    override fun reset() {
        inverseTransformation.reset()
        transformation.reset()
        sourceContextWidth = 1.0
        sourceContextHeight = 1.0
        sourceRadiusRef.dirty = true
        destinationWidth.dirty = true
        sourcePositionCache.dirty = true
        sourceRotationCache.dirty = true
        destinationRadiusRef.dirty = true
        destinationHeight.dirty = true
        destinationPositionCache.dirty = true
        destinationRotationCache.dirty = true
    }

    /**
     * Builds the text through the getters, so calling it can recompute dirty caches and clear
     * their flags.
     */
    override fun toString(): String {
        return "TransformedVector(sourceContextWidth=$sourceContextWidth, sourceContextHeight=$sourceContextHeight" +
            ", transformation=$transformation, sourceRotationRaw=${getSourceRotation()}" +
            ", destinationRotationRaw=${getDestinationRotation()}, sourceRadiusRaw=${getSourceRadius()}" +
            ", destinationRadiusRaw=${getDestinationRadius()}, sourcePositionRaw=${getSourcePosition()}" +
            ", destinationPositionRaw=${getDestinationPosition()})"
    }

    fun finalize() {
    }

    /**
     * One side of a cached scalar pair. value is the last stored or computed result, dirty starts
     * true so the first read computes, and setters run onSet to dirty the opposite side. The class
     * is inner so that overrides can reach the outer getters and transformations; computeFloat
     * receives the current value, but every override here ignores it.
     */
    abstract inner class CachedFloat(
        var value: Float,
        var onSet: () -> Unit
    ) {
        var dirty: Boolean = true
        abstract fun computeFloat(input: Float): Float
    }

    /**
     * Array counterpart of CachedFloat: updateFromRaw receives the current array and returns the
     * refreshed one, which here is that same array filled in place.
     */
    inner class CachedArray<in R, T>(var value: T, var updateFromRaw: (T) -> T, var onSet: () -> Unit) {
        var dirty: Boolean = true
    }

    override fun clearState() {
    }

    /**
     * Hands this instance back to VectorPool.
     */
    override fun recycle2() {
        VectorPool.release(this)
    }

    /**
     * Stores the Poolable link that getNext returns.
     */
    override fun setNext(parent: Poolable?) {
        this.parent = parent
    }

    override fun getNext(): Poolable? = parent

    /**
     * Source rotation: computed from the destination rotation through the inverse, and setting it
     * dirties the destination rotation. The onSet lambdas name caches declared later, which works
     * because they run only after construction.
     */
    private var sourceRotationCache: CachedFloat =
        object : CachedFloat(
            0f,
            { destinationRotationCache.dirty = true },
        ) {
            override fun computeFloat(input: Float): Float {
                return inverseTransformation.mapAngle(getDestinationRotation())
            }
        }
    /**
     * Mirror of sourceRotationCache: computed forward from the source rotation, and setting it
     * dirties the source rotation.
     */
    private var destinationRotationCache: CachedFloat =
        object : CachedFloat(
            0f,
            { sourceRotationCache.dirty = true },
        ) {
            override fun computeFloat(input: Float): Float {
                return transformation.mapAngle(getSourceRotation())
            }
        }
    /**
     * Raw source radius: computed from the raw destination radius through the inverse, and setting
     * it dirties destinationRadiusRef.
     */
    private var sourceRadiusRef: CachedFloat =
        object : CachedFloat(
            0f,
            { destinationRadiusRef.dirty = true },
        ) {
            override fun computeFloat(input: Float): Float {
                return inverseTransformation.mapRadius(getDestinationRadiusRaw())
            }
        }
    /**
     * Raw destination radius: computed by mapping the raw source radius forward, and setting it
     * dirties sourceRadiusRef.
     */
    private var destinationRadiusRef: CachedFloat =
        object : CachedFloat(
            0f,
            { sourceRadiusRef.dirty = true },
        ) {
            override fun computeFloat(input: Float): Float {
                return transformation.mapRadius(getSourceRadiusRaw())
            }
        }
    /**
     * Source side of the second radius despite its name: computed from getSourceHeight through the
     * inverse, read by getSourceWidth and written by setSourceWidth.
     */
    private var destinationWidth: CachedFloat =
        object : CachedFloat(
            0f,
            { destinationHeight.dirty = true },
        ) {
            override fun computeFloat(input: Float): Float {
                return inverseTransformation.mapRadius(getSourceHeight())
            }
        }
    /**
     * Destination side of the second radius: computed by mapping getSourceWidth forward, read by
     * getSourceHeight and written by setSourceHeight.
     */
    private var destinationHeight: CachedFloat =
        object : CachedFloat(
            0f,
            { destinationWidth.dirty = true },
        ) {
            override fun computeFloat(input: Float): Float {
                return transformation.mapRadius(getSourceWidth())
            }
        }
    /**
     * copyInto returns the array it writes into, so each refresh reuses the existing two-element
     * array and maps it in place through the inverse.
     */
    private var sourcePositionCache: CachedArray<TransformedVector, FloatArray> =
        CachedArray<TransformedVector, FloatArray>(
            floatArrayOf(0f, 0f),
            { raw -> getDestinationPosition().copyInto(raw).also { inverseTransformation.mapPoints(it) } },
            { destinationPositionCache.dirty = true },
        )
    /**
     * Mirror of sourcePositionCache, refilled from the source position mapped forward through
     * transformation.
     */
    private var destinationPositionCache: CachedArray<TransformedVector, FloatArray> =
        CachedArray<TransformedVector, FloatArray>(
            floatArrayOf(0f, 0f),
            { raw -> getSourcePosition().copyInto(raw).also { transformation.mapPoints(it) } },
            { sourcePositionCache.dirty = true },
        )
    /**
     * The getters read these aliases, which capture the cache objects at construction; reassigning
     * one of the var caches would leave its alias on the old object.
     */
    private val sourcePositionRef = sourcePositionCache
    private val destinationPositionRef = destinationPositionCache
    private val sourceRotation = sourceRotationCache
    private val destinationRotation = destinationRotationCache
    private val sourceRadius = sourceRadiusRef
    private val destinationRadius = destinationRadiusRef
    /**
     * sourceWidth and sourceHeight alias destinationWidth and destinationHeight, so the width and
     * height getters operate on those two caches.
     */
    private val sourceWidth = destinationWidth
    private val sourceHeight = destinationHeight

    /**
     * Shared pool of instances; its factory builds them with threadSafe left false.
     */
    companion object VectorPool : ObjectPool<TransformedVector>(
        1000,
        { TransformedVector() }
    ) {
        // Adds nothing to the inherited acquire.
        override fun acquire(): TransformedVector {
            return super.acquire()
        }
    }
}
