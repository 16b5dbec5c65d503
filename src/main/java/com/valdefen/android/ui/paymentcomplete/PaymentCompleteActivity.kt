/*
 * Shows the payment-complete screen and reports the finished purchase to analytics.
 * createContentView builds the binding by finding each required view. setupViews then reads the
 * payment id from the intent, shows a styled message containing it, and starts the completion
 * request through the view model. It observes paymentCompleteResult, and a success sends a
 * purchase event to Firebase, Facebook app events and Insider. Both the continue button and back
 * clear the task and open MainActivity. setupViews reads the lateinit paymentCompleteBinding, so
 * createContentView must have assigned it first.
 */
package com.valdefen.android.ui.paymentcomplete

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.logEvent
import com.google.gson.Gson
import com.valdefen.android.data.remote.model.PaymentCompleteResponse
import com.valdefen.android.ui.home.MainActivity
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.useinsider.insider.Insider
import app.api.base.Resource
import app.payment.PaymentCompleteBaseActivity
import app.payment.paymentComplete
import app.ui.binding2.ConstraintPanelBinding
import app.ui.viewutils.ViewUtils
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.Currency
import tr.com.drarenor.valdefen.R

class PaymentCompleteActivity : PaymentCompleteBaseActivity() {
    lateinit var paymentCompleteBinding: ConstraintPanelBinding
    /**
     * Must be assigned before a success result arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mergeAnalyticsHelper: MergeAnalyticsHelper

    private val viewModel: PaymentCompleteViewModel by viewModels()

    /**
     * Nullable because it is read through intent?. Null means there was no intent, and -1 means
     * the extra was absent.
     */
    private var paymentCompleteId: Int? = 0

