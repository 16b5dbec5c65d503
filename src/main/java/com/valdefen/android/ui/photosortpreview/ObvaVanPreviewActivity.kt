/*
 * Shows the shared list of selected photos in a three-column grid where photos can be dragged into
 * a new order or tapped to open an edit menu, then passes the product-preparing argument on to a
 * preview screen chosen by the product's page type. setupViews depends on the binding set in
 * createContentView, wires the grid and its touch handling, and copies the photo list into the
 * adapter. Drag callbacks apply each move to both the shared list and the adapter's own list. A
 * tap stores the photo's position in selectedCropPos, and onActivityResult later uses that
 * position to attach the editor's output URI to the photo that was tapped.
 */
package com.valdefen.android.ui.photosortpreview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import tr.com.drarenor.valdefen.databinding.ActivityPhotoSortPreviewBinding
import app.ui.viewutils.SpacingItemDecoration
import app.obvavan.ObvaVanMenuListener
import app.obvavan.ObvaVanPreviewActivityBase
import app.obvavan.editmenu.EditMenuDialogFragment
import app.obvavan.preview.ObvaVanPreviewAdapter
import app.obvavan.preview.callback.FadeSwipeCallback
import app.obvavan.preview.callback.ItemClickTouchListener
import app.obvavan.preview.callback.ItemDismissListener
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.custompreviews.calendarboxpreview.CalendarBoxActivity
import com.valdefen.android.ui.custompreviews.minibookpreview.MiniBookActivity
import com.valdefen.android.ui.custompreviews.postercalendarpreview.PosterCalendarActivity
import com.valdefen.android.ui.custompreviews.stripspreview.StripsPreviewActivity
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photosortedpreview.PhotoSortedPreviewActivity
import com.valdefen.android.ui.photoupload.util.PhotoUtils
import com.valdefen.android.utility.Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING
import com.valdefen.android.utility.analytics.AnalyticsActions
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import java.io.File
import java.util.Arrays
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic
import ly.img.android.pesdk.assets.font.basic.FontPackBasic
import ly.img.android.pesdk.assets.overlay.basic.OverlayPackBasic
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.model.state.UiConfigAspect
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import ly.img.android.pesdk.ui.panels.item.ToolItem
import tr.com.drarenor.valdefen.R

