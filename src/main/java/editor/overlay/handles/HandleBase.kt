package editor.overlay.handles

import android.graphics.Canvas
import app.gesture.touch.TransformedVector
import app.util.pool.Transformation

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

        /** The next free handle id; each handle kind takes one when its class loads. */
        @JvmField
        var nextId: Int = 0
    }

    // 子柄列表
    val children: ArrayList<TouchableHandle> = ArrayList()

    /** The handles this group lays out, draws and hit-tests: its children. */
    val handleBounds: ArrayList<TouchableHandle>
        get() = children

    fun addHandle(handle: TouchableHandle, into: MutableList<TouchableHandle>) {
        into.add(handle)
    }

    fun addHandles(handles: List<TouchableHandle>, into: MutableList<TouchableHandle>) {
        into.addAll(handles)
    }

    /** The transformation from the group's coordinates (the image) to the screen. */
    private var screenMatrix: Transformation? = null

    /** The children's coordinates (the group's size, from its top left) to the screen. */
    private val localToScreen = Transformation.obtainPermanent()

    fun attachTransform(transformation: Transformation) {
        screenMatrix = transformation
        updateChildren()
    }

    /** A pooled vector whose source side is the children's coordinates, its destination the screen. */
    fun obtainTransformedVector(): TransformedVector =
        TransformedVector.acquire().apply { setTransformation(localToScreen) }

    /**
     * The children are laid out in the group's own coordinates; they reach the screen moved to the
     * group's position (at its anchor), turned by its rotation and mapped by the attached transform.
     */
    private fun updateChildren() {
        localToScreen.reset()
        localToScreen.postTranslate(position[0] - getWidth() * anchorRatio[0], position[1] - getHeight() * anchorRatio[1])
        localToScreen.postRotate(rotation, position[0], position[1])
        screenMatrix?.let { localToScreen.postConcat(it) }
        for (child in children) {
            child.matrix = localToScreen
        }
    }

    /** Places the children for a group of the given size, relative to its top left corner. */
    open fun layout(width: Float, height: Float) {}

    open fun onSizeChanged(w: Float, h: Float) {
        setSize(w, h)
    }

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
        TransformedVector.release(v)
        return result
    }

    // 设置控制柄位置
    override fun setPosition(posX: Float, posY: Float) {
        setX(posX)
        setY(posY)
        // Re-applies the current size so the bounds follow the new position.
        setSize(getWidth(), getHeight())
    }

    // 抽象方法：设置大小
    /**
     * Sizes the group and lays its children out on it.
     */
    open fun setSize(
        width: Float,
        height: Float
    ) {
        setWidth(width)
        setHeight(height)
        layout(getWidth(), getHeight())
        updateChildren()
    }

    // 递归attach子柄
    override fun attach(attachId: Int) {
        this.attached = true
        this.attachedId = attachId
        for (child in children) {
            child.attach(attachId)
        }
    }

    // 按当前尺寸更新边界
    /** A group draws nothing itself, only its children ([draw]). */
    override fun onDraw(canvas: Canvas) {}

    open fun updateBounds() {
        setSize(getWidth(), getHeight())
    }

    // 绘制逻辑，递归子柄
    override fun draw(canvas: Canvas) {
        for (child in children) {
            child.draw(canvas)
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
