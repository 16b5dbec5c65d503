/*
 * Declares three texture mode constants with no fields or behaviour of their own.
 */
package app.gl.texture

enum class TextureMode {
    NATIVE_MIP_MAP,
    TEXTURE_ARRAY,
    TEXTURE_CHOICE
}