class ObvaVanPreviewActivity : ObvaVanPreviewActivityBase(), ItemDismissListener,
    ItemClickTouchListener.OnItemClickListener {
    /**
     * Assigned in createContentView; because it is lateinit, any read before that call throws.
     */
    private lateinit var activityObvaVanPreviewBinding: ActivityPhotoSortPreviewBinding

    /**
     * Read from the intent in setupViews and null if the extra is missing, in which case crop
     * sizes fall back to 1 and the continue button takes the default branch.
     */
    private var productPreparing: ArgProductPreparingModel? = null

    /**
     * Created in setupViews; until then it is null, so onItemDismissed does nothing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Never assigned in this class, so it must be set before setupViews calls initFolders.
     */
    lateinit var photoUtils: PhotoUtils

    /**
     * Index of the last tapped photo, read by onActivityResult to decide which photo receives the
     * editor result; if the list is reordered in between, the index refers to whichever photo now
     * sits there.
     */
    var selectedCropPos = 0

    lateinit var mergeAnalyticsHelper: MergeAnalyticsHelper

    /**
     * Holds a reference to the list from SelectedPhotos.getInstance(), so reordering it here
     * changes that same list object for every other reader.
     */
    val selectedPhotoList = SelectedPhotos.getInstance().selectedPhotoList

    val adapter : ObvaVanPreviewAdapter by lazy { ObvaVanPreviewAdapter() }

    /**
     * Begins a drag instead of removing the item, so a dismiss gesture turns into a reorder.
     */
    override fun onItemDismissed(viewHolder: RecyclerView.ViewHolder?) {
        if (viewHolder != null) {
            itemTouchHelper?.startDrag(viewHolder)
        }
    }

    /**
     * Chooses the cropped URI when one exists and is not Uri.EMPTY, and otherwise the original
     * URI; isReset is true exactly when that cropped URI exists, and both values go to the edit
     * menu through its arguments.
     */
    override fun onPhotoItemClick(view: View?, position: Int) {
        selectedCropPos = position
        val photoModel = selectedPhotoList[position]
        val uri = if (photoModel.cropperUri == null || photoModel.cropperUri == Uri.EMPTY)
            photoModel.uri
        else photoModel.cropperUri
        val isReset = photoModel.cropperUri != null && photoModel.cropperUri != Uri.EMPTY
        val listener: ObvaVanMenuListener = ObvaVanMenuListener(this@ObvaVanPreviewActivity, uri)
        val compressDialogFragment = EditMenuDialogFragment()
        compressDialogFragment.listener = listener
        val bundle = Bundle()
        bundle.putInt("position", position)
        bundle.putBoolean("isReset", isReset)
        compressDialogFragment.setArguments(bundle)
        compressDialogFragment.show(
            getSupportFragmentManager(),
            "ObvaVanPreviewActivity"
        )
    }

    override fun setupViews() {
        // Returns null when the extra is absent.
        productPreparing = intent.getParcelableExtra(ARG_PRODUCT_PREPARING)
        activityObvaVanPreviewBinding.photoListRv.layoutManager = GridLayoutManager(this,3)
        activityObvaVanPreviewBinding.photoListRv.setHasFixedSize(true)
        activityObvaVanPreviewBinding.photoListRv.addItemDecoration(SpacingItemDecoration(4))
        activityObvaVanPreviewBinding.photoListRv.adapter = adapter

        // The swipe callback works on the adapter directly, so drag and swipe events arrive
        // through the adapter rather than this activity.
        val swipeCallback: ItemTouchHelper.Callback = FadeSwipeCallback(adapter)
        itemTouchHelper = ItemTouchHelper(swipeCallback)
        // Non-null here because it was assigned on the line before.
        itemTouchHelper!!.attachToRecyclerView(activityObvaVanPreviewBinding.photoListRv)

        activityObvaVanPreviewBinding.photoListRv.addOnItemTouchListener(
            ItemClickTouchListener(
                this@ObvaVanPreviewActivity, this@ObvaVanPreviewActivity
            )
        )
        // Lets the adapter call back into this activity's listener methods.
        adapter.callback = this
        photoUtils.initFolders(this@ObvaVanPreviewActivity)

        // Photos of type STORAGE get a file URI built from their album path; photos of any other
        // type keep their existing URI.
        for (model in selectedPhotoList) {
            when (model.type) {
                "STORAGE" -> model.uri =
                    Uri.fromFile(File(model.albumFile?.mPath ?: ""))
            }
        }

        // The adapter keeps its own list holding the same model objects, so a move must be applied
        // to both lists. For example, moving from 0 to 2 in [A,B,C] removes A, giving [B,C], then
        // inserts it at 2, giving [B,C,A] in each list.
        adapter.items.clear()
        adapter.items.addAll(selectedPhotoList)
        adapter.notifyDataSetChanged()

        // Keep the selection order in step with the order the user dragged the photos into
        adapter.onDragFinishItem = { from, to ->
            selectedPhotoList.removeAt(from)?.let { selectedPhotoList.add(to, it) }
            adapter.items.add(to, adapter.items.removeAt(from))
        }

        // With photos selected, the branch is chosen by previewPageType: "calendarbox" and
        // "wallcalendar" both open CalendarBoxActivity, while "grid", any unknown value and null
        // open PhotoSortedPreviewActivity. Every branch forwards productPreparing under the same
        // key.
        activityObvaVanPreviewBinding.continueBtn.setOnClickListener {
            if (selectedPhotoList.isNotEmpty()){

                when (productPreparing?.optionDetailModel?.previewPageType) {
                    "grid" -> {
                        val intent = Intent(this, PhotoSortedPreviewActivity::class.java)
                        intent.putExtra(ARG_PRODUCT_PREPARING, productPreparing)
                        startActivity(intent)
                    }
                    "calendarbox" -> {
                        val intent = Intent(this, CalendarBoxActivity::class.java)
                        intent.putExtra(ARG_PRODUCT_PREPARING, productPreparing)
                        startActivity(intent)
                    }
                    "wallcalendar" -> {
                        val intent = Intent(this, CalendarBoxActivity::class.java)
                        intent.putExtra(ARG_PRODUCT_PREPARING, productPreparing)
                        startActivity(intent)
                    }
                    "postercalendar" -> {
                        val intent = Intent(this, PosterCalendarActivity::class.java)
                        intent.putExtra(ARG_PRODUCT_PREPARING, productPreparing)
                        startActivity(intent)
                    }
                    "strips" -> {
                        val intent = Intent(this, StripsPreviewActivity::class.java)
                        intent.putExtra(ARG_PRODUCT_PREPARING, productPreparing)
                        startActivity(intent)
                    }
                    "minibook" -> {
                        val intent = Intent(this, MiniBookActivity::class.java)
                        intent.putExtra(ARG_PRODUCT_PREPARING, productPreparing)
                        startActivity(intent)
                    }
                    else -> {
                        val intent = Intent(this, PhotoSortedPreviewActivity::class.java)
                        intent.putExtra(ARG_PRODUCT_PREPARING, productPreparing)
                        startActivity(intent)
                    }
                }
            }else{
                // An empty selection has nothing to preview, so the button acts as back.
                onBackPressed()
            }

        }

        activityObvaVanPreviewBinding.backBtn.setOnClickListener {
            onBackPressed()
        }

    }
    /**
     * Inflates the binding, installs its root as the content view and returns that same root to
     * the base class.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        //Initialize view binding
        activityObvaVanPreviewBinding = ActivityPhotoSortPreviewBinding.inflate(layoutInflater)
        setContentView(activityObvaVanPreviewBinding.root)
        return activityObvaVanPreviewBinding.root
    }
    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            mergeAnalyticsHelper.logSelectContent(AnalyticsActions.EVENT.SAVE_PHOTO_EDITOR)
            var result: EditorSDKResult? = null
            if (data != null) {
                result = EditorSDKResult(data)
            }
            selectedPhotoList[selectedCropPos]?.cropperUri = result?.resultUri
            // Puts the model back into the adapter's list at the same index and redraws only that
            // cell.
            adapter.items[selectedCropPos] = selectedPhotoList[selectedCropPos]
            adapter.notifyItemChanged(selectedCropPos)
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 1) {
            mergeAnalyticsHelper.logSelectContent(AnalyticsActions.EVENT.CLOSE_PHOTO_EDITOR)
        }
    }

    /**
     * Takes the part of a "W:H" ratio before the colon, so "3:4" gives 3, and a null ratio gives
     * 1. A part that is not a number makes toInt throw NumberFormatException.
     */
    private fun getCropWidth(): Int {
        val ratio = productPreparing?.optionDetailModel?.ratio
        return ratio?.split(":")?.get(0)?.toInt() ?: 1
    }

    /**
     * Takes the part after the colon, so "3:4" gives 4; a ratio with no colon throws when get(1)
     * is called.
     */
    private fun getCropHeight() : Int {
        val ratio = productPreparing?.optionDetailModel?.ratio
        return ratio?.split(":")?.get(1)?.toInt() ?: 1
    }

    /**
     * Builds the editor settings: filter, font and overlay packs, then crop aspects. A "1:1" ratio
     * gets a single aspect; any other ratio gets the aspect and its rotated form, so "3:4" offers
     * 3:4 and 4:3. Each setTitle call replaces the one before it, so the activity title ends up as
     * crop_text.
     */
    fun openPhotoEditor(uri: Uri?, isReset: Boolean) {
        mergeAnalyticsHelper.logSelectContent(AnalyticsActions.EVENT.START_PHOTO_EDITOR)
        val settingsList = PhotoEditorSettingsList()
        settingsList.getState(UiConfigFilter::class.java).filterItems.applyChanges(FilterPackBasic.getFilterPack())
        setTitle(R.string.filter_text)
        settingsList.getState(UiConfigText::class.java).setFontList(FontPackBasic.getFontPack())
        setTitle(R.string.text_design_text)
        settingsList.getState(UiConfigOverlay::class.java)
                .overlayItems.applyChanges(OverlayPackBasic.getOverlayPack())
        setTitle(R.string.text_design_text)
        if (productPreparing?.optionDetailModel?.ratio == "1:1") {
            val cropAspectAsset = settingsList.assetConfig.getConfigMap(CropAspectAsset::class.java)
            cropAspectAsset.clear()
            cropAspectAsset.add(CropAspectAsset("my_crop_1", getCropWidth(), getCropHeight(), false))
            setTitle(R.string.crop_text)
            settingsList.getState(UiConfigAspect::class.java).aspectItems.applyChanges(Arrays.asList(
                    CropAspectItem("my_crop_1")
            ))
        } else {
            val cropAspectAsset = settingsList.assetConfig.getConfigMap(CropAspectAsset::class.java)
            cropAspectAsset.clear()
            for (aspect in arrayOf<CropAspectAsset>(
                CropAspectAsset("my_crop_1", getCropWidth(), getCropHeight(), false),
                    CropAspectAsset("my_crop_2", getCropHeight(), getCropWidth(), false)
            )) {
                cropAspectAsset.add(aspect)
            }
            setTitle(R.string.crop_text)
            settingsList.getState(UiConfigAspect::class.java).aspectItems.applyChanges(Arrays.asList(
                CropAspectItem("my_crop_1"),
                    CropAspectItem("my_crop_2")
            ))
        }
        // For a photo that already has a crop, only the transform tool is offered and the aspect
        // tool is always shown; otherwise transform, filter and text design are offered.
        if (isReset) {
            settingsList.getState(UiConfigAspect::class.java)
                    .toolVisibility = UiConfigAspect.ToolVisibility.SHOW_TOOL_ALWAYS
            settingsList.getState(UiConfigMainMenu::class.java).setToolList(
                    ToolItem(
                            "imgly_tool_transform",
                            R.string.crop_text,
                            ImageSource.create(R.drawable.imgly_icon_tool_transform)
                    )
            )
        } else {
            settingsList.getState(UiConfigMainMenu::class.java).setToolList(
                    ToolItem(
                            "imgly_tool_transform",
                            R.string.crop_text,
                            ImageSource.create(R.drawable.imgly_icon_tool_transform)
                    ), ToolItem(
                    "imgly_tool_filter",
                    R.string.filter_text,
                    ImageSource.create(R.drawable.imgly_icon_tool_filters)
            ), ToolItem(
                    "imgly_tool_text_design",
                    R.string.text_design_text,
                    ImageSource.create(R.drawable.imgly_icon_tool_text_design)
            )
            )
        }
        val loadSettings = settingsList.getState(LoadSettings::class.java)
        // The editor opens the URI chosen in onPhotoItemClick, which may be an earlier crop rather
        // than the original photo.
        loadSettings.source = uri
        val photoEditorBuilder = PhotoEditorBuilder(this)
        photoEditorBuilder.withSettingsList(settingsList)
        // The result comes back to onActivityResult under request code 1.
        photoEditorBuilder.startActivityForResult(this@ObvaVanPreviewActivity, 1)
    }

    companion object {
        @JvmStatic
        fun launchEditor(activity: ObvaVanPreviewActivity, uri: Uri?, isReset: Boolean) {
            activity.openPhotoEditor(uri, isReset)
        }
    }
}
