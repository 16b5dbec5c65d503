package ly.img.android.pesdk.utils

import app.gesture.touch.WeakSet

/**
 * A weak set of call targets that can be walked; targets no one else holds drop out by
 * themselves.
 */
open class WeakCallSet<T> : WeakSet<T>(), Iterable<T> {

    fun add(element: T) = add(element, false)

    override fun iterator(): Iterator<T> {
        // The live elements are copied out, so the iterator stays usable after the read lock is
        // released.
        val live = ArrayList<T>()
        // When the read lock can't be taken, the walk yields an empty iterator instead of waiting.
        if (tryLockRead()) {
            try {
                var index = 0
                while (true) {
                    // A null from getAt ends the walk.
                    val element = getAt(index) ?: break
                    // Past a collected slot getAt answers the next live element again.
                    if (live.isEmpty() || live[live.size - 1] !== element) live.add(element)
                    index++
                }
            } finally {
                readLock.unlock()
            }
        }
        return live.iterator()
    }
}
