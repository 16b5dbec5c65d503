/*
 * Shows a vertical list of campaigns and opens the detail screen for one, either when the user
 * taps it or when a campaign id came in the launching intent. setupViews sets up the list, starts
 * the fetch on the view model's scope and reacts to each Resource state that arrives on
 * responseEvent. createContentView must run before setupViews, because setupViews reads the
 * binding that createContentView assigns and would throw if it were still unset.
 */
package com.valdefen.android.ui.campaigns

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.base.Resource
import app.campaigns.CampaignListFetcher
import app.campaigns.CampaignsBaseActivity
import app.campaigns.adapter.CampaignsAdapter
import com.valdefen.android.ui.campaigndetail.CampaignDetailActivity
import com.valdefen.android.utility.Constants
import kotlinx.coroutines.launch
import tr.com.drarenor.valdefen.databinding.ActivityCampaignsBinding

class CampaignsActivity : CampaignsBaseActivity() {
    private val viewModel:CampaignsViewModel by viewModels()
    /**
     * Built on first use, which is when setupViews attaches it to the list.
     */
    private val adapter: CampaignsAdapter by lazy {
        CampaignsAdapter()
    }
    /**
     * Assigned only in createContentView, which returns the same root it sets as content.
     */
    private lateinit var activityCampaignsBinding:ActivityCampaignsBinding
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        activityCampaignsBinding=ActivityCampaignsBinding.inflate(layoutInflater)
        setContentView(activityCampaignsBinding.root)
        return activityCampaignsBinding.root
    }

    override fun setupViews() {
        activityCampaignsBinding.campaignRv.layoutManager=
            LinearLayoutManager(this, RecyclerView.VERTICAL,false)
        activityCampaignsBinding.campaignRv.adapter=adapter
        // The value the adapter hands back is forwarded under the same extra key that
        // startDetailFromIntent reads.
        adapter.campaignClickListener={
            val intent = Intent(this,CampaignDetailActivity::class.java)
            intent.putExtra(Constants.ArgumentsConstants.ARG_CAMPAIGN_ID,it)
            startActivity(intent)
        }
        // Loads the campaign list
        viewModel.viewModelScope.launch { CampaignListFetcher(viewModel).fetch() }
        viewModel.responseEvent.observe(this, Observer {
            // Progress is hidden on every event first, so only Loading leaves it showing.
            hideProgress()
            when(it) {
                is Resource.Loading -> {
                    showProgress()
                }
                is Resource.Success -> {
                    // A null body or null data list skips the update, and an empty list leaves the
                    // adapter untouched.
                    it.data.body()?.data?.let {
                        if (it.isNotEmpty()) {
                            // New items are appended to the adapter's existing list rather than
                            // replacing it, and the whole list is then redrawn.
                            adapter.campaignList.addAll(it)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    // Runs on every success; the passed id is consumed on first use, so the
                    // detail screen opens only once.
                    startDetailFromIntent()
                }
                is Resource.ApiFail -> {
                    // Both failure kinds show an error whose callback leaves the screen. ApiFail
                    // passes the server response and Failure passes the thrown exception.
                    showError(it.baseResponse, null, {onBackPressed()})
                }
                is Resource.Failure -> {
                    showError(null, it.throwable, {onBackPressed()})
                }
            }

        })
        activityCampaignsBinding.backBtn.setOnClickListener {
            onBackPressed()
        }
    }

    // Opens the campaign whose id was passed in the launching intent, if any
    private fun startDetailFromIntent() {
        // -1 marks an absent extra, so a campaign id of -1 is never opened.
        val campaignId=intent.getIntExtra(Constants.ArgumentsConstants.ARG_CAMPAIGN_ID,-1)
        if(campaignId!=-1){
            val intent=Intent(this,CampaignDetailActivity::class.java)
            intent.putExtra(Constants.ArgumentsConstants.ARG_CAMPAIGN_ID,campaignId)
            startActivity(intent)
            // this.intent is the activity's own launching intent; the local intent declared above
            // shadows that name.
            this.intent.removeExtra(Constants.ArgumentsConstants.ARG_CAMPAIGN_ID)
        }
    }


}
