/*
 * Shows campaigns in a RecyclerView straight from a public list. Each row is inflated into a
 * CampaignViewHolder, then bound with the campaign's banner, its name and a click listener that
 * reports its id.
 */
package app.campaigns.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tr.com.drarenor.valdefen.databinding.ItemCampaignsBinding
import com.bumptech.glide.Glide
import com.valdefen.android.data.remote.model.CampaignModel
import tr.com.drarenor.valdefen.R

class CampaignsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps no copy of this list; its count and binds read this list directly.
     */
    val campaignList = ArrayList<CampaignModel>()

    /**
     * Must be assigned before the first bind, or reading this lateinit property throws.
     */
    lateinit var campaignClickListener: (Int) -> Unit

    override fun getItemCount() = campaignList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder always returns a CampaignViewHolder.
        holder as CampaignViewHolder
        val campaign = campaignList[position]
        // A new listener is set on each bind, so a recycled row reports the campaign now at its
        // position.
        holder.binding.root.setOnClickListener(CampaignClickListener(listener = campaignClickListener, campaign = campaign))
        // The placeholder shows while the banner loads.
        Glide.with(holder.binding.root)
                .load(campaign.banner)
                .placeholder(R.drawable.placeholder_image)
                .into(holder.binding.campaignIv)
        holder.binding.campaignTitleTv.text = campaign.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCampaignsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return CampaignViewHolder(binding)
    }

    class CampaignViewHolder(val binding: ItemCampaignsBinding) : RecyclerView.ViewHolder(binding.root)

}
