/*
 * Holds the settings for the text-design tool, which here is called ObviLix: the quick option bar,
 * the available designs, the colour palette, an optional default text colour and an optional
 * default design id. Each property is a delegate built with ImglySettings.ValueImpl from four
 * arguments: a default value, the value's class, a RevertStrategy and a true or false flag. The
 * class is Parcelable. CREATOR rebuilds an instance from a Parcel, and the no-argument constructor
 * builds a fresh one. Both paths go through the primary constructor into ImglySettings.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.text_design.layout.ObviLixBlocks
import ly.img.android.pesdk.backend.text_design.layout.ObviLixBlocksCondensed
import ly.img.android.pesdk.backend.text_design.layout.ObviLixBlocksLight
import ly.img.android.pesdk.backend.text_design.layout.ObviLixCelebrate
import ly.img.android.pesdk.backend.text_design.layout.ObviLixCelebrateSimple
import ly.img.android.pesdk.backend.text_design.layout.ObviLixEqualWidth
import ly.img.android.pesdk.backend.text_design.layout.ObviLixEqualWidthFat
import ly.img.android.pesdk.backend.text_design.layout.ObviLixMasked
import ly.img.android.pesdk.backend.text_design.layout.ObviLixMaskedBadge
import ly.img.android.pesdk.backend.text_design.layout.ObviLixMaskedSpeechBubble
import ly.img.android.pesdk.backend.text_design.layout.ObviLixMaskedSpeechBubbleComic
import ly.img.android.pesdk.backend.text_design.layout.ObviLixMultiline
import ly.img.android.pesdk.backend.text_design.layout.ObviLixParticles
import ly.img.android.pesdk.backend.text_design.layout.ObviLixRotated
import ly.img.android.pesdk.backend.text_design.layout.ObviLixSunshine
import ly.img.android.pesdk.backend.text_design.layout.ObviLixWatercolor
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.ObviLixColorItem
import ly.img.android.pesdk.ui.panels.item.ObviLixInvertOption
import ly.img.android.pesdk.ui.panels.item.ObviLixItem
import ly.img.android.pesdk.ui.panels.item.ObviLixQuickOption
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

import app.ui.resources2.DrawableIds
import app.ui.resources2.StringIds

/**
 * The primary constructor takes a nullable Parcel and passes it unchanged to ImglySettings. The
 * no-argument constructor passes null, and CREATOR passes the Parcel it is given.
 */
class UiConfigObviLix(parcel: Parcel?) : ImglySettings(parcel) {
  constructor() : this(null)

  /**
   * Returns false for every instance, whatever values its properties hold.
   */
  override fun isPersistable(): Boolean = false


  /**
   * The delegate expression runs during instance initialisation, so each UiConfigObviLix builds
   * its own default list in the apply block. Because this property is a var, callers can swap in a
   * whole new list. The two properties below it are vals, so callers can only change their lists'
   * contents.
   */
  var quickOptionList: DataSourceArrayList<Any> by ImglySettings.ValueImpl(DataSourceArrayList<Any>().apply {
    // The options in this list carry the numbers 5, 2, 0, 1, 3 and 4. No two options share a
    // number.
    add(ObviLixQuickOption(5))
    add(ObviLixQuickOption(2))
    // The two SpaceFillItem entries split the list into three runs. The first run is the two quick
    // options, the second is the invert and bring-to-front options, and the third is the undo and
    // redo options.
    add(SpaceFillItem(1))
    add(ObviLixInvertOption(0))
    // A toggle with the number 1, using the bring-to-front string as its label and the matching
    // icon.
    add(ToggleOption(
        1,
        StringIds.pesdk_obviLix_button_bringToFront,
        DrawableIds.imgly_icon_to_front
    ))
    add(SpaceFillItem(1))
    // Undo and redo take numbers 3 and 4 and their own icons, and both pass false as the third
    // argument.
    add(HistoryOption(3, DrawableIds.imgly_icon_undo, false))
    add(HistoryOption(4, DrawableIds.imgly_icon_redo, false))
  },
      DataSourceArrayList::class.java,
      RevertStrategy.PRIMITIVE,
      true)

