/*
 * Contract for objects that report whether they can be used right now.
 */
package app.gl.texture

interface Availability {
    fun isAvailable(): Boolean
}
