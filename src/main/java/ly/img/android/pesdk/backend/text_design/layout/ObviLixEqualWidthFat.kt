/*
 * Narrows the equal-width layout to the Ultra font alone and draws no background. Its init runs
 * after the parent's, so the zero insets replace the parent's 0.1 clamped insets. The parent's
 * random background picker is still registered, but its result is never used.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import app.obvilix.particle.Decoration

open class ObviLixEqualWidthFat : ObviLixEqualWidth {
    companion object {
        const val IDENTIFIER = "imgly_text_design_equal_width_fat"

        val FONTS = listOf(
            "imgly_font_ultra"
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixEqualWidthFat> {
            override fun createFromParcel(parcel: Parcel): ObviLixEqualWidthFat = ObviLixEqualWidthFat(parcel)

            override fun newArray(size: Int): Array<ObviLixEqualWidthFat?> = arrayOfNulls(size)
        }
    }

    constructor() : super(IDENTIFIER, FONTS)

    constructor(parcel: Parcel) : super(parcel)

    init {
        insets.set(0f, 0f, 0f, 0f)
    }

    override fun getBackground(): Decoration? = null
}
