package app.render.gl

import android.opengl.GLES20
import app.gl.core.GlObject
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Vertex data of a shape in one GL buffer: the positions, the texture coordinates and
 * [extraCoordinateSets] further coordinate sets, two floats a vertex each. A static shape keeps its
 * data ([GLES20.GL_STATIC_DRAW]); the others are uploaded again whenever they change.
 */
abstract class GlVertexShape(private val isStatic: Boolean, private val extraCoordinateSets: Int) : GlObject() {
    /**
     * Slot 0 holds the positions, slot 1 the texture coordinates, then the extra sets. A slot
     * stays null until it is set.
     */
    private val data = arrayOfNulls<FloatBuffer>(2 + extraCoordinateSets)
    /**
     * -1 marks a slot with no enabled attribute; disable skips those.
     */
    private val enabledAttributes = IntArray(2 + extraCoordinateSets) { -1 }
    private var bufferHandle = 0
    private var dataChanged = false

    /**
     * Sets the positions, the texture coordinates and then the extra coordinate sets, in that order.
     */
    fun setVertexData(vararg sets: FloatArray) {
        // Reuses the slot's buffer when its size matches. GL reads client data from direct buffers
        // in native order, hence allocateDirect.
        sets.forEachIndexed { index, values ->
            val buffer = data[index]?.takeIf { it.capacity() == values.size }
                ?: ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            buffer.clear()
            buffer.put(values)
            // Rewinds so glBufferSubData reads the set from its start.
            buffer.position(0)
            data[index] = buffer
        }
        dataChanged = true
    }

    /**
     * Makes the program current and binds the vertex data to its attributes.
     */
    open fun enable(program: GlProgram) {
        program.use()
        if (bufferHandle == 0) {
            val handles = IntArray(1)
            GLES20.glGenBuffers(1, handles, 0)
            bufferHandle = handles[0]
            dataChanged = true
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferHandle)
        if (dataChanged) {
            dataChanged = false
            // Bytes for all sets, four to a float: a rect's 8 + 8 floats give 64.
            val size = data.sumOf { it?.capacity() ?: 0 } * 4
            // Allocates storage without data, then fills each set at its own offset, in slot
            // order.
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, size, null, if (isStatic) GLES20.GL_STATIC_DRAW else GLES20.GL_DYNAMIC_DRAW)
            var offset = 0
            data.forEach { buffer ->
                if (buffer != null) {
                    GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, offset, buffer.capacity() * 4, buffer)
                    offset += buffer.capacity() * 4
                }
            }
        }
        // Offsets follow the same slot order and skip null slots as the upload does, so each
        // attribute points at its own set.
        var offset = 0
        data.forEachIndexed { index, buffer ->
            if (buffer != null) {
                // Slots beyond the named ones use a_texCoord with the slot index, as in
                // a_texCoord3 for slot 3.
                val location = program.getAttribute(ATTRIBUTES.getOrElse(index) { "a_texCoord$index" })
                enabledAttributes[index] = location
                // An attribute the program lacks is skipped, but its set still advances the
                // offset.
                if (location >= 0) {
                    GLES20.glEnableVertexAttribArray(location)
                    GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, offset)
                }
                offset += buffer.capacity() * 4
            }
        }
        // The attribute pointers set above keep referring to this buffer after it is unbound.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
    }

    /**
     * Unbinds the attributes [enable] bound.
     */
    open fun disable() {
        enabledAttributes.forEachIndexed { index, location ->
            if (location >= 0) GLES20.glDisableVertexAttribArray(location)
            enabledAttributes[index] = -1
        }
    }

    /**
     * Resetting the handle makes a later enable create and fill a new buffer.
     */
    override fun onRelease() {
        if (bufferHandle != 0) {
            GLES20.glDeleteBuffers(1, intArrayOf(bufferHandle), 0)
            bufferHandle = 0
        }
    }

    companion object {
        /** Attribute names of the position, texture and context texture coordinates. */
        private val ATTRIBUTES = arrayOf("a_position", "a_texCoord", "a_contextTexCoord")
    }
}
