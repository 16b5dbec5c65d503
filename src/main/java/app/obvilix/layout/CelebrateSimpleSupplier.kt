/*
 * Exposes the wrapped ObviLixCelebrateSimple's image sources as a no-argument function, reading
 * them again on every call.
 */
package app.obvilix.layout

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.text_design.layout.ObviLixCelebrateSimple

public class CelebrateSimpleSupplier(private val celebrateSimple: ObviLixCelebrateSimple) : Function0<List<ImageSource>> {
    override fun invoke(): List<ImageSource> = celebrateSimple.sources
}
