/*
 * Shows the chosen photos for a product in a vertical list and lets the user raise or lower each
 * photo's photoCount, remove photos, open a photo editor on a photo, and then continue to the
 * upload screen. setupViews reads the product model from the intent, copies the shared
 * SelectedPhotos list into the adapter, and wires the adapter callbacks and the buttons. Counts
 * and editor results are stored on the selectedPhotos entries. updatePhotoCountText sums the
 * counts into totalPhotoCount, which the plus, minus and continue checks read, so it must run
 * after every count or list change. An editor result comes back through onActivityResult and is
 * written to the entry at currentPosition, so currentPosition must be set before startPhotoEditor
 * is called.
 */
package com.valdefen.android.ui.photolistpreview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.session.Session
import tr.com.drarenor.valdefen.databinding.ActivityPhotoListPreviewBinding
import app.dialog.cancelable.CancelableDialogFragment
import app.photolist.PhotoListPreviewBaseActivity
import app.photolist.PhotoSaveTarget
import app.photolist.PhotoTextUpdater
import app.photolist.preview.PhotoActionListener
import app.photolist.preview.PhotoPreviewAdapter
import f.a.a.a.inputdialog.TextInputDialogFragment
import app.ui.viewutils.ViewUtils
import com.bumptech.glide.Glide
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.photolistpreview.model.FontAndColorModel
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoupload.PhotoUploadActivity
import com.valdefen.android.ui.photoupload.util.PhotoUtils
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.analytics.AnalyticsActions
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.extensions.setCustomCountText

import app.export.ExportMode
import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic
import ly.img.android.pesdk.assets.font.basic.FontPackBasic
import ly.img.android.pesdk.assets.overlay.basic.OverlayPackBasic
import tr.com.drarenor.valdefen.R
import unnamed.FontAndColorChangeListener

import java.io.File
import java.util.Arrays

import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import ly.img.android.pesdk.ui.model.state.UiConfigAspect
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import ly.img.android.pesdk.ui.panels.item.ToolItem

class PhotoListPreviewActivity : PhotoListPreviewBaseActivity() {
    /**
     * Assigned in createContentView; setupViews reads it throughout, so the binding must be
     * inflated before setupViews runs.
     */
    lateinit var photoListPreviewBinding: ActivityPhotoListPreviewBinding
    /**
     * Index into selectedPhotos of the photo last handed to an action; onActivityResult stores the
     * editor's result URI at this index.
     */
    var currentPosition: Int = 0
    /**
     * Sum of photoCount over selectedPhotos, recomputed only by updatePhotoCountText, so it is
     * stale between a count change and that call.
     */
    var totalPhotoCount = 0
    /**
     * When null, the min and max counts fall back to 0 and both ratio sides fall back to 1.
     */
    var preparingModel: ArgProductPreparingModel? = null
    /**
     * Must be initialized before setupViews, which calls initFolders on it.
     */
    lateinit var photoUtils: PhotoUtils
    /**
     * Used to log editor start, save, close and reset events, so it must be set before any of
     * those paths run.
     */
    lateinit var mergeAnalyticsHelper: MergeAnalyticsHelper
    /**
     * Set to defaults only for the polacard shape; at continue it is copied into preparingModel,
     * so other shapes pass null.
     */
    var fontAndColor: FontAndColorModel? = null
    val adapter: PhotoPreviewAdapter by lazy { PhotoPreviewAdapter() }
    /**
     * Removals, count changes and cropperUri updates are made on this list, which is then copied
     * into the adapter's items.
     */
    val selectedPhotos = SelectedPhotos.getInstance().selectedPhotoList

    override fun setupViews() {
        // If the extra is missing, preparingModel stays null and every null-safe chain below takes
        // its fallback.
        preparingModel = intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING)

