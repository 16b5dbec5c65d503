package photoeditor.sdk.core.backend.intents

import android.content.Intent
import android.os.Parcelable
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Puts a Parcelable or Serializable value (enums included) under [key].
 */
fun <T : Any> Intent.putExtra(key: String, type: KClass<T>, value: T?) {
    when (value) {
        null -> removeExtra(key)
        is Parcelable -> putExtra(key, value as Parcelable)
        is Serializable -> putExtra(key, value as Serializable)
        else -> throw IllegalArgumentException("$type can't be put into an Intent")
    }
}

/**
 * Reads the value under [key], or null when it is missing or of another type.
 */
@Suppress("DEPRECATION")
fun <T : Any> Intent.getExtra(key: String, type: KClass<T>): T? {
    val value: Any? = if (Parcelable::class.java.isAssignableFrom(type.java)) {
        getParcelableExtra<Parcelable>(key)
    } else {
        getSerializableExtra(key)
    }
    return if (type.isInstance(value)) type.java.cast(value) else null
}
