/*
 * Exposes ObviLixMaskedBadge.BADGES as a no-argument function that returns it on every call.
 */
package app.obvilix.layout

import ly.img.android.pesdk.backend.text_design.layout.ObviLixMaskedBadge

public object MaskedBadgeSupplier : Function0<Any?> {
    override fun invoke(): Any = ObviLixMaskedBadge.BADGES
}