  /**
   * You can disable/set new/modify TextDesigns by modify this list
   */
  val obviLixList: DataSourceIdItemList<ObviLixItem> by ImglySettings.ValueImpl(DataSourceIdItemList<ObviLixItem>().apply {
    // Sixteen entries are added in this order. Each one pairs a layout class's IDENTIFIER with a
    // title string and an icon made by ImageSource.create from a drawable id.
    // defaultLayoutIdValue, when set, should match one of these identifiers.
    add(ObviLixItem(ObviLixBlocks.IDENTIFIER, StringIds.pesdk_obviLix_asset_blocks,
        ImageSource.create(DrawableIds.imgly_icon_text_design_blocks)))
    add(ObviLixItem(ObviLixRotated.IDENTIFIER, StringIds.pesdk_obviLix_asset_rotated,
        ImageSource.create(DrawableIds.imgly_icon_text_design_rotated)))
    add(ObviLixItem(ObviLixBlocksLight.IDENTIFIER, StringIds.pesdk_obviLix_asset_blocksLight,
        ImageSource.create(DrawableIds.imgly_icon_text_design_blocks_light)))
    add(ObviLixItem(ObviLixEqualWidth.IDENTIFIER, StringIds.pesdk_obviLix_asset_equalWidth,
        ImageSource.create(DrawableIds.imgly_icon_text_design_equal_width)))
    add(ObviLixItem(ObviLixMasked.IDENTIFIER, StringIds.pesdk_obviLix_asset_masked,
        ImageSource.create(DrawableIds.imgly_icon_text_design_masked)))
    add(ObviLixItem(ObviLixCelebrate.IDENTIFIER, StringIds.pesdk_obviLix_asset_celebrate,
        ImageSource.create(DrawableIds.imgly_icon_text_design_celebrate)))
    add(ObviLixItem(ObviLixSunshine.IDENTIFIER, StringIds.pesdk_obviLix_asset_sunshine,
        ImageSource.create(DrawableIds.imgly_icon_text_design_sunshine)))
    add(ObviLixItem(ObviLixMaskedBadge.IDENTIFIER,
        StringIds.pesdk_obviLix_asset_maskedBadge,
        ImageSource.create(DrawableIds.imgly_icon_text_design_masked_badge)))
    add(ObviLixItem(ObviLixBlocksCondensed.IDENTIFIER,
        StringIds.pesdk_obviLix_asset_blocksCondensed,
        ImageSource.create(DrawableIds.imgly_icon_text_design_blocks_condensed)))
    add(ObviLixItem(ObviLixCelebrateSimple.IDENTIFIER,
        StringIds.pesdk_obviLix_asset_celebrateSimple,
        ImageSource.create(DrawableIds.imgly_icon_text_design_celebrate_simple)))
    add(ObviLixItem(ObviLixEqualWidthFat.IDENTIFIER,
        StringIds.pesdk_obviLix_asset_equalWidthFat,
        ImageSource.create(DrawableIds.imgly_icon_text_design_equal_width_fat)))
    add(ObviLixItem(ObviLixWatercolor.IDENTIFIER,
        StringIds.pesdk_obviLix_asset_watercolor,
        ImageSource.create(DrawableIds.imgly_icon_text_design_watercolor)))
    add(ObviLixItem(ObviLixParticles.IDENTIFIER,
        StringIds.pesdk_obviLix_asset_particles,
        ImageSource.create(DrawableIds.imgly_icon_text_design_particles)))
    add(ObviLixItem(ObviLixMaskedSpeechBubble.IDENTIFIER,
        StringIds.pesdk_obviLix_asset_maskedSpeechBubble,
        ImageSource.create(DrawableIds.imgly_icon_text_design_masked_speech_bubble)))
    add(ObviLixItem(ObviLixMaskedSpeechBubbleComic.IDENTIFIER,
        StringIds.pesdk_obviLix_asset_maskedSpeechBubbleComic,
        ImageSource.create(DrawableIds.imgly_icon_text_design_masked_speech_bubble_comic)))
    add(ObviLixItem(ObviLixMultiline.IDENTIFIER,
        StringIds.pesdk_obviLix_asset_multiline,
        ImageSource.create(DrawableIds.imgly_icon_text_design_multiline)))
  },
      DataSourceIdItemList::class.java,
      RevertStrategy.PRIMITIVE,
      true)

