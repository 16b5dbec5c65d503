package app.gesture.touch

/**
 * Maps [value] linearly from the range [fromLow]..[fromHigh] onto [toLow]..[toHigh].
 */
fun mapRange(value: Float, fromLow: Float, fromHigh: Float, toLow: Float, toHigh: Float): Float =
    toLow + (value - fromLow) * (toHigh - toLow) / (fromHigh - fromLow)
