/*
 * Home screen that shows a paged feed in a RecyclerView, with an optional message bar row placed
 * first. A reload starts when liveSession.registerEvent emits true: the list is reset, a scroll
 * listener is attached and the message bar is fetched. Whether that fetch succeeds or fails, page
 * 1 of the feed is requested next, and later pages come from HomeScrollListener while canLoadMore
 * is true. Each feed result is appended to products, and the whole list is copied into the
 * adapter. A process-lifecycle observer sets registerEvent to true again and is removed in
 * onDestroy.
 */
package app.home

import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.base.Resource.ApiFail
import app.api.base.Resource.Failure
import app.api.base.Resource.Loading
import app.api.base.Resource.Success
import app.home.feed.ui.HomeFeedAdapter
import app.home.feed.ui.HomeFeedListener
import app.session.AuthEvents
import com.valdefen.android.data.remote.model.MessageBarActionModel
import com.valdefen.android.data.remote.model.home.HomeFeedProductModel
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.campaigndetail.CampaignDetailActivity
import com.valdefen.android.ui.category.CategoryActivity
import com.valdefen.android.ui.home.fragment.HomeViewModel
import com.valdefen.android.ui.productdetail.ProductDetailActivity
import com.valdefen.android.utility.Constants.ArgumentsConstants
import com.valdefen.android.utility.utils.ValdefenLifecycleListener
import com.useinsider.insider.Insider
import kotlinx.coroutines.launch
import tr.com.drarenor.valdefen.R

class HomeFragment : HomeFragmentBase() {
    /**
     * Must be assigned before setupViews runs, because setupViews observes it; reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var liveSession: AuthEvents
    val viewModel: HomeViewModel by viewModels()
    private val adapter: HomeFeedAdapter by lazy { HomeFeedAdapter() }
    /**
     * The fragment's own accumulated list of rows; after each change the adapter's items are
     * cleared and refilled from it.
     */
    private val products: ArrayList<HomeFeedProductModel> = ArrayList()
    /**
     * One row object built with the text "MessageBar" and nulls elsewhere; on every reload its
     * messageList is replaced and it is inserted at index 0.
     */
    private val messageBarModel: HomeFeedProductModel =
        HomeFeedProductModel(null, null, null, null, "MessageBar", null, null, null)
    /**
     * Only the first feed Loading state shows the loading animation, so later page loads keep the
     * list on screen.
     */
    private final var firstLoad: Boolean = true
    /**
     * Read by HomeScrollListener before it requests another page; it is set from the size of the
     * last feed page.
     */
    final var canLoadMore: Boolean = true
    /**
     * Prevents a second reload while a message bar request is running: it is set false when a
     * reload starts and true again on any message bar Success, ApiFail or Failure.
     */
    private var messageBarCall: Boolean = true
    /**
     * Kept so that onDestroy removes exactly the instance that was added.
     */
    private var processLifecycleListener: ValdefenLifecycleListener? = null

    override fun getLayoutId(): Int = R.layout.fragment_home

