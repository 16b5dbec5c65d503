package app.util.pool

import android.graphics.Bitmap
import android.graphics.Rect
import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * Lock-free pool with a fixed number of slots; when every slot is empty, acquire creates a new
 * object.
 */
open class ObjectPool<T : Any>(slots: Int, private val creator: () -> T) {

    private val slots = AtomicReferenceArray<Any>(slots)

    /**
     * Acquire the next Object in this pool.
     *
     * @return the acquired Object
     */
    @Suppress("UNCHECKED_CAST")
    open fun acquire(): T {
        val length = slots.length()
        for (i in 0 until length) {
            // getAndSet claims a slot atomically, so two threads never receive the same object.
            val andSet = slots.getAndSet(i, null)
            if (andSet != null) {
                return when (andSet) {
                    is Resettable -> andSet.apply { reset() }
                    else -> andSet
                } as T
            }
        }
        return creator()
    }

    /**
     * Acquire the next Object and chain it into the given wrapper
     *
     * @param pool The wrapper the acquired Object is attached to
     *
     * @return the acquired Object
     */
    fun acquireWrapped(pool: PoolWrapper): T {
        val obtained = acquire()

        when (obtained) {
            is Poolable -> {
                pool.pool.setNext(obtained)
                pool.pool = obtained
            }
            is Bitmap -> {
                val wrapper: PoolWrapper = PoolWrapper.POOL.acquire() as PoolWrapper
                wrapper.setRes(obtained)
                pool.pool.setNext(wrapper)
                pool.pool = wrapper
            }
            is Rect -> {
                val wrapper: PoolWrapper = PoolWrapper.POOL.acquire() as PoolWrapper
                wrapper.setRes(obtained)
                pool.pool.setNext(wrapper)
                pool.pool = wrapper
            }
            else -> throw NotImplementedError("Obtain with pool not supported for class:${obtained.javaClass}")
        }
        return obtained
    }

    /**
     * Release the Object to the pool.
     * The Object is dropped if all slots are full.
     *
     * @param obj the Object to be released
     */
    open fun release(obj: Any) {
        when (obj) {
            is Poolable -> {
                // Detaching next before recycling it keeps the released object from pointing into
                // a chain that is being torn down; recycling continues down the rest of the chain.
                val next: Poolable? = obj.getNext()
                obj.setNext(null)
                next?.recycle2()
                obj.clearState()
            }
        }

        val length = slots.length()
        for (i in 0 until length) {
            // The object goes into the first empty slot; if all slots are taken it is dropped and
            // left to garbage collection.
            if (slots.compareAndSet(i, null, obj)) {
                return
            }
        }
    }
}
