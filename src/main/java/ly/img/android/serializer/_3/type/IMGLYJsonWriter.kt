/*
 * Serializes nested maps, lists and arrays into org.json objects, then into a string, bytes, a
 * stream, a file or a writer. Every output path goes through writerJsonAsString, which converts
 * the structure recursively with dataToJson before calling toString.
 */
package ly.img.android.serializer._3.type

import java.io.File
import java.io.OutputStream
import java.io.Writer

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object IMGLYJsonWriter {

  /**
   * Writes meta content to an [OutputStream]
   */
  @Throws(JSONException::class)
  fun writerJson(data: Map<String, Any?>, output: OutputStream) {
    // Kotlin's toByteArray encodes as UTF-8 here. This overload leaves the stream open.
    output.write(writerJsonAsString(data).toByteArray())
  }

  /**
   * Writes meta content to a [File]
   */
  @Throws(JSONException::class)
  fun writerJson(data: Map<String, Any?>, output: File) {
    // use closes the file stream even when writing throws.
    output.outputStream().use {
      writerJson(data, it)
    }
  }

  /**
   * Writes meta content to a [Writer]
   */
  @Throws(JSONException::class)
  fun writerJson(data: Map<String, Any?>, output: Writer) {
    output.write(writerJsonAsString(data))
  }

  /**
   * Returns meta content formatted as json String
   */
  @Throws(JSONException::class)
  fun writerJsonAsString(data: Map<String, Any?>): String {
    return dataToJson(data).toString()
  }

  /**
   * Returns meta content as utf-8 encoded byte array
   */
  @Throws(JSONException::class)
  fun writerJsonAsByteArray(data: Map<String, Any?>): ByteArray {
    return writerJsonAsString(data).toByteArray()
  }

  /**
   * @exclude
   */
  fun dataToJson(value: Any?): Any? {

    // Any value other than a list, array or map is passed through unchanged for JSONArray.put or
    // JSONObject.put to handle.
    return when (value) {
      is List<*> -> {
        JSONArray().also { array ->
          value.forEach { innerValue ->
            array.put(dataToJson(innerValue))
          }
        }
      }
      is Array<*> -> {
        JSONArray().also { array ->
          value.forEach { innerValue ->
            array.put(dataToJson(innerValue))
          }
        }
      }
      is Map<*, *> -> {
        JSONObject().also { jsonObject ->
          value.forEach { entry ->
            jsonObject.put("${entry.key}", dataToJson(entry.value))
          }
        }
      }
      else -> value
    }
  }
}
