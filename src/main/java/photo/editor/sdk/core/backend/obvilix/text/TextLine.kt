/*
 * Holds a list of text entries, usually words, with helpers for changing case, counting and
 * regrouping them. The case helpers use the default locale and build a new TextLine, leaving this
 * one untouched. splitIntoChunks joins consecutive entries with single spaces into a requested
 * number of strings.
 */
package photo.editor.sdk.core.backend.obvilix.text

import java.util.Locale

class TextLine : ArrayList<String> {
  constructor() : super()
  constructor(c: Collection<String>) : super(c)
  constructor(size: Int, init: (index: Int) -> String) : super(size) {
    repeat(size) {
      this.add(init(it))
    }
  }

  fun toLowerCase(): TextLine {
    return TextLine(size) {
      get(it).lowercase(Locale.getDefault())
    }
  }

  fun toUpperCase(): TextLine {
    return TextLine(size) {
      get(it).uppercase(Locale.getDefault())
    }
  }

  /**
   * Words in all entries, split at spaces and line breaks (an entry may hold several joined words).
   */
  val wordCount: Int
    get() = sumOf { entry -> entry.split(' ', '\n').count { it.isNotEmpty() } }

  /**
   * Sums entry lengths only; separators between entries are not counted.
   */
  fun totalLength(): Int {
    var l = 0
    forEach {
      l += it.length
    }
    return l
  }

  /**
   * Earlier chunks take one extra entry each until the remainder is used up: 7 entries in 3 chunks
   * give sizes 3, 2 and 2.
   */
  fun splitIntoChunks(chunkCount: Int): List<String> {
    val ret = ArrayList<String>(chunkCount)
    val size = size
    // A chunkCount of 0 throws an ArithmeticException here, and when chunkCount exceeds size the
    // later chunks hold no entries.
    val partLen = size / chunkCount
    val partLenExtra = size % chunkCount

    var start = 0
    for (i in 0 until chunkCount) {
      val addon = if (i < partLenExtra) 1 else 0
      val end = Math.min(start + partLen + addon, size)
      var s = ""
      for (j in start until end) {
        s += if (j == start) get(j) else " " + get(j)
      }
      ret.add(s)
      start = end
    }
    return ret
  }
}
