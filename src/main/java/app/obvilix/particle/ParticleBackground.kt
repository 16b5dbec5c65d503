/*
 * Scatters small images around a text area, drawing them in a 1000x1000 local space that is scaled
 * to the real size. Placement tries random positions and keeps a box only if it clears both the
 * inset text rect and every earlier particle. It stops when particleCount boxes fit or after 1000
 * tries. Drawing then picks a random image and alpha for each particle. All randomness comes from
 * the passed pseudoRandom. Subclasses supply only the images and, optionally, the size and count.
 */
package app.obvilix.particle

import android.graphics.Canvas
import android.graphics.Paint
import app.util.drawImage
import app.util.tintColor
import app.random.LcgRandom
import app.obvilix.model.SizeValue
import intent.ScaleMode
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import kotlin.math.roundToInt

public open class ParticleBackground public constructor(
  private val images: List<ImageSource>,
  particleSize: Float = 0.04f,
  particleCount: Int = 50) : Decoration {
  private final val particleCount: Int

  private final val particleSize: Float

  public val paint: Paint by lazy(LazyThreadSafetyMode.NONE) {
    Paint().apply {
      isFilterBitmap = true
      isAntiAlias = true
    }
  }

  init {
    this.particleCount = particleCount
    this.particleSize = particleSize
  }

  override fun draw(
    canvas: Canvas,
    size: SizeValue,
    relativeInsets: MultiRect,
    opacity: Int,
    pseudoRandom: LcgRandom,
  ) {
    // Fails before any placement work when the image list is empty, even if no particle would have
    // been placed.
    if (images.isEmpty()) {
      throw RuntimeException("Images are empty!")
    }
    // Particles are placed in a 1000x1000 local space and scaled to the real size when drawn
    val localSize: Float = 1000f
    val textFrame: MultiRect = MultiRect.obtainFromCoords(0.0f, 0.0f, localSize, localSize)
    // Vertical insets are multiplied by the aspect ratio because insets are fractions of the
    // width. For example, a top inset of 0.1 on 400x200 becomes 200 local units, which maps back
    // to 40 px.
    textFrame.top = (textFrame.top +
            (relativeInsets.top * localSize * size.aspectRatio()).roundToInt())
    textFrame.left = (textFrame.left + (relativeInsets.left * localSize).roundToInt())
    textFrame.right = (textFrame.right - (relativeInsets.right * localSize).roundToInt())
    textFrame.bottom = (textFrame.bottom -
            (relativeInsets.bottom * localSize * size.aspectRatio()).roundToInt())
    val particles: ArrayList<ObviLixParticle> = ArrayList()
    var i: Int = 0
    var tested: Int = 0
    // Random positions are tried at most 1000 times; a particle is kept only if it overlaps neither the text nor another particle
    while (i < this.particleCount && tested < 1000) {
      tested++
      val particleSizeX: Int = (this.particleSize * localSize).roundToInt()
      val particleSizeY: Int = (this.particleSize * localSize * size.aspectRatio()).roundToInt()
      // Centres stay at least one half-extent from every border, so each candidate box lies inside
      // the local space.
      val x: Int = pseudoRandom.nextIntInRange(particleSizeX..localSize.toInt() - particleSizeX)
      val y: Int = pseudoRandom.nextIntInRange(particleSizeY..localSize.toInt() - particleSizeY)
      val frame: MultiRect = MultiRect.obtainFromCoords(
        (x - particleSizeX).toFloat(),
        (y - particleSizeY).toFloat(),
        (x + particleSizeX).toFloat(),
        (y +
        particleSizeY).toFloat(),
      )
      // A candidate is rejected at its first overlap; after that the loop stops testing it against
      // the remaining particles.
      var isFree: Boolean = !frame.intersect(textFrame)
      for (particle: ObviLixParticle in particles) {
        if (!isFree) {
          break
        }
        isFree = !frame.intersect(particle.frame)
      }
      // Only an accepted candidate advances i, while tested counts every try, so crowded areas can
      // end with fewer than particleCount particles.
      if (isFree) {
        particles += ObviLixParticle(frame)
        i++
      }
    }
    paint.tintColor = opacity
    canvas.save()
    for (particle: ObviLixParticle in particles) {
      val image: ImageSource = pseudoRandom.pickFrom(this.images)
      // The image and the alpha (140 to 230) are drawn from pseudoRandom per particle, after
      // placement, so the order of calls fixes which values each particle gets.
      paint.alpha = pseudoRandom.nextIntInRange(140..230)
      val frame: MultiRect = particle.computeContentFrame().also {
        // Maps local units back to pixels with separate factors; a 400 px width gives sx 0.4.
        val sx: Float = size.width / localSize
        val sy: Float = size.height / localSize
        it.top = it.top * sy
        it.left = it.left * sx
        it.right = it.right * sx
        it.bottom = it.bottom * sy
        it.applyConstraints(null)
      }
      canvas.drawImage(image, frame, paint, ScaleMode.FIT)
      particle.computeContentFrame().recycle2()
    }
    canvas.restore()
  }
}
