package app.util.pool

import android.graphics.Rect

/**
 * Shared pool of up to 80 Rects; every obtain method overwrites the bounds, so stale values never
 * leak.
 */
object RectPool {

    private object RectFactory : () -> Rect {
        override fun invoke(): Rect = Rect()
    }

    private val rectPool = ObjectPool(80, RectFactory)

    fun obtainEmpty(): Rect = (rectPool.acquire() as Rect).apply { set(0, 0, 0, 0) }
    fun obtainWithBounds(left: Int, top: Int, right: Int, bottom: Int): Rect = (rectPool.acquire() as Rect).apply { set(left, top, right, bottom) }
    fun obtainCopy(source: Rect): Rect = (rectPool.acquire() as Rect).apply { set(source) }
    @Synchronized
    fun release(rect: Rect) = rectPool.release(rect)
}
