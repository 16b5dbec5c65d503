/*
 * A shared pool of spare Rects. Each obtain method overwrites all four edges of the Rect it
 * returns.
 */
package app.util.pool

import android.graphics.Rect

object RectPool {

    private object RectFactory : () -> Rect {
        override fun invoke(): Rect = Rect()
    }

    /**
     * When all 80 slots are full, released Rects are simply not kept.
     */
    private val rectPool = ObjectPool(80, RectFactory)

    @JvmStatic
    fun obtainEmpty(): Rect = (rectPool.acquire() as Rect).apply { set(0, 0, 0, 0) }
    @JvmStatic
    fun obtainWithBounds(left: Int, top: Int, right: Int, bottom: Int): Rect = (rectPool.acquire() as Rect).apply { set(left, top, right, bottom) }
    @JvmStatic
    fun obtainCopy(source: Rect): Rect = (rectPool.acquire() as Rect).apply { set(source) }
    @JvmStatic
    @Synchronized
    fun release(rect: Rect) = rectPool.release(rect)
}