  /**
   * You can disable/set new/modify the List of available colors by change this list
   */
  val colorListValue: DataSourceArrayList<ColorItem> by ImglySettings.ValueImpl(DataSourceArrayList<ColorItem>().apply {
    // Fifteen colours, each an ObviLixColorItem holding a title string and a ColorAsset. The hex
    // literals are Longs because they exceed Int.MAX_VALUE, and toInt keeps only the low 32 bits.
    // For example, 0xFFFFFFFF becomes -1, which as an ARGB int is opaque white. Every entry uses
    // an alpha of FF, so all of them are fully opaque.
    add(ObviLixColorItem(StringIds.pesdk_common_title_whiteColor, ColorAsset(0xFFFFFFFF.toInt())))
    add(ObviLixColorItem(StringIds.pesdk_common_title_grayColor, ColorAsset(0xFF7D7D7D.toInt())))
    add(ObviLixColorItem(StringIds.pesdk_common_title_blackColor, ColorAsset(0xFF000000.toInt())))
    add(ObviLixColorItem(StringIds.pesdk_common_title_lightBlueColor,
        ColorAsset(0xFF66CCFF.toInt())))
    add(ObviLixColorItem(StringIds.pesdk_common_title_blueColor, ColorAsset(0xFF6686FF.toInt())))
    add(ObviLixColorItem(StringIds.pesdk_common_title_purpleColor, ColorAsset(0xFF8666FF.toInt())))
    add(ObviLixColorItem(StringIds.pesdk_common_title_orchidColor, ColorAsset(0xFFBD67E3.toInt())))
    add(ObviLixColorItem(StringIds.pesdk_common_title_pinkColor, ColorAsset(0xFFFF65CB.toInt())))
    add(ObviLixColorItem(StringIds.pesdk_common_title_redColor, ColorAsset(0xFFE75050.toInt())))
    add(ObviLixColorItem(StringIds.pesdk_common_title_orangeColor, ColorAsset(0xFFF28855.toInt())))
    add(ObviLixColorItem(StringIds.pesdk_common_title_goldColor, ColorAsset(0xFFFECC66.toInt())))
    add(ObviLixColorItem(StringIds.pesdk_common_title_yellowColor, ColorAsset(0xFFFFF763.toInt())))
    add(ObviLixColorItem(StringIds.pesdk_common_title_oliveColor, ColorAsset(0xFFCBFF65.toInt())))
    add(ObviLixColorItem(StringIds.pesdk_common_title_greenColor, ColorAsset(0xFF9CEF96.toInt())))
    add(ObviLixColorItem(StringIds.pesdk_common_title_aquamarinColor,
        ColorAsset(0xFF54FFEA.toInt())))
  },
      DataSourceArrayList::class.java,
      RevertStrategy.PRIMITIVE,
      true)


  /**
   * Set the default text color of newly added text.
   */
  var defaultTextColorValue: Int? by ImglySettings.ValueImpl(null as Int?,
      Int::class.javaObjectType,
      RevertStrategy.PRIMITIVE,
      true)

  /**
   * Set this to select a specific default ObviLix from [obviLixList].
   * This is especially usefully together with setting a [defaultTextColorValue].
   */
  var defaultLayoutIdValue: String? by ImglySettings.ValueImpl(null as String?,
      String::class.java,
      RevertStrategy.PRIMITIVE,
      true)

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<UiConfigObviLix> =
        object : Parcelable.Creator<UiConfigObviLix> {
          override fun createFromParcel(source: Parcel): UiConfigObviLix {
            // Rebuilds the settings by handing the Parcel to the primary constructor, which passes
            // it on to ImglySettings.
            return UiConfigObviLix(source)
          }

          override fun newArray(size: Int): Array<UiConfigObviLix?> {
            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            return arrayOfNulls(size)
          }
        }
  }
}
