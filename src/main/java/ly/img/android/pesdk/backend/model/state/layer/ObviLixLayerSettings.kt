/*
 * Holds the persisted, undoable state of one text-design sprite layer: placement, size, rotation,
 * mirroring, inversion, text, seed, colors and a derived color matrix. Each state value is an
 * ImglySettings.ValueImpl field reached through a fixed index into a shared property array. The
 * init block registers all of them with the settings base in that array's order. Mutators write
 * values, and for the seed, flips and placement they also emit named change events.
 * updateColorFilter rebuilds the color matrix from the ink and tint colors and runs after a parcel
 * restore and on each saved state, while createHandler turns these settings into a RenderTarget
 * layer.
 */
package ly.img.android.pesdk.backend.model.state.layer

import android.graphics.Color
import android.graphics.ColorMatrix
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.lang.ref.WeakReference

import kotlin.reflect.KProperty1

import app.core.ToolType
import app.tool.overlay.RenderTarget
import app.layer.base.LayerI

import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.text_design.layout.ObviLix

class ObviLixLayerSettings : SpriteLayerSettings {

    companion object {
        /**
         * Every accessor below uses a literal index into this array, such as [7] for the config,
         * [12] for the seed and [14] for the initial-position flag. Inserting or reordering
         * entries without updating those literals makes accessors pass the wrong property to a
         * value.
         */
        private val propertyDelegates = arrayOf<KProperty1<ObviLixLayerSettings, *>>(
            ObviLixLayerSettings::stickerRotationValue,
            ObviLixLayerSettings::normalizedX,
            ObviLixLayerSettings::normalizedY,
            ObviLixLayerSettings::stickerSizeValue,
            ObviLixLayerSettings::padding,
            ObviLixLayerSettings::horizontalMirrored,
            ObviLixLayerSettings::isObviLixInverted,
            ObviLixLayerSettings::stickerConfigValue,
            ObviLixLayerSettings::colorMatrixValue,
            ObviLixLayerSettings::tintColorValue,
            ObviLixLayerSettings::inkColorValue,
            ObviLixLayerSettings::text,
            ObviLixLayerSettings::seed,
            ObviLixLayerSettings::color,
            ObviLixLayerSettings::hasInitialPosition,
        )
        @JvmField
        val CREATOR = object : Parcelable.Creator<ObviLixLayerSettings> {
            override fun createFromParcel(source: Parcel): ObviLixLayerSettings? {
                return ObviLixLayerSettings(source)
            }

            override fun newArray(size: Int): Array<ObviLixLayerSettings?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * These limits live in the companion and are mutable, so every instance shares them, and
         * getClampedStickerSize reads them at call time.
         */
        @JvmField
        var minStickerSize: Double = 0.05
        @JvmField
        var maxStickerSize: Double = 2.5

    }

    /**
     * The defaults are a position of 0.5/0.5, size 0.75, no rotation, no mirroring and a white
     * color. These field initializers must stay above the init block, because it reads each field
     * through reflection.
     */
    private val stickerRotationValue = ImglySettings.ValueImpl(0f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
    private val normalizedX = ImglySettings.ValueImpl(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
    private val normalizedY = ImglySettings.ValueImpl(0.5, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
    private val stickerSizeValue = ImglySettings.ValueImpl(0.75, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
    private val padding = ImglySettings.ValueImpl(0.1, Double::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("ObviLixLayerSettings.PADDING"))
    private val horizontalMirrored = ImglySettings.ValueImpl(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
    private val isObviLixInverted = ImglySettings.ValueImpl(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
    private val stickerConfigValue = ImglySettings.ValueImpl<ObviLix?>(null, ObviLix::class.java, RevertStrategy.CLONE_REVERT, true)
    private val colorMatrixValue = ImglySettings.ValueImpl(ColorMatrix(), ColorMatrix::class.java, RevertStrategy.PRIMITIVE, true)
    private val tintColorValue = ImglySettings.ValueImpl(0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("ObviLixLayerSettings.COLOR_FILTER"))
    private val inkColorValue = ImglySettings.ValueImpl(0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("ObviLixLayerSettings.COLOR_FILTER"))
    private val text = ImglySettings.ValueImpl<String?>("", String::class.java, RevertStrategy.PRIMITIVE, true)
    /**
     * This is evaluated per instance, so layers created separately start with different seeds
     * unless setSeed is called.
     */
    private val seed = ImglySettings.ValueImpl(System.nanoTime(), Long::class.javaObjectType, RevertStrategy.PRIMITIVE, true)
    private val color = ImglySettings.ValueImpl(Color.WHITE, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf("ObviLixLayerSettings.COLOR"))
    private val hasInitialPosition = ImglySettings.ValueImpl(false, Boolean::class.javaObjectType, RevertStrategy.PRIMITIVE, true)


    /**
     * Constructor for a new sticker
     */
    @Keep
    constructor(stickerConfig: ObviLix) {
        // Kotlin runs property initializers and init blocks before a secondary constructor's body,
        // so the config value is already registered when it is written here. This constructor
        // delegates implicitly to the no-argument super constructor.
        stickerConfigValue.setValue(this, propertyDelegates[7] as KProperty1<ObviLixLayerSettings, Any?>, stickerConfig)
    }

    /**
     * Constructor for [ObviLixLayerSettings.CREATOR.createFromParcel]
     */
    constructor(parcel: Parcel) : super(parcel) {
        // The color matrix is derived again from the restored ink and tint values.
        updateColorFilter()
    }

    override fun onSaveState(saveState: Settings.SettingsSnapshot) {
        // The base class saves first, and the color matrix is then recomputed from the current
        // colors.
        super.onSaveState(saveState)
        updateColorFilter()
    }

    override fun getName(): String? {
        return "imgly_tool_text_design_options"
    }

    override fun createHandler(): LayerI? {
        // This throws a NullPointerException if no state handler is attached yet.
        return RenderTarget(stateHandler!!, this)
    }

    /**
     * The config type is queried again on every read.
     */
    override val isToolEnabled: Boolean
        get() = getConfigType().supports(ToolType.TEXT_DESIGN)

    fun getMinScale(): Float {
        return 1f
    }

    override fun isPersistable(): Boolean {
        return true
    }

    fun setSeed(newSeed: Long?) {
        // A null seed throws here, before anything is stored.
        val l = newSeed!!
        seed.setValue(this, propertyDelegates[12] as KProperty1<ObviLixLayerSettings, Any?>, l)
        // Unlike the other plain setters in this class, this one emits its own change event after
        // storing.
        notifyChanged("ObviLixLayerSettings.SEED")
    }

    fun getSeed(): Long = seed.getValue(this, propertyDelegates[12] as KProperty1<ObviLixLayerSettings, Any?>) as Long

    fun hasInitialPosition(): Boolean = hasInitialPosition.getValue(this, propertyDelegates[14] as KProperty1<ObviLixLayerSettings, Any?>) as Boolean

    fun setStickerConfig(config: ObviLix) = stickerConfigValue.setValue(this, propertyDelegates[7] as KProperty1<ObviLixLayerSettings, Any?>, config)

    fun setStickerSize(size: Double) = stickerSizeValue.setValue(this, propertyDelegates[3] as KProperty1<ObviLixLayerSettings, Any?>, size)

    fun setObviLixInverted(inverted: Boolean) = isObviLixInverted.setValue(this, propertyDelegates[6] as KProperty1<ObviLixLayerSettings, Any?>, inverted)

    fun getStickerConfig(): ObviLix {
        // This throws if no config has been set, while the ObviLix constructor always sets one.
        return (stickerConfigValue.getValue(this, propertyDelegates[7] as KProperty1<ObviLixLayerSettings, Any?>) as ObviLix?)!!
    }

    fun getStickerRotationValue(): Float {
        return (stickerRotationValue.getValue(this, propertyDelegates[0] as KProperty1<ObviLixLayerSettings, Any?>) as Float?)!!
    }

    fun setStickerRotationValue(stickerRotationValue: Float) {
        this.stickerRotationValue.setValue(this, propertyDelegates[0] as KProperty1<ObviLixLayerSettings, Any?>, stickerRotationValue)
    }

    fun getNormalizedX(): Double {
        return (normalizedX.getValue(this, propertyDelegates[1] as KProperty1<ObviLixLayerSettings, Any?>) as Double)
    }

    fun getNormalizedY(): Double {
        return (normalizedY.getValue(this, propertyDelegates[2] as KProperty1<ObviLixLayerSettings, Any?>) as Double)
    }

    fun getStickerSize(): Double {
        return (stickerSizeValue.getValue(this, propertyDelegates[3] as KProperty1<ObviLixLayerSettings, Any?>) as Double)
    }

    fun getClampedStickerSize(): Double {
        // The size is clamped without writing it back. With the default limits, a stored 3.0
        // returns 2.5 and a stored 0.01 returns 0.05, while the stored size stays unchanged.
        var current = getStickerSize()
        if (current < minStickerSize) {
            current = minStickerSize
        } else if (current > maxStickerSize) {
            current = maxStickerSize
        }
        return current
    }

    /**
     * This starts at -1.0 and is not in propertyDelegates, so the init loop does not register it
     * with the settings values.
     */
    var lastNormalizedSize: Double = -1.0

    /**
     * This block sits after every ValueImpl field so that it.get(this) returns an initialized
     * field. Moved above them, the cast would see null and throw.
     */
    init {
        // Created during initialization and not stored.
        WeakReference<Any?>(null)
        // The values join the settings' own list (parcel, history snapshots) in this order.
        propertyDelegates.forEach { (it.get(this) as ImglySettings.ValueImpl<*>).provideDelegate(this, it) }
    }

    /**
     * Stores the padding relative to the current sticker size.
     */
    fun setPadding(absoluteParam: Double) {
        // For example, an absolute 0.15 with sticker size 0.75 stores 0.2. A size of 0 yields an
        // infinite or NaN ratio. Because the ratio uses the size at call time, the size must be
        // set before the padding.
        val p = absoluteParam / getStickerSize()
        padding.setValue(
            this,
            propertyDelegates[4] as KProperty1<ObviLixLayerSettings, Any?>,
            p
        )
    }

    /**
     * This returns the stored relative ratio, not the absolute value passed to setPadding;
     * multiplying by getStickerSize recovers that absolute value.
     */
    fun getPadding(): Double {
        return (padding.getValue(this, propertyDelegates[4] as KProperty1<ObviLixLayerSettings, Any?>) as Double)
    }

    fun getHorizontalMirrored(): Boolean {
        return (horizontalMirrored.getValue(this, propertyDelegates[5] as KProperty1<ObviLixLayerSettings, Any?>) as Boolean?)!!
    }

    fun flipHorizontal(): ObviLixLayerSettings {
        horizontalMirrored.setValue(this, propertyDelegates[5] as KProperty1<ObviLixLayerSettings, Any?>, !getHorizontalMirrored())
        notifyChanged("ObviLixLayerSettings.FLIP_HORIZONTAL")
        notifyChanged("ObviLixLayerSettings.PLACEMENT_INVALID")
        return this
    }

    fun flipVertical(): ObviLixLayerSettings {
        // Mirroring horizontally plus a 180 degree turn gives a vertical flip. For example, 270
        // becomes 450 % 360 = 90. Kotlin's % keeps the dividend's sign, so -270 becomes -90.
        setStickerRotationValue((getStickerRotationValue() + 180) % 360)
        horizontalMirrored.setValue(this, propertyDelegates[5] as KProperty1<ObviLixLayerSettings, Any?>, !getHorizontalMirrored())
        notifyChanged("ObviLixLayerSettings.FLIP_VERTICAL")
        notifyChanged("ObviLixLayerSettings.PLACEMENT_INVALID")
        return this
    }

    /**
     * Apply placement, rotation and scale in one step.
     */
    fun applyPlacement(x: Double, y: Double, rotation: Float, stickerSize: Double): ObviLixLayerSettings {
        // The three values are written directly through their delegates, and rotation goes through
        // its setter. The two events fire only after all values and the initial-position flag are
        // written.
        normalizedX.setValue(this, propertyDelegates[1] as KProperty1<ObviLixLayerSettings, Any?>, x)
        normalizedY.setValue(this, propertyDelegates[2] as KProperty1<ObviLixLayerSettings, Any?>, y)
        stickerSizeValue.setValue(this, propertyDelegates[3] as KProperty1<ObviLixLayerSettings, Any?>, stickerSize)
        setStickerRotationValue(rotation)
        // mark that a position has been chosen
        hasInitialPosition.setValue(this, propertyDelegates[14] as KProperty1<ObviLixLayerSettings, Any?>, true)
        notifyChanged("ObviLixLayerSettings.POSITION")
        notifyChanged("ObviLixLayerSettings.PLACEMENT_INVALID")
        return this
    }

    fun isObviLixInverted(): Boolean {
        return (isObviLixInverted.getValue(this, propertyDelegates[6] as KProperty1<ObviLixLayerSettings, Any?>) as Boolean?)!!
    }

    fun getVersion(): Int? {
        return 12
    }

    fun isAspectLocked(): Boolean {
        return false
    }

    fun getColorMatrix(): ColorMatrix {
        return colorMatrixValue.getValue(this, propertyDelegates[8] as KProperty1<ObviLixLayerSettings, Any?>) as android.graphics.ColorMatrix
    }

    fun getTintColor(): Int {
        return (inkColorValue.getValue(this, propertyDelegates[10] as KProperty1<ObviLixLayerSettings, Any?>) as Int?)!!
    }

    fun getText(): String? {
        return text.getValue(this, propertyDelegates[11] as KProperty1<ObviLixLayerSettings, Any?>) as String
    }

    fun setText(text: String) {
        this.text.setValue(this, propertyDelegates[11] as KProperty1<ObviLixLayerSettings, Any?>, text)
    }

    fun getInkColor(): Int {
        return (tintColorValue.getValue(this, propertyDelegates[9] as KProperty1<ObviLixLayerSettings, Any?>) as Int?)!!
    }

    /**
     * Ink takes priority, since the tint branch runs only when getInkColor is 0. When both are 0
     * the matrix stays reset to identity. The COLOR_FILTER event fires in every case.
     */
    fun updateColorFilter() {
        getColorMatrix().reset()
        if (getInkColor() != 0) {
            val r = Color.red(getInkColor())
            val g = Color.green(getInkColor())
            val b = Color.blue(getInkColor())
            val a = Color.alpha(getInkColor())

            val deSaturate = ColorMatrix()
            deSaturate.setSaturation(0f)
            // Each row drops the source channel and adds the ink component as an offset, so every
            // pixel's RGB becomes the ink color. Alpha becomes the source alpha times ink alpha /
            // 255. For example, ink 0x80FF0000 gives r=255, g=0, b=0, a=128, turning each pixel
            // pure red at about 50% of its alpha.
            val mixColor = ColorMatrix(floatArrayOf(0f, 0f, 0f, 0f, r.toFloat(), 0f, 0f, 0f, 0f, g.toFloat(), 0f, 0f, 0f, 0f, b.toFloat(), 0f, 0f, 0f, a / 255f, 0f))
            deSaturate.postConcat(mixColor)
            getColorMatrix().postConcat(deSaturate)
        } else if (getTintColor() != 0) {
            val deSaturate = ColorMatrix()
            // setSaturation replaces the matrix with a grayscale one, and the diagonal matrix
            // below then scales each gray channel by the tint component / 255. For example, the
            // opaque tint 0xFF0000FF keeps the gray level in blue only and zeros red and green.
            getColorMatrix().setSaturation(0f)
            //                      (  R   G   B  Alpha)
            val mixColor: ColorMatrix = ColorMatrix(floatArrayOf(Color.red(getTintColor()) / 255f, 0f, 0f, 0f, 0f, 0f, Color.green(getTintColor()) / 255f, 0f, 0f, 0f, 0f, 0f, Color.blue(getTintColor()) / 255f, 0f, 0f, 0f, 0f, 0f, Color.alpha(getTintColor()) / 255f, 0f))

            getColorMatrix().postConcat(mixColor)
            getColorMatrix().postConcat(deSaturate)
        }
        notifyChanged("ObviLixLayerSettings.COLOR_FILTER")
    }

    fun getColor(): Int {
        return (color.getValue(this, propertyDelegates[13] as KProperty1<ObviLixLayerSettings, Any?>) as Int?)!!
    }

    fun setColor(color: Int) {
        this.color.setValue(this, propertyDelegates[13] as KProperty1<ObviLixLayerSettings, Any?>, color)
    }
}
