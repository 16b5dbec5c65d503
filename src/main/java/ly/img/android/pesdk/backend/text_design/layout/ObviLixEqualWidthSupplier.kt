/*
 * Returns the EqualWidthBackground presets each time it is invoked as a function.
 */
package ly.img.android.pesdk.backend.text_design.layout

import app.obvilix.particle.EqualWidthBackground

object ObviLixEqualWidthSupplier : () -> Array<EqualWidthBackground> {
    override fun invoke(): Array<EqualWidthBackground> {
        return EqualWidthBackground.presets
    }
}
