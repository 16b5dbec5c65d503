/*
 * Renders orderList as RecyclerView rows. onCreateViewHolder inflates an ItemMyOrdersBinding per
 * row, and onBindViewHolder passes the entry at the position plus onClickItem to
 * OrderViewHolder.bind. That method fills the text, the extra-item badge, the status icon, the
 * shipment date and the thumbnail, then attaches an OrderClickListener. onClickItem is lateinit,
 * so it must be assigned before the first bind.
 */
package app.myorders.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.drarenor.valdefen.databinding.ItemMyOrdersBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.valdefen.android.data.remote.model.order.OrderListModel
import com.valdefen.android.utility.Constants
import androidx.core.view.isVisible
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import tr.com.drarenor.valdefen.R

class OrderListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  val orderList: ArrayList<OrderListModel> = ArrayList()
  lateinit var onClickItem: (Int) -> Unit

  override fun getItemCount(): Int {
    return orderList.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return OrderViewHolder(
      ItemMyOrdersBinding.inflate(
        LayoutInflater.from(
          parent.context
        ),
        parent,
        false
      )
    )
  }

  /**
   * The cast holds because onCreateViewHolder creates only OrderViewHolder.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as OrderViewHolder).bind(orderList[position], onClickItem)

  }

  class OrderViewHolder(var binding: ItemMyOrdersBinding) :
    RecyclerView.ViewHolder(binding.root) {


    fun bind(orderListModel: OrderListModel, onClickItem: (Int) -> Unit) = with(binding) {

      orderDateTv.text = orderListModel.date
      orderTotalPriceTv.text = orderListModel.amount
      orderStatusTv.text = orderListModel.statusDescription
      // The badge shows only for a non-null, non-zero count, e.g. 2 renders "+2"; each branch sets
      // visibility because recycled rows keep the last row's state.
      if (orderListModel.additionalItemCount != null && orderListModel.additionalItemCount != 0) {
        orderCountRl.isVisible = true
        orderCountTv.text = "+" + "${orderListModel.additionalItemCount}"
      } else {
        orderCountRl.isVisible = false
      }

      // Any other status, null included, falls back to the same tick as SHIPPED.
      when (orderListModel.status) {
        Constants.OrderStatus.PREPARING ->
          orderStatusIv.setImageResource(R.drawable.ic_hourglass)

        Constants.OrderStatus.CANCELLED_BY_OWNER ->
          orderStatusIv.setImageResource(R.drawable.ic_emoji_sad)

        Constants.OrderStatus.PENDING_USER_APPROVAL ->
          orderStatusIv.setImageResource(R.drawable.ic_phone)

        Constants.OrderStatus.SHIPPED ->
          orderStatusIv.setImageResource(R.drawable.ic_green_tick)

        else -> {
          orderStatusIv.setImageResource(R.drawable.ic_green_tick)

        }
      }

      // Null, empty or whitespace-only dates hide the shipment row.
      if (!orderListModel.predictedShipmentDate.isNullOrBlank()) {
        cargoDateLl.isVisible = true
        cargoDateTv.text = orderListModel.predictedShipmentDate
      } else {
        cargoDateLl.isVisible = false
      }

      // The thumbnail gets a placeholder while loading and corners rounded with radius 5 and no
      // margin.
      Glide
        .with(root)
        .load(orderListModel.thumbnail)
        .placeholder(R.drawable.placeholder_image)
        .apply(RequestOptions().transform(RoundedCornersTransformation(5, 0)))
        .into(orderIv)
      // A new listener per bind keeps the click tied to the model now shown.
      root.setOnClickListener(OrderClickListener(orderListModel, onClickItem))
    }
  }
}
