/*
 * Defines a centred, flipped masked speech-bubble design that gives each line the same three
 * watercolor masks whatever its words. Its font list names wolesbro twice next to permanent
 * marker.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable

import photo.editor.sdk.core.backend.obvilix.text.TextLine

open class ObviLixWatercolor : ObviLixMaskedSpeechBubble {
  constructor() : super(IDENTIFIER, FONTS)
  constructor(parcel: Parcel) : super(parcel)

  override fun alignment(): Paint.Align = Paint.Align.CENTER
  override fun isFlipped(): Boolean = true
  /**
   * Ignores the words and returns the shared MASKS list.
   */
  override fun bubblesFor(words: TextLine) = MASKS

  companion object {
    const val IDENTIFIER = "imgly_text_design_watercolor"
    val FONTS = listOf(
      "imgly_font_permanent_marker",
      "imgly_font_wolesbro",
      "imgly_font_wolesbro",
    )
    val MASKS = listOf(
      ObviLixMasked.RowType.WATERCOLOR_01,
      ObviLixMasked.RowType.WATERCOLOR_02,
      ObviLixMasked.RowType.WATERCOLOR_03,
    )

    @JvmField
    val CREATOR: Parcelable.Creator<ObviLixWatercolor> = object : Parcelable.Creator<ObviLixWatercolor> {
      override fun createFromParcel(source: Parcel) = ObviLixWatercolor(source)
      override fun newArray(size: Int): Array<ObviLixWatercolor?> = arrayOfNulls(size)
    }
  }
}
