/*
 * Shows one product's detail screen. It reads a product id from the launching intent, starts a
 * coroutine that runs GetProductDetailLambda against the view model, and renders each state
 * published on productDetailResult into the bound layout: delivery notices with tappable spans,
 * prices, badges, an image pager, expandable sections and the main action button.
 * openPreparationScreen routes a product by its preparation type: it either logs analytics and
 * asks the view model to add the item to the cart, or it opens a customization screen. The two
 * cart LiveData streams are handled by ViewModelObserver, and bundleSelected carries the Bundle
 * choice from openPreparationScreen into the observer for addToCartResult.
 */
package com.valdefen.android.ui.productdetail

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.valdefen.android.data.remote.model.ProductDetailModel
import com.valdefen.android.data.remote.model.cart.GetCartResponse
import app.session.Session
import com.valdefen.android.ui.addonproductlist.AddOnProductsActivity
import com.valdefen.android.ui.browser.BrowserActivity
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.home.MainActivity
import com.valdefen.android.ui.options.OptionsActivity
import com.valdefen.android.ui.photoselection.PhotoSelectionActivity
import com.valdefen.android.ui.printtype.PrintTypeActivity
import com.valdefen.android.ui.productwithtext.ProductWithTextActivity
import com.valdefen.android.utility.Constants
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.extensions.setStrikethroughText
import com.valdefen.android.utility.extensions.parseColorOrWhite
import androidx.lifecycle.viewModelScope
import app.productdetail.GetProductDetailLambda
import kotlinx.coroutines.launch

import app.api.base.Resource
import app.productdetail.CountryDeliveryInfoSpan
import app.productdetail.CountryDeliveryTimeSpan
import app.productdetail.ImageDetailOpener
import app.productdetail.ProductDetailBaseActivity
import app.productdetail.ProductPreparingClickListener
import app.productdetail.SameDayDeliveryListSpan
import app.productdetail.SameDayDeliverySpan
import app.productdetail.imagepager.ProductImagePagerAdapter
import app.ui.viewutils.ViewUtils.linkText
import app.ui.viewutils.ViewUtils.setTint
import app.ui.viewutils.ViewUtils.setVisible
import app.ui.viewutils.ViewUtils.styledText

import javax.inject.Inject

import tr.com.drarenor.valdefen.R
import tr.com.drarenor.valdefen.databinding.ActivityProductDetailBinding

import unnamed.ExpandIconRotator
import unnamed.ExpandToggleClickListener
import unnamed.ProductDetailBackAction

class ProductDetailActivity : ProductDetailBaseActivity() {

    /**
     * Assigned in createContentView; every later view access goes through it, so reading it before
     * that call throws because it is lateinit.
     */
    lateinit var productDetailBinding: ActivityProductDetailBinding

    @Inject
    lateinit var mergeAnalyticsHelper: MergeAnalyticsHelper
    /**
     * Rebuilt on every Success emission, so it always holds the images of the most recently
     * rendered model.
     */
    internal lateinit var productDetailPagerAdapter: ProductImagePagerAdapter

    /**
     * Scoped to this activity through viewModels(), so the same instance and its LiveData outlive
     * a configuration change.
     */
    val viewModel: ProductDetailViewModel by viewModels()

    /**
     * Starts false and is set to true only in the Bundle branch of openPreparationScreen. Nothing
     * here resets it, and the check uses == true, so null counts as false.
     */
    var bundleSelected: Boolean? = false

