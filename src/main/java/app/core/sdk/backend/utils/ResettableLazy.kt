package app.core.sdk.backend.utils

/**
 * A lazily made value that [reset] throws away, so the next read makes it again.
 */
class ResettableLazy<T>(private val initializer: () -> T) {
    private val lock = Any()

    @Volatile
    private var holder: Holder<T>? = null

    private class Holder<T>(val value: T)

    val value: T
        get() = holder?.value ?: synchronized(lock) {
            // Checked again under the lock, so reads that race the first one make the value only
            // once.
            holder?.value ?: initializer().also { holder = Holder(it) }
        }

    fun reset() {
        holder = null
    }
}
