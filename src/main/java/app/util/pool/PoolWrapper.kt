/*
 * A chain node holding one pooled resource and a link to the next Poolable, so that one recycle2
 * call on the head frees the whole chain.
 */
package app.util.pool

import android.graphics.Bitmap
import android.graphics.Rect

class PoolWrapper : Poolable {

    override fun getNext(): Poolable? = next
    override fun setNext(next: Poolable?) {
        this.next = next
    }

    private var next: Poolable? = null
    /**
     * Tail of the chain. It starts at this wrapper and moves forward with each append.
     */
    var pool: Poolable = this

    private var res: Any? = null

    override fun recycle2() {
        when (res) {
            null -> Unit
            is Rect -> RectPool.release(res as Rect)
            is Bitmap -> (res as Bitmap).recycle()
        }

        res = null

        // POOL.release recycles next first and then clears this node, so the chain unwinds node by
        // node.
        POOL.release(this)
    }

    override fun clearState() {
        res = null
        pool = this
    }

    /**
     * Chains [item] behind the last object of this wrapper, so recycling the wrapper recycles it
     * too.
     */
    fun addNext(item: Poolable) {
        pool.setNext(item)
        pool = item
    }

    fun setRes(res: Any?) {
        this.res = res
    }

    companion object {

        val POOL = PoolWrapperPool()

        class PoolWrapperPool : ObjectPool<PoolWrapper>(10000, PoolWrapperFactory)
    }
}
