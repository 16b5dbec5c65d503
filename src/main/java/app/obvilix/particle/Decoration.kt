/*
 * Contract for backgrounds drawn onto a canvas from a size, relative insets, an opacity value and
 * a random source.
 */
package app.obvilix.particle

import android.graphics.Canvas
import app.random.LcgRandom
import app.obvilix.model.SizeValue
import ly.img.android.pesdk.backend.model.chunk.MultiRect

public interface Decoration {
  public fun draw(
    canvas: Canvas,
    size: SizeValue,
    relativeInsets: MultiRect,
    opacity: Int,
    pseudoRandom: LcgRandom)
}
