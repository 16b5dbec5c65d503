package app.core.base.editor.utils

import kotlin.reflect.KProperty

/**
 * A value made by [initializer] on first use; [withValue] reaches it only once it was made.
 */
class LazyReference<T>(private val initializer: () -> T) {
    private val lock = Any()

    @Volatile
    private var created = false
    private var value: T? = null

    @Suppress("UNCHECKED_CAST")
    fun get(): T {
        if (!created) {
            synchronized(lock) {
                if (!created) {
                    value = initializer()
                    // Set after value: a reader that sees the volatile flag as true also sees the
                    // value.
                    created = true
                }
            }
        }
        // The flag, not a null check, marks the value as made, so a null from initializer is kept
        // and returned as well.
        return value as T
    }

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = get()

    @Suppress("UNCHECKED_CAST")
    fun withValue(block: (T) -> Unit) {
        // This never runs the initializer; before the first get, the block is skipped.
        if (created) block(value as T)
    }
}
