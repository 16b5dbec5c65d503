/*
 * Shows a product detail screen: it loads the product through the view model, then turns each
 * event from the view model's flow into progress, error display, a dialog or a move to another
 * screen. A SuccessProductDetail event fills productDetailModel and the shared, mutable
 * preparingArgs, and later navigation reads both. Until that event arrives, productDetailModel is
 * null and navigateByPreparationType does nothing. navigateByPreparationType picks the next
 * screen, or a save call on the view model, from the product's preparation type string. When the
 * live session signals an address change, the product is reloaded and the screen is marked so that
 * leaving it sets the session's close request.
 */
package com.valdefen.android.ui.jetproductdetail

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.valdefen.android.data.remote.model.ProductDetailModel
import com.valdefen.android.data.remote.model.jet.JetWarningDialogModel
import com.valdefen.android.ui.addonproductlist.AddOnProductsActivity
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.common.model.PhotoUploadAnalyticsDataModel
import com.valdefen.android.ui.dynamicproduct.DynamicProductActivity
import com.valdefen.android.ui.home.MainActivity
import com.valdefen.android.ui.imagedetail.ImageDetailActivity
import com.valdefen.android.ui.jetaddressselection.JetAddressSelectionActivity
import com.valdefen.android.ui.options.OptionsActivity
import com.valdefen.android.ui.photoselection.PhotoSelectionActivity
import com.valdefen.android.ui.printtype.PrintTypeActivity
import com.valdefen.android.ui.productwithtext.ProductWithTextActivity
import com.valdefen.android.ui.relatedproduct.RelatedProductActivity
import com.valdefen.android.utility.Constants.ArgumentsConstants
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tr.com.drarenor.valdefen.databinding.ActivityJetProductDetailBinding
import com.valdefen.android.data.session.LiveSession
import shared.app.core.ui.delivery.DeliveryTimeDialogFragment
import shared.app.core.ui.dialog.warning.WarningDialogFragment
import app.ui.jetproductdetail.JetProductDetailActivityBase
import tr.com.drarenor.valdefen.R

class JetProductDetailActivity : JetProductDetailActivityBase() {

    /**
     * Created lazily by viewModels() and scoped to this activity, so the same instance survives
     * configuration changes.
     */
    private val viewModel: JetProductDetailViewModel by viewModels()
    /**
     * A single mutable instance shared by every navigation path. Fields set by one event, such as
     * hoodId from NavigateProductFlow, stay in place for later navigations. The -1 product id
     * matches the -1 default used when the intent has no product id extra.
     */
    private val preparingArgs = ArgProductPreparingModel(productId = -1)
    /**
     * Null until a SuccessProductDetail event arrives, or when that event carries no model; while
     * null, navigateByPreparationType returns without doing anything.
     */
    private var productDetailModel: ProductDetailModel? = null

    /**
     * Used only for the addToCart calls in the "None" and "Bundle" branches of
     * navigateByPreparationType.
     */
    @Inject
    lateinit var mergeAnalyticsHelper: MergeAnalyticsHelper
    /**
     * Assigned in createContentView; setupViews reads it, so createContentView must run first or
     * the lateinit access throws.
     */
    private lateinit var binding: ActivityJetProductDetailBinding

    /**
     * addressChanged is observed in setupViews, and closeRequest is written in onBackPressed.
     */
    @Inject
    lateinit var liveSession: LiveSession

    /**
     * Set once the product has been reloaded after the live session signalled readiness;
     * checked when leaving the screen.
     */
    private var shouldRefreshOnBack = false

