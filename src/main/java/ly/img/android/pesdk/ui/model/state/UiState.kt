package ly.img.android.pesdk.ui.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.model.data.PanelData
import ly.img.android.pesdk.ui.model.data.TitleData
import ly.img.android.pesdk.ui.panels.ColorOptionStickerInkToolPanel
import ly.img.android.pesdk.ui.panels.ColorOptionStickerTintToolPanel
import ly.img.android.pesdk.ui.panels.FrameOptionToolPanel
import ly.img.android.pesdk.ui.panels.FrameToolPanel
import ly.img.android.pesdk.ui.panels.MenuToolPanel
import ly.img.android.pesdk.ui.panels.TransformToolPanel
import app.text.ui.TextPanelRegistrar
import app.ui.resources2.ObviLixPanelSetup
import ly.img.android.pesdk.ui.panels.StickerOptionToolPanel
import ly.img.android.pesdk.ui.panels.StickerToolPanel
import tr.com.drarenor.valdefen.R
import app.ui.resources3.FilterPanelRegistration
import app.ui.resources.AdjustmentToolRegistration
import editor.overlay.resources.OverlayToolRegistration

/**
 * UI state whose panel and title registries live in the companion object, so every UiState
 * instance shares them.
 */
class UiState : ImglyState() {


  var name: String? = null

  /**
   * These maps are shared across the whole process rather than per editor instance; adding to them
   * affects every UiState.
   */
  companion object {

    /**
     * This contains all [TitleData] objects, correlating with the element their describe.
     */
    var titles: ConfigMap<TitleData> = ConfigMap(TitleData::class.java)

    /**
     * This contains all [PanelData] objects, correlating with the element their control.
     */
    var panels: ConfigMap<PanelData> = ConfigMap(PanelData::class.java)

    init {
      // The main menu is the ground entry UiStateMenu opens first; the tool modules add theirs.
      addPanel(PanelData("imgly_tool_mainmenu", MenuToolPanel::class.java))
      addTitle(TitleData("imgly_tool_mainmenu", R.string.pesdk_editor_title_mainMenu))
      addPanel(PanelData("imgly_tool_transform", TransformToolPanel::class.java))
      addTitle(TitleData("imgly_tool_transform", R.string.pesdk_transform_title_name))
      // the adjustment tool's panel, with its title.
      Class.forName(AdjustmentToolRegistration::class.java.name)
      // the sticker tool's selection and option panels, with their titles.
      addPanel(PanelData("imgly_tool_sticker_selection", StickerToolPanel::class.java))
      addTitle(TitleData("imgly_tool_sticker_selection", R.string.pesdk_sticker_title_name))
      addPanel(PanelData("imgly_tool_sticker_options", StickerOptionToolPanel::class.java))
      addTitle(TitleData("imgly_tool_sticker_options", R.string.pesdk_sticker_title_options))
      // The sticker options' ink and tint colours; both show the sticker colour title.
      addPanel(PanelData("imgly_tool_sticker_ink_color", ColorOptionStickerInkToolPanel::class.java))
      addTitle(TitleData("imgly_tool_sticker_ink_color", R.string.pesdk_sticker_title_color))
      addPanel(PanelData("imgly_tool_sticker_tint_color", ColorOptionStickerTintToolPanel::class.java))
      addTitle(TitleData("imgly_tool_sticker_tint_color", R.string.pesdk_sticker_title_color))
      // the filter and overlay tools add their panels and titles.
      Class.forName(FilterPanelRegistration::class.java.name)
      Class.forName(OverlayToolRegistration::class.java.name)
      // the text tool, its options, font and colour panels, with their titles.
      Class.forName(TextPanelRegistrar::class.java.name)
      // the frame layer's options, and the frame picker they open ("replacement").
      addPanel(PanelData("imgly_tool_frame", FrameOptionToolPanel::class.java))
      addPanel(PanelData("imgly_tool_frame_replacement", FrameToolPanel::class.java))
      // the text-design tool's input and options panels, with their titles.
      Class.forName(ObviLixPanelSetup::class.java.name)
    }


    /**
     * Adds the given [PanelData] to the [panels] map.
     *
     * @param panel The panel to add.
     * @return The updated list.
     */
    @JvmStatic
    fun addPanel(panel: PanelData): ConfigMap<PanelData> {
      // The same shared map is both changed and returned, so callers can chain further additions.
      panels.add(panel)

      return panels
    }

    /**
     * Adds the given [TitleData] to the [titles] map.
     *
     * @param title The title that should be added.
     * @return The updated list.
     */
    @JvmStatic
    fun addTitle(title: TitleData): ConfigMap<TitleData> {
      // Changes the shared titles map in place; the return value is that same object.
      titles.add(title)

      return titles
    }

    /**
     * Searches through the [panels] map to find the [PanelData] corresponding to the given [id].
     *
     * @param id The id to search for.
     * @return The found [PanelData].
     */
    @JvmStatic
    fun getPanelData(id: String): PanelData? {
      // Looks the id up in the shared panel map; the result is nullable, so callers must handle a
      // panel that was never added.
      return panels.findById(id)
    }

    /**
     * Searches through the [titles] map to find the [TitleData] corresponding to the given [id].
     */
    @JvmStatic
    fun getTitleData(id: String): TitleData? = titles.findById(id)

  }

}
