/*
 * Binds one filter entry: its name, a FilterPreviewView of the filter, and an intensity label. The
 * holder has no async data, so its data type is Void. setSelectedState shows the label only when
 * the entry is selected and showValue, which bindData sets, says the last bound filter is
 * adjustable.
 */
package ly.img.android.pesdk.ui.viewholder

import android.view.View
import android.widget.TextView

import androidx.annotation.Keep

import app.core.AppContext

import app.ui.adapter.EntityAdapter

import tr.com.drarenor.valdefen.R

import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.ui.panels.FilterPreviewView
import ly.img.android.pesdk.ui.panels.item.FilterItem

@Keep
open class ImageFilterViewHolder @Keep constructor(v: View) :
  EntityAdapter.ViewHolder<FilterItem, Void>(v),
  View.OnClickListener {
  val contentHolder = v.findViewById<View>(R.id.contentHolder)
  val labelTextView: TextView? = v.findViewById(R.id.label)
  val valueTextView: TextView? = v.findViewById(R.id.value)
  val filterPreviewView: FilterPreviewView? = v.findViewById(R.id.filterPreview)
  private val assetConfig = stateHandler.findState(AssetConfig::class.java)

  private var showValue: Boolean = false

  init {
    contentHolder.setOnClickListener(this)
  }

  override fun onClick(v: View) {
    dispatchSelection()
    dispatchOnItemClick()
  }

  open fun onValueChanged(filterSettings: FilterSettings) {
    // Intensity is shown as a rounded percentage, for example 0.425 becomes 43.
    valueTextView?.text = AppContext.getResources().getString(
        R.string.pesdk_filter_text_intensityValue, Math.round(filterSettings.filterIntensity * 100)
    )
  }

  override fun setSelectedState(selectedState: Boolean) {
    valueTextView?.visibility = if (selectedState && showValue) View.VISIBLE else View.INVISIBLE
    contentHolder.isSelected = selectedState
  }

  override fun bindData(data: FilterItem) {
    labelTextView?.text = data.name
    // If the identifier has no asset, the preview is left as it was.
    assetConfig.getConfigMap(FilterAsset::class.java)[data.identifier]?.let {
      filterPreviewView?.setFilter(it)
      filterPreviewView?.updatePreview()
    }
    // False when no asset exists for the identifier.
    showValue = assetConfig.getConfigMap(FilterAsset::class.java)[data.identifier] is FilterAsset.Adjustable

  }
}