    override fun setupViews() {
        // Lets LiveData used by the layout's binding expressions update with this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        // Exposes the view model to the layout so its bindings can read state and forward clicks.
        binding.setViewModel(viewModel)
        // A missing product id extra yields -1, which is passed on unchanged.
        viewModel.getJetProductDetail(
            intent.getIntExtra(
                ArgumentsConstants.ARG_PRODUCT_ID,
                -1
            )
        )
        // Set after getJetProductDetail has been called, so the load starts before this flag is assigned.
        viewModel.isDeliveryTimeEnabled = intent.getBooleanExtra(
            ArgumentsConstants.ARG_NORMAL_TO_JET, false
        )
        // onEach plus launchIn(lifecycleScope) collects events until the activity is destroyed;
        // the collection keeps running while the activity is in the background.
        viewModel.events.onEach {
            // Loading, error and dialog events are handled here; every other event falls through
            // to the inner when below.
            when (it) {
                is JetProductDetailViewModel.JetProductDetailEvent.AddressLoadingEvent -> {
                    // Sent before each result of the product request: the loading ends.
                    hideProgress()
                }
                is JetProductDetailViewModel.JetProductDetailEvent.LoadingEvent -> {
                    // Paired with hideProgress in the AddressLoadingEvent branch.
                    showProgress()
                }
                is JetProductDetailViewModel.JetProductDetailEvent.ApiFail -> {
                    // ApiFail passes the server response and no throwable; the trailing lambda is
                    // empty, so nothing is run from it.
                    showError(response = it.baseResponse, throwable = null) {}
                }
                is JetProductDetailViewModel.JetProductDetailEvent.Error -> {
                    // Error passes only the throwable, for failures that produced no server
                    // response.
                    showError(response = null, throwable = it.throwable) {}
                }
                is JetProductDetailViewModel.JetProductDetailEvent.OpenAddressEvent -> {
                    // Goes through this class's onBackPressed, so the session close request is set
                    // if the product was reloaded after an address change.
                    onBackPressed()
                }
                is JetProductDetailViewModel.JetProductDetailEvent.ClickAddressEvent -> {
                    // Opened on top of this screen without finishing it, so the user can come back
                    // here.
                    startActivity(Intent(this, JetAddressSelectionActivity::class.java))
                }

                is JetProductDetailViewModel.JetProductDetailEvent.ShareButtonClick -> {
                    // Plain-text share intent; the product url from the event is filled into the
                    // share_text string resource.
                    val sendIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(
                            Intent.EXTRA_TEXT,
                            String.format(getString(R.string.share_text), it.url)
                        )
                        putExtra(Intent.EXTRA_SUBJECT, "Valdefen")
                    }
                    // createChooser shows the app picker every time instead of reusing a default
                    // share target.
                    startActivity(Intent.createChooser(sendIntent, "Share..."))
                }
                is JetProductDetailViewModel.JetProductDetailEvent.OpenDatePickerDialog -> {
                    // The listener belongs to the view model, so the time picked in the dialog
                    // goes straight to the view model and not to this activity.
                    val deliveryTimeListener = viewModel.deliveryTimeListener
                    val deliveryTimeDialog = DeliveryTimeDialogFragment()
                    deliveryTimeDialog.listener = deliveryTimeListener
                    val bundle = Bundle()
                    // The dialog gets the list under the "deliveryTimes" key, so the key and the
                    // list type must match what the dialog reads.
                    bundle.putParcelableArrayList("deliveryTimes", it.deliveryTimes)
                    deliveryTimeDialog.arguments = bundle
                    deliveryTimeDialog.show(supportFragmentManager, "JetProductDetailActivity")
                }
                // Two-button warning: the positive button opens address selection, and the
                // negative button leaves the screen through onBackPressed.
                JetProductDetailViewModel.JetProductDetailEvent.InvalidHoodEvent -> {
                    WarningDialogFragment.newInstance(
                        JetWarningDialogModel(
                            getString(R.string.jet_dialog_notfound_location_title),
                            getString(R.string.jet_dialog_notfound_location_button_1),
                            getString(R.string.jet_dialog_notfound_location_button_2)
                        ),
                        object : WarningDialogFragment.WarningDialogListener {
                            override fun onPositiveClick() {
                                startActivity(
                                    Intent(
                                        this@JetProductDetailActivity,
                                        JetAddressSelectionActivity::class.java
                                    )
                                )
                            }

                            override fun onNegativeClick() {
                                onBackPressed()
                            }
                        }
                    ).show(supportFragmentManager, "JetFragment")
                }
                // Passing null as the third model value leaves the dialog with a single action,
                // and the negative callback is empty.
                JetProductDetailViewModel.JetProductDetailEvent.InvalidProductForSellerEvent -> {
                    WarningDialogFragment.newInstance(
                        JetWarningDialogModel(
                            getString(R.string.jet_dialog_notfound_product_title),
                            getString(R.string.jet_dialog_notfound_product_button_1),
                            null
                        ),
                        object : WarningDialogFragment.WarningDialogListener {
                            override fun onPositiveClick() {
                                val intent =
                                    Intent(this@JetProductDetailActivity, MainActivity::class.java)
                                // finishAffinity clears this activity and those below it in the
                                // task, so the main screen opens on tab 4 with no back stack.
                                intent.putExtra("tabPosition", 4)
                                startActivity(intent)
                                finishAffinity()
                            }

                            override fun onNegativeClick() {
                            }
                        }
                    ).show(supportFragmentManager, "JetFragment")
                }
                // The positive button continues with the product flow and passes keepHoodId false;
                // that flag only changes the "None" preparation type, where it clears hoodId
                // before the save.
                JetProductDetailViewModel.JetProductDetailEvent.GoToBasketPopupEvent -> {
                    WarningDialogFragment.newInstance(
                        JetWarningDialogModel(
                            getString(R.string.jet_dialog_notfound_location_product_title),
                            getString(R.string.jet_dialog_notfound_location_product_button_1),
                            getString(R.string.jet_dialog_notfound_location_product_button_2)
                        ),
                        object : WarningDialogFragment.WarningDialogListener {
                            override fun onPositiveClick() {
                                navigateByPreparationType(
                                    productDetailModel, preparingArgs, false
                                )
                            }

                            override fun onNegativeClick() {
                            }
                        }
                    ).show(supportFragmentManager, "JetFragment")
                }
                else -> {
                    // Any event not matched by either when is ignored by the empty else.
                    when (it) {
                        is JetProductDetailViewModel.JetProductDetailEvent.SuccessProductDetail -> {
                            // If the response or its model is null, productId falls back to -1 and
                            // the other fields become null.
                            productDetailModel = it.productDetailResponse?.productDetailModel
                            preparingArgs.productId = productDetailModel?.id ?: -1
                            preparingArgs.productTitle = productDetailModel?.name
                            preparingArgs.hasRelatedProducts =
                                productDetailModel?.hasRelatedProducts
                            // Analytics payload built from the same, possibly null, model fields.
                            preparingArgs.productDetailModel = PhotoUploadAnalyticsDataModel(
                                productDetailModel?.id,
                                productDetailModel?.name,
                                productDetailModel?.type,
                                productDetailModel?.priceModel
                            )
                            preparingArgs.optionId = productDetailModel?.defaultOptionId
                            // Hood and delivery time are copied at load time; GoToBasketScreen
                            // copies them again in case the user changed them since.
                            preparingArgs.hoodId = viewModel.selectedHoodId
                            preparingArgs.deliveryTime = viewModel.selectedDeliveryTime?.value
                        }

                        is JetProductDetailViewModel.JetProductDetailEvent.GoToBasketScreen -> {
                            // hasRelatedProducts is a nullable Boolean, so a null value counts as
                            // false and takes the main-screen branch.
                            if (preparingArgs.hasRelatedProducts == true) {
                                val intent =
                                    Intent(this, RelatedProductActivity::class.java).apply {
                                        // The product id comes from the launching intent, not from
                                        // preparingArgs.productId, which NavigateProductFlow may
                                        // have replaced.
                                        putExtra(
                                            ArgumentsConstants.ARG_PRODUCT_ID,
                                            this@JetProductDetailActivity.intent.getIntExtra(
                                                ArgumentsConstants.ARG_PRODUCT_ID,
                                                -1
                                            )
                                        )
                                        putExtra(ArgumentsConstants.ARG_ORDER_ID, it.createdBasketItemId)
                                        // Updated before putExtra at 206 so the extra carries the
                                        // latest hood and delivery time.
                                        preparingArgs.hoodId = viewModel.selectedHoodId
                                        preparingArgs.deliveryTime =
                                            viewModel.selectedDeliveryTime?.value
                                        putExtra(
                                            ArgumentsConstants.ARG_PRODUCT_PREPARING,
                                            preparingArgs
                                        )
                                        putExtra(
                                            ArgumentsConstants.ARG_SELLER_HOOD_PRODUCT_ID,
                                            it.sellerHoodProductId
                                        )
                                    }
                                startActivity(intent)
                            } else {
                                // With no related products, the main screen opens on tab 3 and
                                // finishAffinity clears the task.
                                val intent = Intent(this, MainActivity::class.java).apply {
                                    putExtra("tabPosition", 3)
                                }
                                startActivity(intent)
                                finishAffinity()
                            }
                        }

                        is JetProductDetailViewModel.JetProductDetailEvent.GoToAddOnOrders -> {
                            // The add-on screen gets the launching product id plus the basket item
                            // and seller hood product ids from the event; the task is then
                            // cleared.
                            val intent =
                                Intent(this, AddOnProductsActivity::class.java).apply {
                                    val argProductId =
                                        this@JetProductDetailActivity.intent.getIntExtra(
                                            ArgumentsConstants.ARG_PRODUCT_ID,
                                            -1
                                        )
                                    putExtra(ArgumentsConstants.ARG_ADD_ON_PRODUCT_ID, argProductId)
                                    putExtra(
                                        ArgumentsConstants.ARG_ADD_ON_ORDER_ID,
                                        it.createdBasketItemId
                                    )
                                    putExtra(
                                        ArgumentsConstants.ARG_SELLER_HOOD_PRODUCT_ID,
                                        it.sellerHoodProductId
                                    )
                                }
                            startActivity(intent)
                            finishAffinity()
                        }

                        is JetProductDetailViewModel.JetProductDetailEvent.OpenImageZoomScreen -> {
                            // The image list and selected position go under plain string keys,
                            // which ImageDetailActivity must read with the same names.
                            val intent = Intent(this, ImageDetailActivity::class.java).apply {
                                putExtra("imageList", it.imageList)
                                putExtra("selectedPosition", it.selectedPosition)
                            }
                            startActivity(intent)
                        }

                        is JetProductDetailViewModel.JetProductDetailEvent.NavigateProductFlow -> {
                            // The event's values override the stored hood, product and delivery
                            // time; a null productId becomes -1.
                            preparingArgs.hoodId = it.hoodId
                            preparingArgs.productId = it.productId ?: -1
                            preparingArgs.deliveryTime = it.deliveryTime
                            // keepHoodId true keeps the event's hoodId for the "None" save path.
                            navigateByPreparationType(productDetailModel, preparingArgs, true)
                        }

                        // Same positive action as GoToBasketPopupEvent; only the title and first
                        // button text differ.
                        JetProductDetailViewModel.JetProductDetailEvent.OutOfBusinessEvent -> {
                            WarningDialogFragment.newInstance(
                                JetWarningDialogModel(
                                    getString(R.string.jet_dialog_out_of_business_title),
                                    getString(R.string.jet_dialog_out_of_business_button_1),
                                    getString(R.string.jet_dialog_notfound_location_product_button_2)
                                ),
                                object : WarningDialogFragment.WarningDialogListener {
                                    override fun onPositiveClick() {
                                        navigateByPreparationType(
                                            productDetailModel, preparingArgs, false
                                        )
                                    }

                                    override fun onNegativeClick() {
                                    }
                                }
                            ).show(supportFragmentManager, "JetFragment")
                        }
                        else -> {}
                    }
                }
            }
        }.launchIn(lifecycleScope)
        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // started. A false value is ignored.
        liveSession.addressChanged.observe(this) {
            if (it) {
                // Reloads the same product id from the launching intent, so its details are
                // fetched again for the new address.
                viewModel.getJetProductDetail(
                    intent.getIntExtra(
                        ArgumentsConstants.ARG_PRODUCT_ID,
                        -1
                    )
                )
                // Makes onBackPressed set the session close request when the user leaves this
                // screen.
                shouldRefreshOnBack = true
            }
        }
    }

    /**
     * Every back path in this class, including the dialog buttons and OpenAddressEvent, runs
     * through here.
     */
    override fun onBackPressed() {
        if (shouldRefreshOnBack) {
            // Set before super.onBackPressed so the close request is already published when this
            // screen leaves.
            liveSession.closeRequest.value = true
        }
        super.onBackPressed()
    }

    /**
     * Inflates the binding, installs it as the content view and returns the same root to the base
     * class.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        binding = ActivityJetProductDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.root
    }

    /**
     * Routes by the preparation type string: photo, option, print type, custom and dynamic types
     * start a screen with the shared args, while "None" and "Bundle" log an add to cart and call a
     * view model save. Nothing happens for a null model, a null type or a type not in the list,
     * because the when has no else. For example, type "None" with keepHoodId false and hoodId 12
     * saves with hoodId null, and with keepHoodId true it saves with 12.
     */
    fun navigateByPreparationType(
        productDetailModel: ProductDetailModel?,
        argProductPreparingModel: ArgProductPreparingModel, keepHoodId: Boolean
    ) {
        val preparationType = productDetailModel?.preparationType
        if (productDetailModel != null && preparationType != null) {
            when (preparationType) {
                "PhotoWithDefault" -> {
                    val intent =
                        Intent(this, PhotoSelectionActivity::class.java).apply {
                            putExtra(
                                ArgumentsConstants.ARG_PRODUCT_PREPARING,
                                argProductPreparingModel
                            )
                        }
                    startActivity(intent)
                }

                "None" -> {
                    // A missing price model falls back to "TRY" and 0.0; the quantity is always 1.
                    mergeAnalyticsHelper.addToCart(productDetailModel.id, productDetailModel.name, productDetailModel.priceModel?.currency ?: "TRY", productDetailModel.priceModel?.originalPrice ?: 0.0, 1, productDetailModel.image)
                    argProductPreparingModel.hoodId =
                        if (keepHoodId) argProductPreparingModel.hoodId else null
                    // A null product id is sent as -1.
                    viewModel.productSaveTask(
                        productDetailModel.id ?: -1,
                        argProductPreparingModel.deliveryTime,
                        argProductPreparingModel.hoodId
                    )
                }

                "Custom" -> {
                    val intent =
                        Intent(this, ProductWithTextActivity::class.java).apply {
                            // customizationTypes are copied onto the args before putExtra so the
                            // text screen receives them.
                            argProductPreparingModel.customizationTypes =
                                productDetailModel.customizationTypes
                            putExtra(
                                ArgumentsConstants.ARG_PRODUCT_PREPARING,
                                argProductPreparingModel
                            )
                        }
                    startActivity(intent)
                }

                "Bundle" -> {
                    // Unlike "None", hoodId is passed through unchanged here, whatever keepHoodId
                    // says.
                    mergeAnalyticsHelper.addToCart(productDetailModel.id, productDetailModel.name, productDetailModel.priceModel?.currency ?: "TRY", productDetailModel.priceModel?.originalPrice ?: 0.0, 1, productDetailModel.image)
                    viewModel.bundleSaveTask(
                        productDetailModel.id ?: -1,
                        argProductPreparingModel.deliveryTime,
                        argProductPreparingModel.hoodId
                    )
                }

                "PhotoWithPrintType" -> {
                    val intent = Intent(this, PrintTypeActivity::class.java).apply {
                        putExtra(ArgumentsConstants.ARG_PRODUCT_PREPARING, argProductPreparingModel)
                    }
                    startActivity(intent)
                }

                "PhotoWithOption" -> {
                    val intent = Intent(this, OptionsActivity::class.java).apply {
                        putExtra(ArgumentsConstants.ARG_PRODUCT_PREPARING, argProductPreparingModel)
                    }
                    startActivity(intent)
                }

                "WithDynamicCustomization" -> {
                    val intent = Intent(this, DynamicProductActivity::class.java).apply {
                        // As in "Custom", customizationTypes must be set before the args are put
                        // into the intent.
                        argProductPreparingModel.customizationTypes =
                            productDetailModel.customizationTypes
                        putExtra(ArgumentsConstants.ARG_PRODUCT_PREPARING, argProductPreparingModel)
                    }
                    startActivity(intent)
                }
            }
        }
    }
}
