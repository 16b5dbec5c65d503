/*
 * Binds one crop aspect entry in a list: a label, an optional icon and a CropAspectView preview.
 * Taps become selection and click events. The one-argument bindData sets the label and preview.
 * For items without a static thumbnail, createAsyncData renders a bitmap, and the two-argument
 * bindData shows it in the icon.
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
import ly.img.android.pesdk.ui.panels.item.ToggleAspectItem
import ly.img.android.pesdk.ui.view.CropAspectView
import ly.img.android.pesdk.ui.widgets.ImageSourceView

import tr.com.drarenor.valdefen.R

@Keep
open class CropViewHolder @Keep constructor(v: View) :
  EntityAdapter.ViewHolder<CropAspectItem, Bitmap>(v),
  View.OnClickListener {
  val contentHolder: View = v.findViewById(R.id.contentHolder)
  private val textView: TextView? = v.findViewById(R.id.label)
  private val iconView: ImageSourceView? = v.findViewById(R.id.icon)
  private val aspectImage: CropAspectView? = v.findViewById(R.id.aspectImage)

  private val assetConfig = stateHandler.findState(AssetConfig::class.java)
  private val cropAspectAssets: ConfigMap<CropAspectAsset> = assetConfig.getConfigMap(CropAspectAsset::class.java)

  private var currentItemData: CropAspectItem? = null

  init {
    contentHolder.setOnClickListener(this)
  }

  override fun onClick(v: View) {
    val item = currentItemData

    // Clicking an already selected toggle item switches to its next aspect.
    if (contentHolder.isSelected && item is ToggleAspectItem) {
      // Wraps around: with 3 aspects, index 2 goes back to 0.
      item.currentIndex = (item.currentIndex + 1) % item.items.size

      // The toggle changes the aspect the item shows, so the row is redrawn before selection and
      // click are dispatched.
      dispatchInvalidate()
    }

    dispatchSelection()
    dispatchOnItemClick()
  }

  override fun setSelectedState(selectedState: Boolean) {
    contentHolder.isSelected = selectedState
  }

  override fun createAsyncData(item: CropAspectItem): Bitmap? {
    // The thumbnail side is 64 dp in pixels, for example 160 at density 2.5; items with a static
    // thumbnail need no bitmap, so null is returned.
    return if (!item.hasStaticThumbnail()) item.getThumbnailBitmap((64 * uiDensity).roundToInt()) else null
  }

  override fun bindData(rawItem: CropAspectItem) {
    this.currentItemData = rawItem

    textView?.text = rawItem.getName(cropAspectAssets)
    if (rawItem.hasStaticThumbnail()) {
      iconView?.setImageSource(rawItem.getThumbnailSource())
      // INVISIBLE rather than GONE keeps the row's layout the same size.
      aspectImage?.visibility = View.INVISIBLE
    } else {
      aspectImage?.let { cropAspectView ->
        val item = rawItem.getAsset(cropAspectAssets) ?: CropAspectAsset.FREE
        if (item.isFree) {
          cropAspectView.visibility = View.INVISIBLE
        } else {
          cropAspectView.aspect = item.ratio.toFloat()
          cropAspectView.visibility = View.VISIBLE
        }
      }
    }
  }

  override fun bindData(item: CropAspectItem, bitmap: Bitmap) {
    iconView?.setImageBitmap(bitmap)
  }
}
