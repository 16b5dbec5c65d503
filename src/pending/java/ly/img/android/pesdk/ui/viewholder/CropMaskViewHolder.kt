/*
 * Binds a crop mask entry: a label and a CropMaskView circle. Taps are dispatched as selection
 * first, then item click. It extends EntityHolder, and createAsyncData renders a thumbnail bitmap
 * for the item.
 */
package ly.img.android.pesdk.ui.viewholder

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView

import androidx.annotation.Keep

import kotlin.math.roundToInt

import app.ui.adapter.EntityAdapter

import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import ly.img.android.pesdk.ui.panels.item.CropMaskItem
import ly.img.android.pesdk.ui.view.CropMaskView

import ui.resources.R

@Keep
open class CropMaskViewHolder @Keep constructor(v: View) :
  EntityAdapter.EntityHolder<CropAspectItem, Bitmap>(v),
  View.OnClickListener {

  val contentHolder: View = v.findViewById(R.id.contentHolder)
  private val textView: TextView? = v.findViewById(R.id.label)
  private val maskImage: CropMaskView? = v.findViewById(R.id.aspectImage)

  private val assetConfig = stateHandler.findState(AssetConfig::class.java)
  private val cropAspectAssets: ConfigMap<CropAspectAsset> = assetConfig.getConfigMap(CropAspectAsset::class.java)

  private var currentItemData: CropAspectItem? = null

  init {
    contentHolder.setOnClickListener(this)
  }

  override fun onClick(v: View) {
    dispatchSelection()
    dispatchOnItemClick()
  }

  override fun setSelectedState(selectedState: Boolean) {
    contentHolder.isSelected = selectedState
  }

  override fun bindData(rawItem: CropAspectItem) {
    this.currentItemData = rawItem

    var item: CropAspectItem? = rawItem
    // Only CropMaskItem entries get a name; any other CropAspectItem leaves item null, so the
    // label text is set to null.
    item = if (item is CropMaskItem)
      item
    else
      null
    textView?.text = item?.getName(cropAspectAssets)
    // The mask view is made visible on every bind, whatever the item.
    maskImage?.visibility = View.VISIBLE

  }

  override fun createAsyncData(item: CropAspectItem?): Bitmap? {
    // A null item gives null; otherwise the side is 64 dp in pixels, for example 128 at density 2.
    return item?.getThumbnailBitmap((64 * uiDensity).roundToInt())
  }
}
