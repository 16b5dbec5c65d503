/*
 * Keeps a set of elements, compared by identity, as an array of weak references, so an element the
 * garbage collector frees leaves its slot open for reuse; the array grows by one slot only when no
 * slot is free. Changes run under a write lock. When a call is not forced and the lock is busy,
 * the element is queued and handed to the cleaner task, whose run replays queued adds and removes
 * with force. Readers can take the read lock, and tryLockRead gives up after three seconds.
 */
package app.gesture.touch

import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * A weak [Set] which allows garbage collection to collect set objects.
 */
open class WeakSet<E> {
    private val lock = ReentrantReadWriteLock()
    @JvmField
    val readLock: ReentrantReadWriteLock.ReadLock = lock.readLock()
    private var refs = arrayOfNulls<WeakReference<E>?>(1)
    val addQueue = LinkedBlockingQueue<E>()
    val removeQueue = LinkedBlockingQueue<E>()
    private val cleaner = WeakSetCleaner("WeakSet_${System.identityHashCode(this)}", "WeakSet_${System.identityHashCode(this)}", this)

    fun tryLockRead(): Boolean {
        return readLock.tryLock(3L, TimeUnit.SECONDS)
    }

    /**
     * Returns the first live element at or after index, skipping cleared slots, or null if there
     * is none; it takes no lock itself.
     */
    fun getAt(index: Int): E? {
        for (i in index until refs.size) {
            refs[i]?.get()?.also { return it }
        }
        return null
    }

    fun add(element: E, force: Boolean) {
        val writeLock = lock.writeLock()
        if (force) {
            writeLock.lock()
        }
        // With force the lock is already held and the || skips tryLock, so the single unlock below
        // balances both paths.
        if (force || writeLock.tryLock()) {
            var contains = false
            var freeSlot = -1
            val size = refs.size
            for (i in 0 until size) {
                val existing = refs[i]?.get()
                if (existing === element) {
                    contains = true
                    break
                }
                // Remembers the first slot that is empty or whose element was collected, so it can
                // be reused.
                if (existing == null && freeSlot == -1) {
                    freeSlot = i
                }
            }
            if (!contains) {
                if (freeSlot == -1) {
                    val newRefs = refs.copyOf(refs.size + 1)
                    newRefs[refs.size] = WeakReference(element)
                    refs = newRefs
                } else {
                    refs[freeSlot] = WeakReference(element)
                }
            }
            writeLock.unlock()
        } else {
            addQueue.add(element)
            cleaner.execute()
        }
    }

    fun remove(element: E, force: Boolean): Boolean {
        var removed = false
        try {
            val writeLock = lock.writeLock()
            if (force) {
                writeLock.lock()
            }
            if (force || writeLock.tryLock()) {
                val size = refs.size
                for (i in 0 until size) {
                    val existing = refs[i]?.get()
                    if (existing === element) {
                        refs[i] = null
                        removed = true
                        break
                    }
                }
                writeLock.unlock()
            } else {
                removeQueue.add(element)
                cleaner.execute()
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        return removed
    }
}
