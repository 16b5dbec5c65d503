/*
 * Value type for one text element: its string, frame and font, plus a scale (default 1) and a
 * fixOffset flag (default false).
 */
package app.obvilix.model

import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.FontAsset

public data class ObviLixElement public constructor(
  public val text: String,
  public val frame: MultiRect,
  public val font: FontAsset,
  public var scale: Float = 1.0f,
  public val fixOffset: Boolean = false)
