package editor.overlay.handles

import java.util.ArrayList

/**
 * Manipulate 4 (corner, edge) handles depending on the boundsRect. Measures itself
 * depending on the touch area of its children. Child handles are:
 *
 * 4 Corner handles, 4 Edge handles
 */
open class EdgeGroup : HandleBase() {

    //region Corners
    val topLeft: TouchableHandle
    val topRight: TouchableHandle
    val bottomLeft: TouchableHandle
    val bottomRight: TouchableHandle
    //endregion

    //region Edges
    val edgeHandles: List<EdgeHandle>
    //endregion

    init {
        // region Region corner handles
        CornerHandle(CornerHandle.Corner.TOP_LEFT).also { it.handleId = TOP_LEFT_ID }.let {
            // Every child is registered with the group's shared handleBounds.
            addHandle(it, this.handleBounds)
            topLeft = it
        }
        CornerHandle(CornerHandle.Corner.TOP_RIGHT).also { it.handleId = TOP_RIGHT_ID }.let {
            addHandle(it, this.handleBounds)
            topRight = it
        }
        CornerHandle(CornerHandle.Corner.BOTTOM_LEFT).also { it.handleId = BOTTOM_LEFT_ID }.let {
            addHandle(it, this.handleBounds)
            bottomLeft = it
        }
        CornerHandle(CornerHandle.Corner.BOTTOM_RIGHT).also { it.handleId = BOTTOM_RIGHT_ID }.let {
            addHandle(it, this.handleBounds)
            bottomRight = it
        }
        //endregion

        // region Region Edge handles
        ArrayList<EdgeHandle>(4).apply {
            // The index order is used in layout: 0 is top, 1 is bottom, 2 is left and 3 is right.
            for (i in 0..3) {
                add(EdgeHandle(initialHeight = EDGE_STROKE_WIDTH_IN_DP))
            }
        }.also {
            addHandles(it, handleBounds)
            edgeHandles = it
        }
        //endregion

        /**
         * This will make the border of the handle selectable.
         */
        minBoundingWidth = (EDGE_SPACE * 2 + GRAB_BORDER_WITH * 2) * density
        /**
         * This will make the border of the handle selectable.
         */
        minBoundingHeight = (EDGE_SPACE * 2 + GRAB_BORDER_WITH * 2) * density

        anchorRatio[0] = 0.5f
        anchorRatio[1] = 0.5f
    }

    /**
     * The top-left corner is not positioned here, so it stays at its default position of 0,0.
     */
    override fun layout(width: Float, height: Float) {
        val edgeTop = EdgeHandle.Alignment.TOP
        val edgeSpace = EDGE_SPACE * density

        //region Layout corners
        topRight.apply {
            setX(width)
            setY(0f)
        }
        bottomRight.apply {
            setX(width)
            setY(height)
        }
        bottomLeft.apply {
            setX(0f)
            setY(height)
        }
        //endregion

        //region Layout edge handles
        edgeHandles[0].apply {
            val topLeftRect = topLeft.boundingRect
            val topRightRect = topRight.boundingRect
            // Each edge spans between its two corners' bounding rects, inset by EDGE_SPACE so
            // edges and corners do not overlap.
            layoutBetween(topLeftRect.right + edgeSpace, topLeftRect.top,
                    topRightRect.left - edgeSpace, topRightRect.top, edgeTop)
            // Bounding rects come from a pool and must be recycled after use.
            topLeftRect.recycle2()
            topRightRect.recycle2()
        }

        edgeHandles[1].apply {
            val bLeftRect = bottomLeft.boundingRect
            val bRightRect = bottomRight.boundingRect
            layoutBetween(bLeftRect.right + edgeSpace, bLeftRect.bottom,
                    bRightRect.left - edgeSpace, bRightRect.bottom, edgeTop)
            bLeftRect.recycle2()
            bRightRect.recycle2()
        }

        edgeHandles[2].apply {
            val topLeftRect = topLeft.boundingRect
            val bLeftRect = bottomLeft.boundingRect
            layoutBetween(topLeftRect.left, topLeftRect.bottom + edgeSpace,
                    bLeftRect.left, bLeftRect.top - edgeSpace, edgeTop)
            topLeftRect.recycle2()
            bLeftRect.recycle2()
        }

        edgeHandles[3].apply {
            val topRightRect = topRight.boundingRect
            val bRightRect = bottomRight.boundingRect
            // The right edge is laid out from bottom to top. Its rotation then comes out as about
            // -90° instead of 90°.
            layoutBetween(bRightRect.right,
                    bRightRect.top - edgeSpace,
                    topRightRect.right,
                    topRightRect.bottom + edgeSpace, edgeTop)
            topRightRect.recycle2()
            bRightRect.recycle2()
        }
        //endregion
    }

    /**
     * Adds 8dp of padding on each side, 16dp in total, on top of the base bounding size.
     */
    override val boundingHeight: Float
        get() = super.boundingHeight + 8f * density * 2f

    override val boundingWidth: Float
        get() = super.boundingWidth + 8f * density * 2f

    companion object {
        //region Corner ids
        @JvmField val TOP_LEFT_ID = HandleBase.nextId++
        @JvmField val TOP_RIGHT_ID = HandleBase.nextId++
        @JvmField val BOTTOM_LEFT_ID = HandleBase.nextId++
        @JvmField val BOTTOM_RIGHT_ID = HandleBase.nextId++
        //endregion

        /**
         *  This value will add some space between an edge and a corner.
         */
        const val EDGE_SPACE = 5f

        /**
         * Width of the touchable border area for handles
         */
        const val GRAB_BORDER_WITH = 14f

        const val EDGE_STROKE_WIDTH_IN_DP = 2f
    }

}
