/*
 * Wraps an Intent holding an editor result, with extras keyed by the names of ExtraKey entries.
 * The constructor rejects intents without the IS_IMGLY_RESULT flag, so results are built through
 * Builder, which sets that flag, wraps its intent and stores the status, then lets setters add
 * URIs, product and settings to the same intent.
 */
package ly.img.android.pesdk.backend.model

import android.content.Intent
import android.net.Uri

import app.core.Product
import photoeditor.sdk.core.backend.intents.getExtra
import photoeditor.sdk.core.backend.intents.putExtra

import ly.img.android.pesdk.backend.model.state.manager.SettingsList

class EditorSDKResult constructor(var intent: Intent) {

  init {
    // A missing flag reads as false, so a plain Intent throws here.
    if (!intent.getBooleanExtra("IS_IMGLY_RESULT", false)) {
      throw NotAnImglyResultException()
    }
  }

  enum class Status {
    CANCELED,
    CANCELED_BY_SYSTEM,
    DONE_WITHOUT_EXPORT,
    EXPORT_STARTED,
    EXPORT_DONE
  }

  enum class ExtraKey {
    RESULT_STATUS,
    SETTINGS_LIST,
    SOURCE_URI,
    RESULT_URI,
    PRODUCT;

    var key = name
  }

  object ExtraNames {
    val SETTINGS_LIST_KEY = ExtraKey.SETTINGS_LIST.name
    val SOURCE_URI_KEY = ExtraKey.SOURCE_URI.name
    val RESULT_URI_KEY = ExtraKey.RESULT_URI.name
  }

  val productKey = ExtraKey.PRODUCT

  val sourceUriKey = ExtraKey.SOURCE_URI

  val resultUriKey = ExtraKey.RESULT_URI

  private val resultStatusKey = ExtraKey.RESULT_STATUS
  val settingsListKey = ExtraKey.SETTINGS_LIST

  /**
   * True when the intent's [ExtraKey.SOURCE_URI] differs from its [ExtraKey.RESULT_URI]
   */
  private val isModified: Boolean by lazy {
    // Computed once on first access; when neither URI is set both are null, so this is false.
    resultUri != intent.getExtra<Uri>(sourceUriKey.key, Uri::class)
  }

  class Builder constructor(val status: Status, var intent: Intent = Intent()) {

    /**
     * This must stay above the result property, because Kotlin runs init blocks and initializers
     * in order and the EditorSDKResult constructor checks this flag.
     */
    init {
      intent.putExtra("IS_IMGLY_RESULT", true)
    }

    private val result = EditorSDKResult(intent)

    init {
      result.intent.putExtra(result.resultStatusKey.key, Status::class, status)
    }

    fun setSourceUri(uri: Uri?) {
      uri?.apply {
        result.intent.putExtra(result.sourceUriKey.key, Uri::class, uri)
      }
    }
    fun setResultUri(uri: Uri?) {
      uri?.apply {
        result.intent.putExtra(result.resultUriKey.key, Uri::class, uri)
      }
    }
    fun setProduct(value: Product) { result.intent.putExtra(result.productKey.key, Product::class, value) }
    fun setSettingsList(value: SettingsList) { result.intent.putExtra(result.settingsListKey.key, SettingsList::class, value) }

  }

  val resultUri: Uri?
    get() = intent.getExtra<Uri>(resultUriKey.key, Uri::class)

  class NotAnImglyResultException : RuntimeException("This intent is not an EditorSDKResult.")
}