    override fun setupViews() {
        Insider.Instance.visitHomePage()
        this.adapter.listener = object : HomeFeedListener {
            override fun onProductClick(categoryId: Int, name: String) {
                startActivity(
                    Intent(
                        this@HomeFragment.contextWrapper,
                        CategoryActivity::class.java
                    ).putExtra(
                        ArgumentsConstants.ARG_CATEGORY_ID, categoryId
                    ).putExtra(
                        ArgumentsConstants.ARG_CATEGORY_TITLE, name
                    )
                )
            }

            override fun onItemClick(productId: Int) {
                startActivity(
                    Intent(
                        this@HomeFragment.contextWrapper,
                        ProductDetailActivity::class.java
                    ).putExtra(
                        ArgumentsConstants.ARG_PRODUCT_ID, productId
                    )
                )
            }

            override fun onMessageBarAction(model: MessageBarActionModel?) {
                handleMessageBarAction(model)
            }
        }
        // A true value from registerEvent starts a full reload, but only when no message bar
        // request is already pending.
        this.liveSession.registerEvent.observe(this, Observer { isRegister ->
            if (isRegister) {
                if (messageBarCall) {
                    messageBarCall = false
                    canLoadMore = true
                    // The list is emptied first, so the message bar goes in at index 0 and page 1
                    // starts from nothing.
                    products.clear()
                    val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    this@HomeFragment.requireView().findViewById<RecyclerView>(
                        R.id.homeRcv
                    ).layoutManager = layoutManager
                    // A new HomeScrollListener is added on each reload, and the same layout
                    // manager is passed for both of its manager parameters.
                    this@HomeFragment.requireView().findViewById<RecyclerView>(
                        R.id.homeRcv
                    ).addOnScrollListener(
                        HomeScrollListener(
                            this@HomeFragment,
                            layoutManager,
                            layoutManager
                        )
                    )
                    // getMessageBar is a suspend function, so it runs in the view model's scope;
                    // its result comes back through messageBarEvent below.
                    this@HomeFragment.viewModel.viewModelScope.launch {
                        this@HomeFragment.viewModel.getMessageBar()
                    }
                }
            }
        })
        this.requireView().findViewById<RecyclerView>(
            R.id.homeRcv
        ).setHasFixedSize(true)
        this.requireView().findViewById<RecyclerView>(
            R.id.homeRcv
        ).adapter = this.adapter
        // Feed results: Loading, Success, ApiFail and Failure each drive the loading animation,
        // and Success also fills the list.
        this.viewModel.homeFeedEvent.observe(this, Observer { state ->
            if (state is Loading) {
                if (firstLoad) {
                    setLoading(true)
                    this.firstLoad = false
                }
            } else if (state is Success) {
                val response = state.data.body()
                // This is 0 when the body or its homeFeed is null, and that case is treated like
                // an empty page.
                val productSize = (response?.homeFeed?.size ?: 0)
                if (productSize > 0) {
                    // New items are appended after any rows already present, including the message
                    // bar at index 0.
                    products.addAll(response?.homeFeed ?: emptyList())
                    this.adapter.items?.clear()
                    this.adapter.items?.addAll(products)
                    this.adapter.notifyDataSetChanged()
                }
                // An empty page ends paging. For example, if page 3 returns 0 items, canLoadMore
                // becomes false and scrolling stops asking for page 4.
                canLoadMore = productSize > 0
                setLoading(false)
            }
            else if (state is ApiFail) {
                setLoading(false)
                baseActivity.showError(state.baseResponse, null, { })
            } else if (state is Failure) {
                setLoading(false)
                baseActivity.showError(null, state.throwable, { })
            }
        })
        // Message bar results: every outcome ends by requesting feed page 1, so the feed loads
        // even when the bar fails.
        this.viewModel.messageBarEvent.observe(this, Observer { state ->
            if (state is Loading) {
                // The animation shown here is hidden again only when the page 1 feed result
                // arrives.
                setLoading(true)
            } else if (state is Success) {
                this.messageBarCall = true
                val response = state.data.body()
                // This is true only when data is non-null and has at least one entry. A null body
                // or an empty list adds no message bar row.
                if (!(response?.data?.isEmpty() ?: true)) {
                    messageBarModel.messageList = response?.data
                    this.products.add(0, messageBarModel)
                    this.adapter.items?.clear()
                    this.adapter.items?.addAll(products)
                    this.adapter.notifyDataSetChanged()
                    // Paging is held off until page 1 arrives, and that result then sets
                    // canLoadMore again from its size.
                    this.canLoadMore = false
                }
                var page = 1
                this@HomeFragment.viewModel.getHomeFeed(page)
            } else if (state is ApiFail) {
                // Errors still clear the reload guard and load page 1 before the error is shown.
                messageBarCall = true
                viewModel.getHomeFeed(1)
                baseActivity.showError(state.baseResponse, null, { })
            } else if (state is Failure) {
                messageBarCall = true
                viewModel.getHomeFeed(1)
                baseActivity.showError(null, state.throwable, { })
            }
        })
        // Tapping the toolbar scrolls the feed smoothly back to the first row.
        this.requireView().findViewById<RelativeLayout>(R.id.toolbar).setOnClickListener {
            this@HomeFragment.requireView().findViewById<RecyclerView>(
                R.id.homeRcv
            ).smoothScrollToPosition(0)
        }
        // Each time this listener's callback runs, it sets registerEvent to true, which starts the
        // reload in the observer above.
        val listener = ValdefenLifecycleListener {
            liveSession.registerEvent.value = true
        }
        processLifecycleListener = listener
        ProcessLifecycleOwner.get().lifecycle.addObserver(listener)
    }

    /**
     * The process lifecycle outlives this fragment, so the observer is removed here to stop it
     * from triggering reloads after the fragment is destroyed.
     */
    override fun onDestroy() {
        processLifecycleListener?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        processLifecycleListener = null
        super.onDestroy()
    }

    /**
     * Shows either the loading animation or the list, never both. It uses requireView, so it
     * throws if the fragment has no view.
     */
    private fun setLoading(loading: Boolean) {
        this.requireView().findViewById<View>(
            R.id.homeAnim
        ).visibility = if (loading) View.VISIBLE else View.GONE
        this.requireView().findViewById<RecyclerView>(
            R.id.homeRcv
        ).visibility = if (loading) View.GONE else View.VISIBLE
    }

    /**
     * The first non-null target wins, checked in order: productId, campaignId, categoryId, url.
     * For example, a model with both productId and url opens the product detail. A null model, or
     * one with all four null, does nothing.
     */
    private fun handleMessageBarAction(model: MessageBarActionModel?) {
        if (model != null) {
            if (model.productId != null) {
                startActivity(
                    Intent(
                        this@HomeFragment.contextWrapper,
                        ProductDetailActivity::class.java
                    ).putExtra(
                        ArgumentsConstants.ARG_PRODUCT_ID,
                        model.productId
                    )
                )
            } else if (model.campaignId != null) {
                startActivity(
                    Intent(
                        this@HomeFragment.contextWrapper,
                        CampaignDetailActivity::class.java
                    ).putExtra(
                        ArgumentsConstants.ARG_CAMPAIGN_ID,
                        model.campaignId
                    )
                )
            } else if (model.categoryId != null) {
                startActivity(
                    Intent(
                        this@HomeFragment.contextWrapper,
                        CategoryActivity::class.java
                    ).putExtra(
                        ArgumentsConstants.ARG_CATEGORY_ID,
                        model.categoryId
                    )
                )
            } else if (model.url != null) {
                // The browser screen is opened with an empty title extra.
                startActivity(
                    Intent(
                        contextWrapper,
                        BrowserActivity::class.java
                    ).putExtra(
                        ArgumentsConstants.ARG_WEB_URL,
                        model.url
                    )
                        .putExtra(
                            ArgumentsConstants.ARG_WEB_TITLE,
                            ""
                        )
                )
            }
        }
    }
}
