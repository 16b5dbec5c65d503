package app.gesture.touch

/**
 * Maps [value] linearly from the range [fromLow]..[fromHigh] onto [toLow]..[toHigh].
 */
fun mapRange(value: Float, fromLow: Float, fromHigh: Float, toLow: Float, toHigh: Float): Float =
    toLow + (value - fromLow) * (toHigh - toLow) / (fromHigh - fromLow)

/**
 * The x where the line through ([line]0, [line]1) and ([line]2, [line]3) reaches [y].
 */
fun xOnLineAtY(line: FloatArray, y: Float): Float =
    line[0] + (y - line[1]) * (line[2] - line[0]) / (line[3] - line[1])

/**
 * The y where the line through ([line]0, [line]1) and ([line]2, [line]3) reaches [x].
 */
fun yOnLineAtX(line: FloatArray, x: Float): Float =
    line[1] + (x - line[0]) * (line[3] - line[1]) / (line[2] - line[0])

/**
 * The value held within [min] and [max].
 */
fun clampFloat(value: Float, min: Float, max: Float): Float = if (value < min) min else if (value > max) max else value

/**
 * How much farther from ([centerX], [centerY]) the gesture's point is now than where it started.
 */
fun radialDistanceChange(diff: TouchTracker.TransformDiff, centerX: Float, centerY: Float): Float =
    GeometryUtils.distance(diff.currentX, diff.currentY, centerX, centerY) -
        GeometryUtils.distance(diff.startX, diff.startY, centerX, centerY)