    override fun setupViews() {
        paymentCompleteBinding.continueBtn.setOnClickListener {
            goToMainAndFinish(this)
        }


        paymentCompleteId = intent?.getIntExtra(Constants.ArgumentsConstants.ARG_PAYMENT_COMPLETE_ID, -1)
        val textPart1 = SpannableStringBuilder()
        val regularFont =
            ResourcesCompat.getFont(this, R.font.graphik_regular)
        val mediumFont =
            ResourcesCompat.getFont(this, R.font.graphik_medium)
        // The message has three runs at size 14: regular description, medium-weight id padded with
        // spaces, and regular description. For id 1234 this gives desc1 + " 1234 " + desc2. The !!
        // throws if the font cannot be loaded.
        textPart1.append(
            ViewUtils.styledText(
                getString(R.string.payment_complete_desc_1),
                regularFont!!,
                14
            )
        )
        textPart1.append(
            ViewUtils.styledText(
                " $paymentCompleteId ",
                mediumFont!!,
                14
            )
        )
        textPart1.append(
            ViewUtils.styledText(
                getString(R.string.payment_complete_desc_2),
                regularFont,
                14
            )
        )
        paymentCompleteBinding.orderIdTv.text = textPart1
        paymentCompleteBinding.orderIdTv.setTextColor(
            resources.getColor(
                R.color.text
            )
        )


        // The request is only sent for a real id. With null or -1 the screen shows the message but
        // reports nothing.
        paymentCompleteId?.takeIf { it != -1 }?.let {
            // paymentComplete is the imported extension on the view model. It is run in
            // viewModelScope, so it is tied to the view model's life rather than to this observer.
            viewModel.viewModelScope.launch { viewModel.paymentComplete(it) }
        }

        viewModel.paymentCompleteResult.observe(this) {
            // Progress is hidden on every emission, and Loading shows it again. Any other
            // non-success state leaves it hidden and does nothing else.
            hideProgress()

            when (it) {
                is Resource.Loading -> showProgress()
                is Resource.Success<*> -> {
                    // The cast to a nullable PaymentCompleteResponse means a null body yields null
                    // data. Every field below then falls back to its default.
                    paymentCompleteId?.let { paymentCompleteId ->
                        val paymentCompleteResponse =
                            (it.data.body() as PaymentCompleteResponse?)?.data

                        // Purchase is reported to Firebase, Facebook and Insider
                        val products = paymentCompleteResponse?.products
                        val giftCode = paymentCompleteResponse?.giftCode
                        val currencyCode = paymentCompleteResponse?.currencyCode
                        val shippingCost = paymentCompleteResponse?.shippingCost ?: 0.0
                        val taxAmount = paymentCompleteResponse?.taxAmount ?: 0.0
                        val totalAmount = paymentCompleteResponse?.totalAmount ?: 0.0

                        // Each product becomes one Bundle, with price 0.0 when missing. The list
                        // stays empty when products is null.
                        val items = ArrayList<Bundle>()
                        if (products != null) {
                            for (product in products) {
                                val bundle = Bundle()
                                bundle.putString("item_id", product.id.toString())
                                bundle.putString("item_name", product.name)
                                bundle.putDouble("price", product.price ?: 0.0)
                                items.add(bundle)
                            }
                        }
                        // Currency falls back to "TRY" and coupon to an empty string, so Firebase
                        // always gets a value for both.
                        mergeAnalyticsHelper.firebaseAnalyticsHelper.firebaseAnalytics.logEvent("purchase") {
                            param("items", items.toTypedArray())
                            param("value", totalAmount)
                            param("transaction_id", paymentCompleteId.toString())
                            param("tax", taxAmount)
                            param("shipping", shippingCost)
                            param("currency", currencyCode ?: "TRY")
                            param("coupon", giftCode ?: "")
                        }

                        val facebookAnalyticsHelper = mergeAnalyticsHelper.facebookAnalyticsHelper
                        // Ids are serialized as a JSON array, e.g. [12, 34] becomes "[12,34]".
                        // numItems counts productIds, not products.
                        val contentId = paymentCompleteResponse?.productIds?.let { ids -> Gson().toJson(ids) }
                        val numItems = paymentCompleteResponse?.productIds?.size ?: 0
                        val purchaseAmount = paymentCompleteResponse?.totalAmount ?: 0.0
                        val purchaseCurrency = paymentCompleteResponse?.currencyCode
                        // Currency.getInstance throws for a null or unknown currency code. The
                        // catch drops only the Facebook event, so Insider reporting below still
                        // runs.
                        try {
                            val bundle = Bundle()
                            bundle.putString("fb_content_type", "product")
                            bundle.putInt("fb_payment_info_available", 0)
                            bundle.putString("fb_currency", purchaseCurrency)
                            bundle.putInt("fb_num_items", numItems)
                            bundle.putString("fb_currency", purchaseCurrency)
                            bundle.putString("fb_content_id", contentId)
                            facebookAnalyticsHelper.appEventsLogger.logPurchase(
                                BigDecimal(purchaseAmount),
                                Currency.getInstance(purchaseCurrency),
                                bundle
                            )
                        } catch (e: Exception) {
                        }

                        // Insider is notified only when the response has data and products.
                        paymentCompleteResponse?.let {
                            it.products?.let { purchasedProducts ->
                                for (item in purchasedProducts) {
                                    // Builds one Insider product per purchased item. The name is
                                    // passed both as the name and as a one-element category array,
                                    // next to the literal "image" and the response currency, which
                                    // may be null.
                                    val inProduct = Insider.Instance.createNewProduct(
                                        item.id.toString(),
                                        item.name,
                                        arrayOf(item.name),
                                        "image",
                                        item.price ?: 0.0,
                                        it.currencyCode
                                    )

                                    // Every item is reported under the same transaction id, the
                                    // payment-complete id as a string.
                                    Insider.Instance.itemPurchased(
                                        paymentCompleteId.toString(),
                                        inProduct
                                    )

                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Back behaves like the continue button instead of returning to checkout.
     */
    override fun onBackPressed() {
        goToMainAndFinish(this)
    }

    companion object {
        /**
         * finishAffinity closes this activity and those below it with the same affinity, so the
         * new MainActivity is not stacked above the payment flow.
         */
        fun goToMainAndFinish(paymentCompleteActivity: PaymentCompleteActivity) {
            paymentCompleteActivity.startActivity(Intent(paymentCompleteActivity, MainActivity::class.java))
            paymentCompleteActivity.finishAffinity()
        }
    }

    /**
     * The required views are looked up in a fixed order, and missingId is updated before each
     * lookup. The exception therefore names the first absent view, e.g. a missing orderIdTv
     * reports orderIdTv.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        val view = layoutInflater.inflate(
            R.layout.activity_payment_complete,
            null,
            false
        )
        var missingId = R.id.continueBtn
        val continueBtn = view.findViewById<RelativeLayout>(R.id.continueBtn)
        if (continueBtn != null) {
            missingId = R.id.linearLayout7
            val linearLayout7 = view.findViewById<LinearLayout>(R.id.linearLayout7)
            if (linearLayout7 != null) {
                missingId = R.id.orderIdTv
                val orderIdTv = view.findViewById<TextView>(R.id.orderIdTv)
                if (orderIdTv != null) {
                    missingId = R.id.toolbar
                    val toolbar = view.findViewById<RelativeLayout>(R.id.toolbar)
                    if (toolbar != null) {
                        // The cast throws ClassCastException if the layout's root is not a
                        // ConstraintLayout.
                        paymentCompleteBinding =
                            ConstraintPanelBinding(
                                view as ConstraintLayout,
                                continueBtn,
                                linearLayout7,
                                orderIdTv,
                                toolbar
                            )
                        // Content is set here as well as returned, so the caller receives a root
                        // that is already attached.
                        setContentView(paymentCompleteBinding.root)
                        return paymentCompleteBinding.root as ViewGroup
                    }
                }
            }
        }
        // getResourceName returns the full "package:id/name" form, which is used in the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