        photoListPreviewBinding.photoListRv.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )

        if (preparingModel?.optionDetailModel?.previewShapeType == "polacard") {
            fontAndColor = FontAndColorModel("AmaticSC-Regular", "white")
            ViewUtils.setVisible(photoListPreviewBinding.colorAndFontLl, preparingModel?.optionDetailModel?.hasColorSelection)
            ViewUtils.setVisible(photoListPreviewBinding.colors, preparingModel?.optionDetailModel?.hasMultiColor)
            // The same listener class is used for both groups; 0 is passed for the color group and
            // 1 for the font group, together with this activity.
            photoListPreviewBinding.colorSelectionGroup.setOnCheckedChangeListener(FontAndColorChangeListener(0, this))
            photoListPreviewBinding.fontSelectionRg.setOnCheckedChangeListener(FontAndColorChangeListener(1, this))
        }

        // When there is no option detail, the adapter's optionDetail is left as it was.
        preparingModel?.optionDetailModel?.let {
            adapter.optionDetail = it
        }
        photoListPreviewBinding.photoListRv.adapter = adapter
        photoUtils.initFolders(this)

        // STORAGE entries get their uri rebuilt from the album file path, and a missing path
        // becomes a file URI with an empty path; other types keep their uri.
        selectedPhotos.forEach {
            when (it.type) {
                "STORAGE" -> it.uri = Uri.fromFile(File(it.albumFile?.mPath ?: ""))
            }
        }

        // The adapter holds its own items list, so it is cleared and refilled to mirror
        // selectedPhotos; the callbacks below rely on this to use adapter positions as
        // selectedPhotos indexes.
        adapter.items.clear()
        adapter.items.addAll(selectedPhotos)
        adapter.notifyDataSetChanged()
        adapter.listener = object : PhotoActionListener {
            // A non-empty cropperUri holds the last editor result, so the editor opens that
            // result; null or Uri.EMPTY opens the original uri. Passing false gives the full tool
            // list.
            override fun onEditPhoto(position: Int) {
                currentPosition = position
                if (selectedPhotos[position].cropperUri != null && selectedPhotos[position].cropperUri != Uri.EMPTY) {
                    startPhotoEditor(
                        selectedPhotos[position].cropperUri,
                        false
                    )
                } else {
                    startPhotoEditor(selectedPhotos[position].uri, false)
                }
            }

            // STORAGE photos open the editor with only the transform tool (true); photos of any
            // other type are not opened in the editor.
            override fun onDeletePhoto(position: Int) {
                currentPosition = position
                this@PhotoListPreviewActivity.currentPosition = position
                if (selectedPhotos[position].type == "STORAGE") {
                    if (selectedPhotos[position].cropperUri != null && selectedPhotos[position].cropperUri != Uri.EMPTY) {
                        startPhotoEditor(
                            selectedPhotos[position].cropperUri,
                            true
                        )
                    } else {
                        startPhotoEditor(selectedPhotos[position].uri, true)
                    }
                } else {
                    // These photos are loaded from imageUrl as a bitmap, and the bitmap goes to
                    // PhotoSaveTarget together with the position.
                    Glide.with(this@PhotoListPreviewActivity).asBitmap()
                        .load(selectedPhotos[position].imageUrl)
                        .into(PhotoSaveTarget(this@PhotoListPreviewActivity, position))
                }
            }

            // The reset runs only after the user confirms the warning.
            override fun onRotatePhoto(position: Int) {
                showDismissibleWarning(
                    getString(R.string.warning_title_info),
                    getString(R.string.warning_reset_photo),
                    null
                ) {
                    currentPosition = position
                    mergeAnalyticsHelper.logSelectContent(AnalyticsActions.EVENT.RESET_PHOTO_EDITOR)
                    // Uri.EMPTY is treated like null by the edit callbacks, so the next editor
                    // session starts from the original uri.
                    selectedPhotos[position]?.cropperUri = Uri.EMPTY
                    adapter.notifyItemChanged(position)
                }
            }

            override fun onCropPhoto(position: Int) {
                // The dialog gets an empty argument bundle; the submitted text goes to
                // PhotoTextUpdater for this position.
                val textInputDialog = TextInputDialogFragment()

                val dialogBundle = Bundle()
                textInputDialog.arguments = dialogBundle

                textInputDialog.onSubmit = PhotoTextUpdater(this@PhotoListPreviewActivity, position)
                textInputDialog.show(supportFragmentManager, "PhotoListPreviewActivity")
            }

            override fun onMovePhoto(position: Int) {
                /*
                    * Event click plus
                    * Warning when the maximum photo count is reached
                */
                if (totalPhotoCount < (preparingModel?.optionDetailModel?.maxPhotoCount ?: 0)) {
                    // Allowed only while the total is below the maximum. With max 10 and total 9,
                    // the count rises and the total becomes 10, and the next tap warns. A null
                    // model gives max 0, so every tap warns.
                    selectedPhotos[position].photoCount += 1
                    adapter.notifyItemChanged(position)
                    updatePhotoCountText()
                } else {
                    // A Session is created on demand so that its language can be read.
                    if (Session.instance == null) {
                        Session.instance = Session()
                    }
                    val session = Session.instance
                    // The localized text takes its arguments in a language-dependent order
                    val warningDesc = if (session.language == Constants.LangId.TURKISHCODE) {
                        String.format(
                            getString(R.string.warning_preview_plus_desc),
                            preparingModel?.productTitle,
                            preparingModel?.optionDetailModel?.maxPhotoCount.toString()
                        )
                    } else {
                        String.format(
                            getString(R.string.warning_preview_plus_desc),
                            preparingModel?.optionDetailModel?.maxPhotoCount.toString(),
                            preparingModel?.productTitle
                        )
                    }
                    // The warning is shown with no title, and dismissing it does nothing further.
                    showWarning(null, warningDesc, null) {}
                }
            }

            override fun onSharePhoto(position: Int) {
                /*
                    * Event click minus
                    * Warning of delete when the count can't be decreased
                */
                if (selectedPhotos[position].photoCount > 1 &&
                    totalPhotoCount >= (preparingModel?.optionDetailModel?.minPhotoCount ?: 0)
                ) {
                    // With count 3, total 6 and minimum 4, the count becomes 2 and the total 5.
                    // The minimum is checked before the decrement, so a total of 4 with minimum 4
                    // drops to 3, and continue then warns. A count of 1 always goes to the removal
                    // dialog, so photoCount never falls below 1 here.
                    selectedPhotos[position].photoCount -= 1
                    adapter.notifyItemChanged(position)
                    updatePhotoCountText()
                } else {
                    val removeDesc = getString(R.string.warning_remove_photo_desc)
                    val removeDialog = CancelableDialogFragment()
                    removeDialog.listener = object : CancelableDialogFragment.CancelableDialogListener {
                        override fun onOkClicked() {
                            // Taken before the removal because the size changes afterwards.
                            val isLastPhoto = selectedPhotos.size == 1
                            // Uses the position captured when the dialog opened, then copies the
                            // list into the adapter again.
                            selectedPhotos.remove(selectedPhotos[position])
                            adapter.items.clear()
        adapter.items.addAll(selectedPhotos)
        adapter.notifyDataSetChanged()
                            updatePhotoCountText()
                            // Removing the last photo leaves the screen, since there is nothing
                            // left to show.
                            if (isLastPhoto) onBackPressed()
                        }

                        override fun onCancelClicked() {}
                    }
                    val removeBundle = Bundle()
                    // The dialog reads its message from the "desc" argument.
                    removeBundle.putString("desc", removeDesc)
                    removeDialog.arguments = removeBundle
                    removeDialog.show(supportFragmentManager, "PhotoListPreviewActivity")
                }
            }
        }

        /*
            * Event click continue
            * Warning when below the minimum photo count
        */
        photoListPreviewBinding.continueBtn.setOnClickListener {
            // A total below the minimum shows a warning with the minimum in the title. Otherwise a
            // confirm dialog is shown, and its OK leads to the upload screen.
            if (totalPhotoCount < (preparingModel?.optionDetailModel?.minPhotoCount ?: 0)) {
                val warningTitle = String.format(
                    getString(R.string.warning_photo_size_title), preparingModel?.optionDetailModel?.minPhotoCount
                )
                if (Session.instance == null) {
                    Session.instance = Session()
                }
                val session = Session.instance
                // The localized text takes its arguments in a language-dependent order
                val warningDesc = if (session.language == Constants.LangId.TURKISHCODE) {
                    String.format(
                        getString(R.string.warning_photo_size_desc),
                        preparingModel?.productTitle,
                        preparingModel?.optionDetailModel?.minPhotoCount.toString()
                    )
                } else {
                    String.format(
                        getString(R.string.warning_photo_size_desc),
                        preparingModel?.optionDetailModel?.minPhotoCount.toString(),
                        preparingModel?.productTitle
                    )
                }
                showWarning(warningTitle, warningDesc, null) {}
            } else {
                CancelableDialogFragment.newInstance(
                    getString(R.string.info_text),
                    String.format(
                        getString(R.string.warning_confirm_desc, preparingModel?.productTitle)
                    ),
                    object : CancelableDialogFragment.CancelableDialogListener {
                        override fun onOkClicked() {
                            // An empty list goes back instead of starting an upload with no
                            // photos.
                            if (selectedPhotos.isEmpty()) {
                                onBackPressed()
                            } else {
                                val intent = Intent(
                                    this@PhotoListPreviewActivity,
                                    PhotoUploadActivity::class.java
                                )
                                // Assigned before putExtra so that the model placed in the intent
                                // carries the font and color choice.
                                preparingModel?.fontAndColorModel = fontAndColor
                                intent.putExtra(
                                    Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING,
                                    preparingModel
                                )
                                startActivity(intent)
                            }
                        }

                        override fun onCancelClicked() {}
                    }
                ).show(supportFragmentManager, "PhotoListPreviewActivity")
            }
        }

        photoListPreviewBinding.backBtn.setOnClickListener { onBackPressed() }

        // Shows the initial total before any user action.
        updatePhotoCountText()
        // The nested scroll view, not the list, takes the initial focus.
        photoListPreviewBinding.photoListRv.isFocusable = false
        photoListPreviewBinding.nestedSV.requestFocus()
    }

    /**
     * Inflates the binding, sets it as the content view and returns its root.
     */
    override fun createContentView(savedState: Bundle?): ViewGroup {
        photoListPreviewBinding = ActivityPhotoListPreviewBinding.inflate(layoutInflater)
        setContentView(photoListPreviewBinding.root)
        return photoListPreviewBinding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        super.onActivityResult(requestCode, resultCode, result)
        // Request code 1 matches the one passed by startPhotoEditor.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            mergeAnalyticsHelper.logSelectContent(AnalyticsActions.EVENT.SAVE_PHOTO_EDITOR)
            // A null result Intent leaves data null, so cropperUri becomes null and the photo is
            // treated as unedited.
            val data = if (result != null) {
                EditorSDKResult(result)
            } else null

            selectedPhotos[currentPosition]?.cropperUri = data?.resultUri

            adapter.notifyItemChanged(currentPosition)
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 1) {
            // A cancel only logs the close event and leaves cropperUri unchanged.
            mergeAnalyticsHelper.logSelectContent(AnalyticsActions.EVENT.CLOSE_PHOTO_EDITOR)
        }
    }

    /**
     * With ratio "3:4" this returns 3. A null model or null ratio returns 1.
     */
    fun getRatioWidth(): Int {
        return (preparingModel?.optionDetailModel?.ratio?.split(":")?.get(0)?.toInt() ?: 1)
    }

    /**
     * With ratio "3:4" this returns 4. A null model or null ratio returns 1.
     */
    fun getRatioHeight(): Int {
        return (preparingModel?.optionDetailModel?.ratio?.split(":")?.get(1)?.toInt() ?: 1)
    }

    /**
     * Builds the editor settings with the filter, font and overlay packs, the export mode, the
     * crop aspects from the product ratio, and a tool list chosen by isDeletedPhoto. It then opens
     * the editor for request code 1, which onActivityResult handles.
     */
    fun startPhotoEditor(photoUri: Uri?, isDeletedPhoto: Boolean) {
        mergeAnalyticsHelper.logSelectContent(AnalyticsActions.EVENT.START_PHOTO_EDITOR)
        val photoEditorSettingsList = PhotoEditorSettingsList()

        photoEditorSettingsList.getState(UiConfigFilter::class.java)
            .filterItems.applyChanges(FilterPackBasic.getFilterPack())

        setTitle(R.string.filter_text)

        photoEditorSettingsList.getState(UiConfigText::class.java)
            .setFontList(FontPackBasic.getFontPack())

        setTitle(R.string.text_design_text)

        photoEditorSettingsList.getState(UiConfigOverlay::class.java)
            .overlayItems.applyChanges(OverlayPackBasic.getOverlayPack())

        setTitle(R.string.text_design_text)

        val saveSettings: SaveSettings = photoEditorSettingsList.getState(PhotoEditorSaveSettings::class.java)
        saveSettings.outputMode = ExportMode.EXPORT_IF_NECESSARY

        // Any ratio other than "1:1" offers both orientations, so "3:4" gives 3:4 and 4:3. A null
        // ratio also takes this branch and gives two 1:1 aspects.
        if (preparingModel?.optionDetailModel?.ratio != "1:1") {
            photoEditorSettingsList.assetConfig.getConfigMap(CropAspectAsset::class.java).apply {
                clear()
                add(
                    CropAspectAsset(
                        "my_crop_1", getRatioWidth(), getRatioHeight(), false
                    )
                )
                add(
                    CropAspectAsset(
                        "my_crop_2", getRatioHeight(), getRatioWidth(), false
                    )
                )
            }

            val aspectConfig = photoEditorSettingsList.getState(UiConfigAspect::class.java)
            setTitle(R.string.crop_text)
            aspectConfig.aspectItems.applyChanges(
                Arrays.asList(
                    CropAspectItem("my_crop_1"),
                    CropAspectItem("my_crop_2")
                )
            )
        } else {
            // For 1:1, swapping the sides gives the same aspect, so only one is added.
            photoEditorSettingsList.assetConfig.getConfigMap(CropAspectAsset::class.java).apply {
                clear()
                add(
                    CropAspectAsset(
                        "my_crop_1", getRatioWidth(), getRatioHeight(), false
                    )
                )
            }

            val aspectConfig = photoEditorSettingsList.getState(UiConfigAspect::class.java)
            setTitle(R.string.crop_text)
            aspectConfig.aspectItems.applyChanges(Arrays.asList(CropAspectItem("my_crop_1")))
        }

        // In this mode only the transform tool is listed, and the aspect tool is always shown;
        // otherwise transform, filter and text design are listed.
        if (isDeletedPhoto) {
            photoEditorSettingsList.getState(UiConfigAspect::class.java).toolVisibility =
                UiConfigAspect.ToolVisibility.SHOW_TOOL_ALWAYS

            photoEditorSettingsList.getState(UiConfigMainMenu::class.java)
                .setToolList(
                    ToolItem(
                        "imgly_tool_transform",
                        R.string.crop_text,
                        ImageSource.create(R.drawable.imgly_icon_tool_transform)
                    )
                )
        } else {
            photoEditorSettingsList.getState(UiConfigMainMenu::class.java)
                .setToolList(
                    ToolItem(
                        "imgly_tool_transform",
                        R.string.crop_text,
                        ImageSource.create(R.drawable.imgly_icon_tool_transform)
                    ), ToolItem(
                        "imgly_tool_filter", R.string.filter_text, ImageSource.create(R.drawable.imgly_icon_tool_filters)
                    ), ToolItem(
                        "imgly_tool_text_design",
                        R.string.text_design_text,
                        ImageSource.create(R.drawable.imgly_icon_tool_text_design)
                    )
                )
        }

        val loadSettings = photoEditorSettingsList.getState(LoadSettings::class.java)
        // The editor loads from this URI, which is either the previous edit result or the original
        // photo.
        loadSettings.source = photoUri

        val photoEditorBuilder = PhotoEditorBuilder(this)
        photoEditorBuilder.withSettingsList(photoEditorSettingsList)
        photoEditorBuilder.startActivityForResult(this, 1)
    }

    /**
     * With counts 2, 1 and 3, totalPhotoCount becomes 6, and the text shows 6 against the maximum,
     * or against 0 when the model is null.
     */
    fun updatePhotoCountText() {
        totalPhotoCount = 0

        selectedPhotos.forEach {
            totalPhotoCount += it.photoCount
        }

        photoListPreviewBinding.photoSizeTv.setCustomCountText(
            String.format(
                getString(R.string.photo_selection_state), totalPhotoCount, (preparingModel?.optionDetailModel?.maxPhotoCount ?: 0)
            )
        )
    }
}
