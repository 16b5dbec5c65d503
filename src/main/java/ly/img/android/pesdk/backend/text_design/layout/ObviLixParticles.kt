/*
 * A Sunshine-based design that sets all four insets to 0.3 and makes random choices for its
 * background and its decorative images. One picker chooses among three particle backgrounds, and
 * another chooses an index from 0 to 2 that selects a pair of particle holder drawables. Both
 * pickers are added to the inherited randomSources list when the instance is built.
 */
package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.decoder.ImageSource
import app.obvilix.DrawableResources
import app.random.RandomIntRangePicker
import app.random.RandomListElement
import app.obvilix.particle.BrushParticles
import app.obvilix.particle.CircleParticles
import app.obvilix.particle.Decoration
import app.obvilix.particle.ParticleBackground
import app.obvilix.particle.TriangleParticles

/**
 * An extension of [ObviLixSunshine] with randomly picked particle backgrounds
 * ([BrushParticles], [CircleParticles] and [TriangleParticles]) and particle holder images.
 */
class ObviLixParticles : ObviLixSunshine {

    constructor() : super(IDENTIFIER, FONTS)

    constructor(parcel: Parcel) : super(parcel)

    /**
     * The three background objects are created once per instance and reused for every pick.
     */
    private val particles: List<ParticleBackground> = listOf(BrushParticles(), CircleParticles(), TriangleParticles())
    private val particleLayouts = RandomListElement { particles }.also { randomSources.add(it) }
    /**
     * The range 0..2 matches the three cases in createDecorativeSources.
     */
    private val randomSource = RandomIntRangePicker { (0..2) }.also { randomSources.add(it) }

    init {
        insets.setTopClamped(0.3f)
        insets.setLeftClamped(0.3f)
        insets.setBottomClamped(0.3f)
        insets.setRightClamped(0.3f)
    }

    /**
     * Each pick returns exactly two sources; for example, a pick of 1 returns holders 03 and 04.
     */
    override fun createDecorativeSources(): Array<ImageSource> {
        when (randomSource.pick()) {
            0 -> return arrayOf(
                ImageSource.create(DrawableResources.imgly_text_design_particle_holder_01),
                ImageSource.create(DrawableResources.imgly_text_design_particle_holder_02))
            1 -> return arrayOf(
                ImageSource.create(DrawableResources.imgly_text_design_particle_holder_03),
                ImageSource.create(DrawableResources.imgly_text_design_particle_holder_04))
            2 -> return arrayOf(
                ImageSource.create(DrawableResources.imgly_text_design_particle_holder_05),
                ImageSource.create(DrawableResources.imgly_text_design_particle_holder_06))
        }

        // Reached only if the picker yields a value outside 0..2. A when over an Int is not
        // exhaustive, so the function needs a terminating statement here.
        throw RuntimeException("Random out of range")
    }

    override fun getBackground(): Decoration {
        // Makes a new random pick on each call, so repeated calls may return different
        // backgrounds.
        return particleLayouts.pick()
    }

    override fun hasDecorations(): Boolean {
        return false
    }

    override fun usesEdgeDecorations(): Boolean {
        return true
    }

    companion object {
        val IDENTIFIER = "imgly_text_design_particles"
        val FONTS = listOf(
            "imgly_font_permanent_marker",
            "imgly_font_wolesbro",
            "imgly_font_wolesbro",
            "imgly_font_montserrat_light"
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixParticles> {
            override fun createFromParcel(source: Parcel) = ObviLixParticles(source)

            override fun newArray(size: Int) = arrayOfNulls<ObviLixParticles>(size)
        }
    }
}
