/*
 * Keeps the 3.5.0 layout of the light blocks design, reporting that version and building exactly
 * one layout per input line. Each line gets fresh attributes from getFontAsset, is created by
 * createLine, has its elements refreshed and is added in input order, with no extra rows.
 */
package ly.img.android.pesdk.backend.text_design.layout.legacy

import android.os.Parcel
import android.os.Parcelable

import app.version.SemVersion

import photo.editor.sdk.core.backend.obvilix.text.TextLine
import text.design.attributes.ObviLixAttributes
import text.design.layout.base.TextLayoutBase

import ly.img.android.pesdk.backend.text_design.layout.ObviLixBlocksLight

open class ObviLixBlocksLight_V3_5_0 : ObviLixBlocksLight {

  override fun getVersion(): SemVersion? = SemVersion(3, 5, 0)

  override fun layoutLines(lines: ArrayList<TextLine>, width: Float): List<TextLayoutBase> {
    // Capacity matches the line count, since one block is produced per line.
    val outputItems = ArrayList<TextLayoutBase>(lines.size)
    lines.indices.forEach {
      val words = lines[it]
      val attributes = ObviLixAttributes(getFontAsset(it, lines[it]))
      val block = createLine(words, it, width, attributes)
      // Refreshed here so every returned block has its elements ready before use.
      block.refreshElements()
      outputItems.add(block)
    }

    return outputItems
  }

  constructor() : super()

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ObviLixBlocksLight_V3_5_0> = object : Parcelable.Creator<ObviLixBlocksLight_V3_5_0> {
      override fun createFromParcel(source: Parcel) = ObviLixBlocksLight_V3_5_0(source)
      override fun newArray(size: Int): Array<ObviLixBlocksLight_V3_5_0?> = arrayOfNulls(size)
    }
  }

  constructor(parcel: Parcel) : super(parcel)
}
