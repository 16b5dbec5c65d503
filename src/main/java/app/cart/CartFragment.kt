/*
 * Shows the shopping cart: it asks CartViewModel for the cart, observes the resulting Resource
 * stream and switches between a product list with totals and an empty view. A full-screen
 * animation covers only the first load, and the activity's shared progress indicator covers later
 * loads. The cart is fetched again whenever the session's loading event emits true. Two buttons
 * share one click listener class, told apart by integer tags: one returns to the home tab, and the
 * other either opens the address screen after a checkout analytics event or opens the login
 * screen.
 */
package app.cart

import com.valdefen.android.utility.Constants
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.ui.CartProductAdapter
import app.ui.dialog.BaseNavigationActivity
import com.google.gson.Gson
import com.valdefen.android.data.remote.model.cart.CartBasketModel
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import com.valdefen.android.ui.address.AddressActivity
import com.valdefen.android.ui.cart.CartViewModel
import com.valdefen.android.ui.login.LoginActivity
import com.valdefen.android.utility.analytics.FirebaseAnalyticsHelper
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import app.api.base.Resource
import app.session.AuthEvents
import javax.inject.Inject
import tr.com.drarenor.valdefen.R
import com.valdefen.android.utility.extensions.setVisible
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CartFragment : CartFragmentBase() {

    /**
     * Injected, and read only by the continue-button branch of CartClickListener to send the
     * begin-checkout event.
     */
    @Inject
    lateinit var mergeAnalyticsHelper: MergeAnalyticsHelper

    override fun getLayoutId(): Int {
        return R.layout.fragment_cart
    }

    /**
     * Its loadingEvent is observed in setupViews, and each true value triggers a new cart fetch.
     */
    @Inject
    lateinit var liveSession: AuthEvents

    val cartViewModel: CartViewModel by viewModels()

    private val cartAdapter: CartProductAdapter by lazy { CartProductAdapter() }

    /**
     * Set only on a successful, non-empty cart result, so after a later empty result it still
     * holds the last non-empty basket. The checkout analytics event reads it.
     */
    private var cartBasketModel: CartBasketModel? = null

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to this fragment records the screen view again.
        FirebaseAnalyticsHelper(requireContext()).trackScreen("CartView", baseActivity)
    }

    // The full-screen animation is only used for the first load; later loads use the shared loading indicator
    private var isInitialAnimation = true

    /**
     * Routes the loading state either to the cartAnimLy view or to the activity's progress
     * indicator, depending on isInitialAnimation.
     */
    private fun setLoadingVisible(isVisible: Boolean) {
        if (isInitialAnimation) {
            if (isVisible) {
                requireView().findViewById<View>(R.id.cartAnimLy).visibility = View.VISIBLE
            } else {
                // The first hide of any kind turns the flag off for good, including hides after
                // ApiFail or Failure. Every later load then uses showProgress and hideProgress.
                isInitialAnimation = false
                requireView().findViewById<View>(R.id.cartAnimLy).visibility = View.GONE
            }
        } else {
            if (isVisible) {
                baseActivity.showProgress()
            } else {
                baseActivity.hideProgress()
            }
        }
    }

    override fun setupViews() {
        // Starts the first fetch. Its results arrive through cartEvent, which is observed further
        // down in this method.
        cartViewModel.getCart()

        requireView().findViewById<RecyclerView>(R.id.cartRcv).run {
            layoutManager = LinearLayoutManager(context)
            // The item and add-on listeners get the fragment itself so they can call back into it.
            cartAdapter.actionListener = CartProductItemListener(this@CartFragment)
            cartAdapter.addonListener = AddOnOrderListener(this@CartFragment)
        }

        liveSession.loadingEvent.observe(
            this,
            Observer<Boolean> { isShowLoading ->
                if (isShowLoading) {
                    cartViewModel.getCart()
                }
            })

        requireView().findViewById<RelativeLayout>(R.id.openMainBtn).setOnClickListener(
            CartClickListener(
                CartClickTags.OPEN_MAIN_TAG,
                this@CartFragment
            )
        )

        cartViewModel.cartEvent.observe(this, Observer<Resource<GetCartResponse>> { cartResourceModel ->
            when (cartResourceModel) {
                is Resource.Loading -> {
                    // IsLoading
                    setLoadingVisible(true)
                }
                is Resource.Success -> {
                    // isNullOrEmpty also covers a null body, basket or item list. All of those
                    // cases show the empty view.
                    if (!cartResourceModel.data.body()?.basketModel?.items.isNullOrEmpty()) {
                        cartBasketModel = cartResourceModel.data.body()?.basketModel
                        requireView().findViewById<TextView>(R.id.totalPrice).text =
                            cartResourceModel.data.body()?.basketModel?.cartPriceModel?.totalAmountString
                        requireView().findViewById<TextView>(R.id.cargoDate).text =
                            cartResourceModel.data.body()?.basketModel?.cargoDate

                        // Falls back to an empty list if the item list went null between the check
                        // above and this read.
                        cartAdapter.items = cartResourceModel.data.body()?.basketModel?.items ?: arrayListOf()
                        cartAdapter.notifyDataSetChanged()

                        // The adapter is only attached here, so the list shows nothing until the
                        // first non-empty result arrives.
                        requireView().findViewById<RecyclerView>(R.id.cartRcv).adapter =
                            cartAdapter

                        // Reports the cart page visit with the basket items, and only for a
                        // non-empty cart.
                        cartViewModel.visitCartPage(cartBasketModel?.items)

                        requireView().findViewById<LinearLayout>(R.id.bottomView).setVisible(true)
                        requireView().findViewById<RecyclerView>(R.id.cartRcv).setVisible(true)
                        requireView().findViewById<LinearLayout>(R.id.emptyView).setVisible(false)
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.bottomView).setVisible(false)
                        requireView().findViewById<RecyclerView>(R.id.cartRcv).setVisible(false)
                        requireView().findViewById<LinearLayout>(R.id.emptyView).setVisible(true)
                    }
                    // Runs for both the filled and the empty branch, so a success always ends the
                    // loading state.
                    setLoadingVisible(false)
                }
                is Resource.ApiFail -> {
                    // ApiFailed
                    setLoadingVisible(false)
                    // ApiFail passes the server's response to showError, while Failure below
                    // passes the throwable instead.
                    baseActivity.showError(response = cartResourceModel.baseResponse, throwable = null) {}
                }
                is Resource.Failure -> {
                    // Failure
                    setLoadingVisible(false)
                    baseActivity.showError(response = null, throwable = cartResourceModel.throwable) {}
                }
            }
        })

        requireView().findViewById<RelativeLayout>(R.id.continueBtn).setOnClickListener(
            CartClickListener(
                CartClickTags.CONTINUE_TAG,
                this@CartFragment
            )
        )
    }


    /**
     * Integer tags that let the one CartClickListener class act as two different buttons.
     */
    object CartClickTags {
        const val CONTINUE_TAG = 1
        const val OPEN_MAIN_TAG = 0
    }

    /**
     * Holds its owner so that it can reach the fragment's activity, view model and private basket
     * field.
     */
    class CartClickListener(private val tag: Int, private val owner: CartFragment) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            // The open-main button switches tabManager to tab 0 and marks the home item as
            // selected. It casts the activity to BaseNavigationActivity, so this fragment must be
            // hosted by one.
            if (tag == CartClickTags.OPEN_MAIN_TAG) {
                (owner.activity as BaseNavigationActivity).tabManager!!.switchTab(0)
                (owner.activity as BaseNavigationActivity).bottomNav?.selectedItemId = R.id.home
            } else if (tag == CartClickTags.CONTINUE_TAG) {
                owner.run {
                    // A user id of -1 means no user is logged in
                    if (cartViewModel.productRepository.preferenceHelper.getLoggedInMode() != Constants.App.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.type) {
                        // The analytics event is skipped if no non-empty cart has loaded yet, but
                        // navigation still goes ahead.
                        owner.cartBasketModel?.let { cartBasketModel ->
                            owner.mergeAnalyticsHelper.beginCheckoutEvent(
                                cartBasketModel.items?.map { it.id.toString() }?.let {
                                    // Item ids are sent as a JSON array of strings. For example,
                                    // ids 5 and 9 become ["5","9"], with an item count of 2 and a
                                    // total that defaults to 0.0.
                                    Gson().toJson(
                                        it
                                    )
                                },
                                cartBasketModel.items?.size,
                                false,
                                cartBasketModel.cartPriceModel?.currency,
                                cartBasketModel.cartPriceModel?.totalAmount ?: 0.0
                            )
                        }


                        // Logged-in users go on to address selection.
                        startActivity(Intent(owner.requireContext(), AddressActivity::class.java))
                    } else {
                        // Users in logged-out mode are sent to login instead, and no checkout
                        // event is sent.
                        startActivity(Intent(owner.requireContext(), LoginActivity::class.java))
                    }
                }

            }
        }

    }


}
