/*
 * Shows the user's order list, or a shared warning view that asks the user to log in or to start
 * shopping. setupViews wires the list and its click handling, then calls updateContent.
 * updateContent either shows the login prompt or calls OrderListLoader on the view model inside
 * its scope. Results come back through ordersEvent, and each one toggles between the list and the
 * warning view. After any non-loading result, an order id passed in the intent opens that order's
 * detail screen. liveSession must be assigned before setupViews runs, because its events re-run
 * updateContent when the session changes.
 */
package com.valdefen.android.ui.myorders

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.base.Resource
import app.myorders.MyOrdersActivityBase
import app.myorders.adapter.OrderListAdapter
import app.session.AuthEvents
import tr.com.drarenor.valdefen.databinding.ActivityMyOrdersBinding
import com.valdefen.android.data.remote.model.order.OrderListResponse
import com.valdefen.android.ui.home.MainActivity
import com.valdefen.android.ui.login.LoginActivity
import com.valdefen.android.ui.orderdetail.OrderDetailActivity
import com.valdefen.android.utility.Constants
import kotlinx.coroutines.launch
import app.ui.viewutils.ViewUtils.setVisible
import app.myorders.OrderListLoader
import tr.com.drarenor.valdefen.R

class MyOrdersActivity : MyOrdersActivityBase() {
    /**
     * Assigned in createContentView, which must run before setupViews reads the views.
     */
    lateinit var binding: ActivityMyOrdersBinding
    /**
     * Created once and reused; each successful result replaces its orderList in place.
     */
    val adapter: OrderListAdapter by lazy { OrderListAdapter() }

    @Suppress("DEPRECATION")
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        // Inflates the layout, keeps the binding, sets it as the content view and returns the root
        // to the base class.
        return ActivityMyOrdersBinding.inflate(layoutInflater).run {
            binding = this
            setContentView(binding.root)
            binding.root
        }
    }
    companion object {
        /**
         * These extensions are declared inside the class, so they can reach the private viewModel
         * and updateContent.
         */
        fun MyOrdersActivity.viewModelFrom(): MyOrdersViewModel {
            return this.viewModel
        }
        fun MyOrdersActivity.refreshLoginState() = updateContent()

        fun MyOrdersActivity.openOrderDetailIfSelected() {
            // A value of -1 means no order was requested. For example, an intent carrying 42 opens
            // OrderDetailActivity with 42, and an intent without the extra opens nothing.
            val selectedOrderId = intent.getIntExtra(Constants.ArgumentsConstants.ARG_ORDER_TRANSCATION_ID, -1)
            if (selectedOrderId != -1) {
                val intent =
                    Intent(this@openOrderDetailIfSelected, OrderDetailActivity::class.java)
                intent.putExtra(
                    Constants.ArgumentsConstants.ARG_ORDER_TRANSCATION_ID,
                    selectedOrderId
                )
                startActivity(intent)
            }
        }
    }
    /**
     * Scoped to this activity and created lazily on first access through viewModelFrom.
     */
    private val viewModel: MyOrdersViewModel by viewModels()

    /**
     * Reading this in setupViews before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var liveSession: AuthEvents

    override fun setupViews() {
        // apply returns the RecyclerView itself, so the chained .adapter assignment targets it.
        binding.myOrdersRcv.apply{
            layoutManager = LinearLayoutManager(
                this@MyOrdersActivity,
                RecyclerView.VERTICAL,
                false
            )
        }.adapter = adapter.apply {
            // Passes the clicked id under the same key that openOrderDetailIfSelected reads.
            onClickItem = {
                 id ->
                val intent = Intent(
                    this@MyOrdersActivity,
                    OrderDetailActivity::class.java
                ).apply {
                    putExtra(Constants.ArgumentsConstants.ARG_ORDER_TRANSCATION_ID, id)
                }
                startActivity(intent)
            }
        }

        updateContent()

        viewModel.ordersEvent.observe(this) {
            // Clears any spinner first, so only the Loading state leaves one visible.
            hideProgress()
            when (it) {
                is Resource.Loading -> {
                    showProgress()
                }
                is Resource.Success<OrderListResponse> -> {
                    // A null body or null transactions is handled the same as an empty list.
                    it.data.body()?.transactions.also {

                        when {
                            it.isNullOrEmpty() -> {
                                binding.myOrdersRcv.setVisible(false)
                                // The warning texts are shared with the login prompt, so they are
                                // rewritten on every empty result.
                                binding.warningTitleTv.text = getString(R.string.my_orders_empty_view_title)
                                binding.warningDescTv.text = getString(R.string.my_orders_empty_view_desc)
                                binding.warningBtnTv.text = getString(R.string.start_shopping_text)
                                binding.ordersEmptyView.setVisible(true)
                            }
                            else -> {
                                binding.myOrdersRcv.setVisible(true)
                                binding.ordersEmptyView.setVisible(false)
                                // Clearing and then adding replaces the whole list, and
                                // notifyDataSetChanged redraws every row.
                                adapter.orderList.clear()
                                adapter.orderList.addAll(it)
                                adapter.notifyDataSetChanged()
                            }
                        }

                        // Runs for both the empty and non-empty branches, so a requested order
                        // still opens.
                        openOrderDetailIfSelected()
                    }
                }
                is Resource.ApiFail<OrderListResponse> -> {
                    // The detail screen opens before the error is shown, and dismissing the error
                    // closes this screen.
                    openOrderDetailIfSelected()
                    showError(it.baseResponse, null) {
                        onBackPressed()
                    }
                }
                is Resource.Failure<OrderListResponse> -> {
                    openOrderDetailIfSelected()
                    showError(null, it.throwable) {
                        onBackPressed()
                    }
                }
            }
        }
        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
        binding.openMainBtn.setOnClickListener {
            // A logged-out user is sent to login. Otherwise MainActivity starts and finishAffinity
            // closes this task's activities beneath it.
            when (viewModelFrom().userRepository.preferenceHelper.getLoggedInMode()) {
                Constants.App.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type -> {
                    startActivity(Intent(this, LoginActivity::class.java))
                }
                else -> {
                    startActivity(Intent(this, MainActivity::class.java))
                    finishAffinity()
                }
            }
        }
        // Both a logout and a session error re-check the mode, which switches the screen to the
        // login prompt.
        liveSession.loggedOut.observe(this@MyOrdersActivity) { refreshLoginState() }
        liveSession.errorEvent.observe(this@MyOrdersActivity) { refreshLoginState() }
    }

    private fun updateContent() {
        // With no user (-1) the login prompt is shown and no order request is made.
        when (viewModelFrom().userRepository.preferenceHelper.getLoggedInMode()) {
            Constants.App.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type -> {
                binding.warningTitleTv.text = getString(R.string.my_orders_login_empty_view_title)
                binding.warningDescTv.text = getString(R.string.my_orders_login_empty_view_desc)
                binding.warningBtnTv.text = getString(R.string.login_text)
                binding.myOrdersRcv.setVisible(false)
                binding.ordersEmptyView.setVisible(true)
            }
            else -> {
                val model = viewModelFrom()
                // loads the user's orders into ordersEvent
                model.viewModelScope.launch {
                    model.OrderListLoader()
                }
            }
        }
    }
}
