package app.gesture.touch

/**
 * A lazily made value that is made again on a read while [isStale] holds for the current one.
 */
class ConditionalLazy<T>(private val isStale: (T) -> Boolean, private val initializer: () -> T) {
    private var holder: Holder<T>? = null

    /**
     * The holder tells "not made yet" apart from a made value that is null.
     */
    private class Holder<T>(val value: T)

    val value: T
        /**
         * Synchronized, so two reads never run initializer at once; isStale is asked on every
         * read.
         */
        @Synchronized get() {
            val current = holder
            if (current == null || isStale(current.value)) {
                // If initializer throws, the older holder stays and the next read tries again.
                return initializer().also { holder = Holder(it) }
            }
            return current.value
        }
}
