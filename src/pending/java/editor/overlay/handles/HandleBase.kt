package editor.overlay.handles

import android.graphics.Canvas
import app.gesture.touch.TransformedVector

/**
 * 控制柄基类
 * 可以包含多个子控制柄，统一管理触摸和绘制
 */
abstract class HandleBase : TouchableHandle() {

    /**
     * Shared mutable counter with no synchronization. Nothing here reads or changes it.
     */
    companion object {
        @JvmField
        var totalCount: Int = 0
    }

    // 子柄列表
    val children: ArrayList<TouchableHandle> = ArrayList()

    init {
        // 锚点设为中心
        anchorRatio[0] = 0.5f
        anchorRatio[1] = 0.5f
    }

    // 取子控制柄中最近的距离
    override fun distanceTo(vectorPos: TransformedVector): Float {
        this.hitDistance(vectorPos) // 预处理，实际结果依赖子柄

        // With no children the result stays Float.MAX_VALUE, so a childless handle loses every
        // nearest-distance comparison.
        var minDist = Float.MAX_VALUE
        for (child in children) {
            val d = child.hitDistance(vectorPos)
            minDist = minOf(minDist, d)
        }
        return minDist
    }

    // 任一子柄触摸即算自己被触摸
    override fun isTouched(vectorPos: TransformedVector): Boolean {
        var touched = false
        for (child in children) {
            // Only children with inverseHit set are tested; any other child never makes this
            // handle count as touched.
            if (child.inverseHit && child.isTouched(vectorPos)) {
                touched = true
                break
            }
        }
        return touched
    }

    // 加入集合并返回自身
    fun <A, B : MutableCollection<A>> A.alsoAdd(b: B): A {
        b.add(this)
        return this
    }
    fun <A : Collection<C>, B : MutableCollection<C>, C> A.alsoAddTo(b: B): A {
        b.addAll(this)
        return this
    }

    // 寻找最近的子控制柄并判断是否触摸
    fun findNearest(screenPos: FloatArray): TouchableHandle? {
        val posX = screenPos[0]
        val posY = screenPos[1]
        val v = obtainTransformedVector()
        v.setDestinationPosition(posX, posY)

        // 找到最近子柄
        val nearestHandle = children.firstOrNull()?.let { firstChild ->
            var nearest = firstChild
            var minDist = firstChild.hitDistance(v)
            for (child in children.drop(1)) {
                val d = child.hitDistance(v)
                if (minDist > d) {
                    minDist = d
                    nearest = child
                }
            }
            nearest
        }

        // The touch test must run before the vector goes back to the pool.
        val result = nearestHandle?.takeIf { it.isTouched(v) }
        TransformedVector.POOL.recycle(v)
        return result
    }

    // 设置控制柄位置
    open fun setPosition(posX: Float, posY: Float) {
        setX(posX)
        setY(posY)
        // Re-applies the current size so the bounds follow the new position.
        setSize(getWidth(), getHeight())
    }

    // 抽象方法：设置大小
    abstract fun setSize(
        width: Float,
        height: Float
    )

    // 递归attach子柄
    override fun attach(attachId: Int) {
        this.attached = true
        this.attachedId = attachId
        for (child in children) {
            child.attach(attachId)
        }
    }

    // 按当前尺寸更新边界
    override fun updateBounds() {
        setSize(getWidth(), getHeight())
    }

    // 绘制逻辑，递归子柄
    override fun draw(canvas: Canvas) {
        for (child in children) {
            child.render(canvas)
        }
    }

    // 递归detach子柄
    override fun detach() {
        this.attached = false
        for (child in children) {
            child.detach()
        }
    }
}
