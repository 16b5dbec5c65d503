package ly.img.android.serializer._3.type

import java.io.File
import java.io.InputStream
import java.io.Reader
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

/**
 * Shared IMGLY JsonReader
 * Reads Json content as [Map] with [String] keys; nested arrays are read as [List]
 * and nested objects as [Map].
 */
object IMGLYJsonReader {

  /**
   * Reads Json content from a [File] as [Map]
   */
  @JvmOverloads
  fun readJson(input: File, useIndexProvider: Boolean = false): Map<String, Any?> {
    // useIndexProvider is accepted by every overload but never read.
    return readRawData(input.readText())
  }

  /**
   * Reads Json content from a [InputStream] as [Map]
   */
  @JvmOverloads
  fun readJson(input: InputStream, useIndexProvider: Boolean = false): Map<String, Any?> {
    // The stream is closed after reading; the File, Reader and String overloads do not close
    // anything given to them.
    return input.use {
      it.bufferedReader().readText().let(IMGLYJsonReader::readRawData)
    }
  }

  /**
   * Reads Json content from a [Reader] as [Map]
   */
  @JvmOverloads
  fun readJson(input: Reader, useIndexProvider: Boolean = false): Map<String, Any?> {
    return readRawData(input.readText())
  }

  /**
   * Reads Json content as [Map]
   */
  @JvmOverloads
  fun readJson(input: String, useIndexProvider: Boolean = false): Map<String, Any?> {
    return readRawData(input)
  }

  /**
   * Reads Json content from a ByteArray as [Map]
   */
  @JvmOverloads
  fun readJson(input: ByteArray, useIndexProvider: Boolean = false): Map<String, Any?> {
    // Decodes with the platform default charset, not a fixed UTF-8.
    return readRawData(input.toString(Charset.defaultCharset()))
  }

  private fun readRawData(text: String): Map<String, Any?> {
    // The top level must be a JSON object; a top-level array or malformed text makes JSONObject
    // throw JSONException.
    return jsonToMap(JSONObject(text))
  }

  /**
   * @exclude
   */
  fun toList(array: JSONArray): List<Any> {
    val list = ArrayList<Any>()
    val length = array.length()
    for (i in 0 until length) {
      // Nested values are converted recursively, and JSONObject.NULL entries stay as that sentinel
      // rather than becoming Kotlin null.
      val value = when (val value = array.get(i)) {
        is JSONArray -> toList(value)
        is JSONObject -> toMap(value)
        else -> value
      }
      list.add(value)
    }
    return list
  }

  /**
   * @exclude
   */
  fun toMap(jsonObject: JSONObject): Map<String, Any?> {
    val map = HashMap<String, Any?>()
    jsonObject
        .keys()
        .forEach { key ->
          val value = when (val value = jsonObject.get(key)) {
            is JSONArray -> toList(value)
            is JSONObject -> toMap(value)
            else -> value
          }
          map[key] = value
        }

    return map
  }

  /**
   * @exclude
   */
  fun jsonToMap(json: JSONObject): Map<String, Any?> {
    // A fresh JSONObject never equals JSONObject.NULL, so in practice this always converts.
    return if (json != JSONObject.NULL) {
      toMap(json)
    } else {
      HashMap()
    }
  }
}