    /**
     * Inflates the binding once and returns the same root that became the content view, so the
     * base class and this class work on one view tree.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        productDetailBinding = ActivityProductDetailBinding.inflate(layoutInflater)
        setContentView(productDetailBinding.root)
        return productDetailBinding.root
    }

    override fun setupViews() {

        // Falls back to -1 when the extra is missing, and that value is still passed to the
        // loader.
        val id = intent.getIntExtra(Constants.ArgumentsConstants.ARG_PRODUCT_ID, -1)

        // Launching in viewModelScope ties the load to the view model rather than the activity.
        // The result is not returned here; it arrives through productDetailResult.
        viewModel.viewModelScope.launch { GetProductDetailLambda(viewModel, id)() }

        // LiveData replays its latest value to a new observer, so a recreated activity renders the
        // last state again without reloading.
        viewModel.productDetailResult.observe(this) {
            // Clearing the loading state first shows the content for every non-Loading state; the
            // Loading branch turns it straight back on.
            setLoading(false)
            when (it) {
                is Resource.Loading -> {
                    setLoading(true)
                }
                is Resource.Success -> {
                    // The body may be null, so the model and cargoDate below can both be null. The
                    // rest of this branch handles that through safe calls and by hiding views.
                    val productDetailModel = it.data.body()?.productDetailModel
                    productDetailModel?.let { model ->
                        mergeAnalyticsHelper.logProductView(model)
                    }

                    val cargoDate = it.data.body()?.cargoDate

                    // Builds the abroad notice whenever getCartCount() differs from
                    // Constants.CountryId.TURKEY. Only the order of the parts depends on the
                    // session language: plain text followed by the link for the Turkish code, the
                    // link followed by plain text otherwise.
                    if (viewModel.getCartCount() != Constants.CountryId.TURKEY) {
                        productDetailBinding.abroadDescTv.setVisible(true)
                        val spanBuilder = SpannableStringBuilder()
                        // getFont can return null, and the !! on the first use below then throws
                        // instead of falling back to a default font.
                        val font = ResourcesCompat.getFont(this, R.font.graphik_regular)

                        // Creates the shared Session on first use.
                        if (Session.instance == null)
                            Session.instance = Session()

                        val session = Session.instance
                        if (session.language == Constants.LangId.TURKISHCODE) {
                            // Turkish order: desc1 as plain 12-size text, then desc2 as an orange
                            // link opening CountryDeliveryTimeSpan.
                            spanBuilder.append(
                                getString(R.string.abroad_cargo_date_desc1).styledText(font!!, 12)
                            )
                            spanBuilder.append(
                                getString(R.string.abroad_cargo_date_desc2).linkText(
                                    font,
                                    CountryDeliveryTimeSpan(this),
                                    resources.getColor(R.color.orange), 12
                                )
                            )
                        } else {
                            // In other languages desc2 comes first and links to
                            // CountryDeliveryInfoSpan instead, followed by desc1 as plain text.
                            spanBuilder.append(
                                getString(R.string.abroad_cargo_date_desc2).linkText(
                                    font!!,
                                    CountryDeliveryInfoSpan(this),
                                    resources.getColor(R.color.orange), 12
                                )
                            )
                            spanBuilder.append(
                                getString(R.string.abroad_cargo_date_desc1).styledText(
                                    font,
                                    12
                                )
                            )
                        }
                        // Without LinkMovementMethod the TextView ignores taps on the clickable
                        // spans in the text.
                        productDetailBinding.abroadDescTv.movementMethod = LinkMovementMethod.getInstance()
                        productDetailBinding.abroadDescTv.text = spanBuilder
                        productDetailBinding.abroadDescTv.setTextColor(
                            resources.getColor(R.color.text)
                        )
                    }

                    // A null model or a null flag is treated as false, so same-day delivery is
                    // then hidden.
                    val isSameDayDelivery = productDetailModel?.isSameDayDelivery ?: false
                    // This is the opposite case to the abroad notice: it needs the TURKEY constant
                    // and the same-day flag together. The else branch hides both views explicitly,
                    // because a later emission must not leave them visible from an earlier one.
                    if (viewModel.getCartCount() == Constants.CountryId.TURKEY && isSameDayDelivery) {
                        productDetailBinding.sameDay.setVisible(true)
                        productDetailBinding.sameDayDeliveryTv.setVisible(true)
                        val spanBuilder = SpannableStringBuilder()
                        val font = ResourcesCompat.getFont(this, R.font.graphik_regular)

                        if (Session.instance == null)
                            Session.instance = Session()

                        val session = Session.instance
                        if (session.language == Constants.LangId.TURKISHCODE) {
                            // The same language-dependent ordering as the abroad notice, with
                            // SameDayDeliveryListSpan as the link target for Turkish and
                            // SameDayDeliverySpan for other languages.
                            spanBuilder.append(
                                getString(R.string.same_day_click_text_1).styledText(font!!, 12)
                            )
                            spanBuilder.append(
                                getString(R.string.same_day_click_text_2).linkText(
                                    font,
                                    SameDayDeliveryListSpan(this),
                                    resources.getColor(R.color.orange), 12
                                )
                            )
                        } else {
                            spanBuilder.append(
                                getString(R.string.same_day_click_text_2).linkText(
                                    font!!,
                                    SameDayDeliverySpan(this),
                                    resources.getColor(R.color.orange), 12
                                )
                            )
                            spanBuilder.append(
                                getString(R.string.same_day_click_text_1).styledText(
                                    font,
                                    12
                                )
                            )
                        }
                        productDetailBinding.sameDayDeliveryTv.movementMethod = LinkMovementMethod.getInstance()
                        productDetailBinding.sameDayDeliveryTv.text = spanBuilder
                        productDetailBinding.sameDayDeliveryTv.setTextColor(
                            resources.getColor(R.color.text)
                        )
                    } else {
                        productDetailBinding.sameDay.setVisible(false)
                        productDetailBinding.sameDayDeliveryTv.setVisible(false)
                    }

                    productDetailBinding.contentTitleTV.text = productDetailModel?.name
                    productDetailBinding.contentDescTV.text = productDetailModel?.shortDescription

                    // When a discount string exists, this view shows the original price struck
                    // through while priceTV shows the display price. Without a discount it is
                    // hidden, and nothing in this class makes it visible again.
                    productDetailModel?.priceModel?.discountPriceString?.let {
                        productDetailBinding.discountPriceTV.setStrikethroughText(productDetailModel?.priceModel?.originalPriceString)
                    } ?: productDetailBinding.discountPriceTV.setVisible(false)

                    productDetailBinding.priceTV.text = productDetailModel?.priceModel?.displayPriceString

                    // The badge is hidden when absent, but tint and text color are still applied
                    // using the "#ffffff" fallback, which a malformed color string from the
                    // server also gets.
                    productDetailBinding.productBadge.isVisible = productDetailModel?.badges?.productBadge != null
                    productDetailBinding.productBadge.setTint(
                        parseColorOrWhite(
                            productDetailModel?.badges?.productBadge?.backgroudColor
                        )
                    )
                    productDetailBinding.productBadgeTv.text =
                        productDetailModel?.badges?.productBadge?.text
                    productDetailBinding.productBadgeTv.setTextColor(
                        parseColorOrWhite(
                            productDetailModel?.badges?.productBadge?.textColor
                        )
                    )
                    productDetailBinding.campaignBadge.isVisible = productDetailModel?.badges?.campaignBadge != null
                    productDetailBinding.campaignBadge.setTint(
                        parseColorOrWhite(
                            productDetailModel?.badges?.campaignBadge?.backgroudColor
                        )
                    )
                    productDetailBinding.campaignBadgeTv.text =
                        productDetailModel?.badges?.campaignBadge?.text

                    productDetailBinding.campaignBadgeTv.setTextColor(
                        parseColorOrWhite(
                            productDetailModel?.badges?.campaignBadge?.textColor
                        )
                    )

                    // The pager gets a fresh adapter, and ImageDetailOpener receives the full
                    // model. The indicator is bound only after the adapter is set on imageListVP.
                    productDetailPagerAdapter = ProductImagePagerAdapter(this, productDetailModel?.images)
                    productDetailPagerAdapter.onItemClick = ImageDetailOpener(this, productDetailModel)
                    productDetailBinding.imageListVP.adapter = productDetailPagerAdapter
                    productDetailBinding.indicator.setViewPager(productDetailBinding.imageListVP)

                    // These are the cases that add straight to the cart rather than opening a
                    // customization screen. For example, preparationType "Bundle" relabels the
                    // button as add-to-cart, while "Custom" keeps the layout's label.
                    if (productDetailModel?.preparationType == "None" || productDetailModel?.type == Constants.ProductType.ART || productDetailModel?.preparationType == "Bundle") {
                        productDetailBinding.prepareTV.text = getString(R.string.add_cart_text)
                    }
                    // The listener receives the model as it is at this emission, including null,
                    // and it is replaced on every Success.
                    productDetailBinding.prepareBTN.setOnClickListener(ProductPreparingClickListener(this, productDetailModel))
                    productDetailBinding.cargoDescTV.text = cargoDate
                    productDetailBinding.productDetailLongDesc.text = productDetailModel?.longDescription
                    productDetailBinding.productSizeDesc.text = productDetailModel?.sizeDescription

                    // The integer tells each shared listener which target it handles: 0 is the
                    // description section, 1 is the size section, and ExpandToggleClickListener
                    // with 2 is used for the back button below.
                    productDetailBinding.productDescRl.setOnClickListener(ExpandToggleClickListener(0, this))
                    productDetailBinding.productSizeDescRl.setOnClickListener(ExpandToggleClickListener(1, this))

                    productDetailBinding.productDescEL.setOnExpansionUpdateListener(ExpandIconRotator(0, this))
                    productDetailBinding.productSizeDescEL.setOnExpansionUpdateListener(ExpandIconRotator(1, this))

                    productDetailBinding.backBtn.setOnClickListener(ExpandToggleClickListener(2, this))

                    // Runs after the add-to-cart relabel above, so an out-of-stock product always
                    // shows the coming-soon text, even when its preparation type is "None".
                    if (productDetailModel?.outOfStock == true) {
                        productDetailBinding.prepareTV.text = getString(R.string.coming_soon_text)
                    }
                }
                is Resource.Failure -> {
                    // A thrown failure uses back action 0, and an error response from the API uses
                    // back action 1.
                    showError(null, it.throwable, ProductDetailBackAction(0, this))
                }
                is Resource.ApiFail -> {
                    showError(it.baseResponse, null, ProductDetailBackAction(1, this))
                }
            }
        }
        // Mode 0 treats cartResult as a plain Resource. Mode 1 reads addToCartResult as a cart
        // response and takes the bundle path into account.
        viewModel.cartResult.observe(this, ViewModelObserver(0))
        viewModel.addToCartResult.observe(this, ViewModelObserver(1))

        // Delivery time info page is only offered outside Turkey.
        productDetailBinding.cargoLL.setOnClickListener {
            // Re-evaluated on every tap, so the click listener is always attached but does nothing
            // while the value equals the TURKEY constant.
            if (viewModel.getCartCount() != Constants.CountryId.TURKEY) {
                val intent = Intent(this, BrowserActivity::class.java)
                intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_URL, getString(R.string.delivery_time_url))
                intent.putExtra(Constants.ArgumentsConstants.ARG_WEB_TITLE, getString(R.string.cargo_delivery_time))
                startActivity(intent)
            }
        }
    }

    /**
     * The content and the overlay animation are mutually exclusive. Because the detail observer
     * calls this with false on every emission, buttonAnim restarts playback each time content is
     * shown.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            productDetailBinding.buttonAnim.isVisible = false
            productDetailBinding.prepareBTN.isVisible = false
            productDetailBinding.anim.isVisible = true
            productDetailBinding.scrollView2.isVisible = false
        } else {
            productDetailBinding.prepareBTN.isVisible = true
            productDetailBinding.anim.isVisible = false
            productDetailBinding.scrollView2.isVisible = true
            productDetailBinding.buttonAnim.isVisible = true
            productDetailBinding.buttonAnim.playAnimation()
        }
    }

    /**
     * Matches on the preparation type string; a null model or an unlisted type does nothing. The
     * !! in the matched branches cannot throw, since a null model gives a null type that matches
     * no branch.
     */
    fun openPreparationScreen(model: ProductDetailModel?, productPreparingModel: ArgProductPreparingModel) {
        when (model?.preparationType) {
            "None" -> {
                // Logs analytics with fallbacks before the add call: currency "TRY", price 0.0,
                // quantity 1. A missing id is sent to the view model as -1.
                mergeAnalyticsHelper.addToCart(model!!.id, model.name, model.priceModel?.currency ?: "TRY", model.priceModel?.originalPrice ?: 0.0, 1, model.image)
                viewModel.addAccessoriesToCart(model.id ?: -1)
            }
            "Bundle" -> {
                // Set before the add request, so the addToCartResult observer already sees it when
                // the success arrives and opens the add-on screen.
                bundleSelected = true
                mergeAnalyticsHelper.addToCart(model!!.id, model.name, model.priceModel?.currency ?: "TRY", model.priceModel?.originalPrice ?: 0.0, 1, model.image)
                viewModel.addGiftBoxToCart(model.id ?: -1)
            }
            "Custom" -> {
                val intent = Intent(this, ProductWithTextActivity::class.java)
                // Copies the model's customization types onto the caller's preparing model before
                // it is put into the intent, which changes that object for the caller as well.
                productPreparingModel.customizationTypes = model!!.customizationTypes
                intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, productPreparingModel)
                startActivity(intent)
            }
            "PhotoWithOption" -> {
                // The photo-based types forward the preparing model unchanged; they differ only in
                // the screen that is opened.
                val intent = Intent(this, OptionsActivity::class.java)
                intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, productPreparingModel)
                startActivity(intent)
            }
            "PhotoWithDefault" -> {
                val intent =
                    Intent(this, PhotoSelectionActivity::class.java)
                intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, productPreparingModel)
                startActivity(intent)
            }
            "PhotoWithPrintType" -> {
                val intent =
                    Intent(this, PrintTypeActivity::class.java)
                intent.putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, productPreparingModel)
                startActivity(intent)
            }
        }
    }


    /**
     * A single observer class handles both cart streams, with mode choosing the handling. The
     * value is cast to Resource, so a stream of any other type fails the cast at runtime.
     */
    private inner class ViewModelObserver<T>(private val mode: Int) : Observer<T> {
        override fun onChanged(t: T) {
            when (mode) {
                0 -> {
                    val it = t as Resource<*>
                    // Hidden first so that every non-Loading state dismisses the progress, and the
                    // Loading branch shows it again.
                    hideProgress()
                    when (it) {
                        is Resource.Loading -> {
                            showProgress()
                        }
                        is Resource.Success -> {
                            // On success it opens MainActivity on tab position 3. finishAffinity
                            // then closes this activity and the ones below it with the same
                            // affinity in this task, so Back does not return to the product.
                            val intent = Intent(this@ProductDetailActivity, MainActivity::class.java)
                            intent.putExtra("tabPosition", 3)
                            startActivity(intent)
                            finishAffinity()
                        }
                        is Resource.Failure -> {
                            showError(null, it.throwable) {}
                        }
                        is Resource.ApiFail -> {
                            showError(it.baseResponse, null) {}
                        }
                    }
                    return
                }
                1 -> {
                    // Unchecked cast, needed to read createdBasketItemId from the response body.
                    val it = t as Resource<GetCartResponse>
                    hideProgress()
                    when (it) {
                        is Resource.Loading -> {
                            showProgress()
                        }
                        is Resource.Success -> {
                            // Only the Bundle path opens add-on selection. It passes the product
                            // id from the launching intent (-1 if absent) and the id of the newly
                            // created basket item, which is null when the body is missing.
                            if (bundleSelected == true) {
                                val intent =
                                    Intent(
                                        this@ProductDetailActivity,
                                        AddOnProductsActivity::class.java
                                    )
                                intent.putExtra(
                                    Constants.ArgumentsConstants.ARG_ADD_ON_PRODUCT_ID,
                                    getIntent().getIntExtra(Constants.ArgumentsConstants.ARG_PRODUCT_ID, -1)
                                )
                                intent.putExtra(
                                    Constants.ArgumentsConstants.ARG_ADD_ON_ORDER_ID,
                                    it.data.body()?.createdBasketItemId
                                )
                                startActivity(intent)
                                finishAffinity()
                            } else {
                                // Every other success falls through to the same MainActivity
                                // navigation as mode 0.
                                val intent =
                                    Intent(this@ProductDetailActivity, MainActivity::class.java)
                                intent.putExtra("tabPosition", 3)
                                startActivity(intent)
                                finishAffinity()
                            }
                        }
                        is Resource.Failure -> {
                            showError(null, it.throwable) {}
                        }
                        is Resource.ApiFail -> {
                            showError(it.baseResponse, null) {}
                        }
                    }
                    return
                }
                else -> throw NullPointerException()
            }
        }
    }
}
