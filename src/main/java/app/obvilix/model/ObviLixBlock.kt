/*
 * Holds a laid-out text block ready for drawing: its row layouts, relative insets, padding, a
 * mutable scale and an optional decoration drawn around it.
 */
package app.obvilix.model

import photo.editor.sdk.core.backend.obvilix.text.TextLine
import app.obvilix.particle.Decoration
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import text.design.layout.base.TextLayoutBase

public class ObviLixBlock(
  text: String,
  lines: ArrayList<TextLine>,
  public val relativeInsets: MultiRect,
  public var scale: Float,
  public val rows: List<TextLayoutBase>,
  public var decoration: Decoration?,
  public val padding: Float)
