/*
 * Shows the checkout address picker and decides which address list the view model loads, using the
 * order transaction id, receiver id and delivery type from the launching intent. It turns the view
 * model's effect stream into progress indicators, dialogs and navigation. Once an address is
 * confirmed, a receiver response carries the active payment types, and navigateToPaymentScreen
 * uses them to open either a payment-method sheet or a specific payment screen. Address changes
 * published by the live session repeat the same reload choice as the first load, so
 * orderTransactionId must be settled before those observers fire.
 */
package com.valdefen.android.ui.chooseaddress

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.valdefen.android.data.remote.model.address.AddressListModel
import com.valdefen.android.data.remote.model.cart.CartBasketModel
import com.valdefen.android.data.session.LiveSession
import app.session.Session
import com.valdefen.android.ui.addnewaddress.AddNewAddressActivity
import app.payment.method.ReceiverDialogFragment
import app.ui.chooseaddress.ChooseAddressActivityBase
import com.valdefen.android.ui.chooseaddress.dialog.AddressesDialogFragment
import com.valdefen.android.ui.editaddress.EditAddressActivity
import com.valdefen.android.ui.giftnote.GiftNoteDialog
import com.valdefen.android.ui.masterpasscardlist.MasterpassCardListActivity
import com.valdefen.android.ui.paymentcardmethod.PaymentCardMethodActivity
import com.valdefen.android.ui.elrivio.ElriVioActivity
import com.valdefen.android.ui.fennefen.FenneFenActivity
import com.valdefen.android.utility.Constants
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tr.com.drarenor.valdefen.R
import tr.com.drarenor.valdefen.databinding.ActivityChooseAddressBinding

class ChooseAddressActivity : ChooseAddressActivityBase() {

    private val viewModel: ChooseAddressViewModel by viewModels()
    private lateinit var binding: ActivityChooseAddressBinding
    /**
     * Null means no existing order is being edited; setupViews turns a zero extra into null, so
     * any nonzero value marks an address change for that order.
     */
    private var orderTransactionId: Int? = null
    private var receiverId: Int = 0

    /**
     * Declared lateinit, so it must be assigned before setupViews runs, or the observe calls throw
     * UninitializedPropertyAccessException.
     */
    lateinit var liveSession: LiveSession

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        binding = ActivityChooseAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The same root is both set as content and returned to the base class.
        return binding.root
    }

    override fun setupViews() {
        // Lets the layout's binding expressions observe view model values with this activity's
        // lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // getIntExtra never returns null, so a missing extra reads as 0, which later means no
        // order edit.
        orderTransactionId = intent.getIntExtra(Constants.ArgumentsConstants.ARG_ORDER_TRANSCATION_ID, 0)

        // Forwards the cart model to trackBeginCheckout; it is null when the extra is absent.
        viewModel.trackBeginCheckout(
            intent.getParcelableExtra<CartBasketModel?>(
                "CartBasketModel"
            )
        )

        // Evaluated before the 0-to-null conversion, so id 0 gives false and, for example, 1234
        // gives true, with "1234" put into the warning built next.
        binding.isOrderEdit = orderTransactionId == null || orderTransactionId != 0
        binding.warningMessage = String.format(
            getString(R.string.edit_order_address_warning),
            orderTransactionId.toString()
        )

        // The view model receives the raw value, 0 included, because the null conversion happens
        // further down.
        viewModel.selectedId = orderTransactionId

        receiverId = intent.getIntExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, 0)
        // Falls back to "Jet" when the caller passes no delivery type.
        viewModel.deliveryType =
            intent.getStringExtra(Constants.ArgumentsConstants.ARG_DELIVERY_TYPE) ?: "Jet"

        //Eğer sipariş güncelleme amacı yoksa
        if (orderTransactionId == 0) {
            // From here on null, not 0, means no order edit; the observers at the end compare
            // against null.
            orderTransactionId = null
            // orderTransactionId is already null here, so only the delivery type decides: "Jet"
            // loads marketplace addresses, and any other value loads the ordinary list with a null
            // id.
            if (viewModel.deliveryType == "Jet" && orderTransactionId == null) {
                viewModel.getMarketplaceAddresses()
            } else {
                viewModel.getAddressList(orderTransactionId)
            }
        } else {
            //eğer sipariş güncelleme amacı varsa
            viewModel.loadReceiverAddress(receiverId, orderTransactionId)
        }

        // Collected in lifecycleScope, so collection is cancelled when the activity is destroyed.
        viewModel.events.onEach {
            when (it) {
                ChooseAddressViewModel.Effect.ShowLoading -> showProgress()
                ChooseAddressViewModel.Effect.HideLoading -> hideProgress()
                is ChooseAddressViewModel.Effect.ApiFail -> showError(
                    it.baseResponse,
                    null) { onBackPressed() }
                is ChooseAddressViewModel.Effect.Error -> showError(
                    null,
                    it.throwable) { onBackPressed() }
                // Success goes back at once with no message; the ApiFail and Error cases above
                // also go back from their error callback.
                ChooseAddressViewModel.Effect.Success -> onBackPressed()
                is ChooseAddressViewModel.Effect.ShowSuccessDialog -> showWarning(
                    getString(R.string.default_success_header)) {
                        onBackPressed()
                    }
                is ChooseAddressViewModel.Effect.OpenWarningDialog -> {
                    // Any other type gives an empty string, and showWarning is still called with
                    // it.
                    val message = when (it.type) {
                        "cargo" ->
                            getString(R.string.warning_cargo_company)
                        "mail" -> getString(R.string.warning_validate_email)
                        else -> ""
                    }
                    showWarning(description = message) { }
                }
                is ChooseAddressViewModel.Effect.OpenAddressesDialog -> {
                    // Keeps exactly one address selected: every flag is cleared, then the tapped
                    // position is set.
                    val addressesListener =
                        object : AddressesDialogFragment.Listener {
                            override fun onAddressSelected(
                                addressListModel: AddressListModel,
                                position: Int
                            ) {
                                viewModel.addressList.forEach { it.isSelected = false }
                                // Indexes by the dialog's position, so the dialog's list must be
                                // in the same order as viewModel.addressList; a shorter
                                // addressList throws IndexOutOfBoundsException.
                                viewModel.addressList[position].isSelected = true
                                viewModel.selectedAddress.set(addressListModel)
                                // Forces observers to refresh even if set received the same
                                // instance, which ObservableField would not report on its own.
                                viewModel.selectedAddress.notifyChange()
                                // An address without an id is sent as -1.
                                viewModel.getCargoList(addressListModel.id ?: -1)
                            }
                        }
                    var addressesDialog = AddressesDialogFragment().apply {
                        listener = addressesListener
                        // The addresses travel to the dialog as a parcelable array list under
                        // "addressesList".
                        arguments =
                            Bundle().apply { putParcelableArrayList("addressesList", it.addresses) }
                    }
                    addressesDialog.show(supportFragmentManager, this::class.java.simpleName)
                }
                ChooseAddressViewModel.Effect.Close ->
                    showWarning(
                        getString(R.string.info_text),
                        getString(R.string.choose_address_updated_order_address)
                    ) { onBackPressed() }
                // Forwards the delivery type straight from the launching intent, so it is null
                // when absent, unlike viewModel.deliveryType, which has the "Jet" default.
                ChooseAddressViewModel.Effect.Dismiss -> {
                    val intent = Intent(this, AddNewAddressActivity::class.java)
                    intent.putExtra(
                        Constants.ArgumentsConstants.ARG_DELIVERY_TYPE,
                        getIntent().getStringExtra(Constants.ArgumentsConstants.ARG_DELIVERY_TYPE)
                    )
                    intent.putExtra(
                        Constants.ArgumentsConstants.ARG_ADD_ADDRESS_JET_DATA,
                        viewModel.selectedJetAddress
                    )
                    startActivity(intent)
                }
                ChooseAddressViewModel.Effect.Refresh -> {
                    // Unlike Dismiss, this uses viewModel.deliveryType, which already has the
                    // default applied.
                    val intent = Intent(this, EditAddressActivity::class.java)
                    intent.putExtra(
                        Constants.ArgumentsConstants.ARG_DELIVERY_TYPE,
                        viewModel.deliveryType
                    )
                    intent.putExtra(
                        Constants.ArgumentsConstants.ARG_ADD_ADDRESS_JET_DATA,
                        viewModel.selectedJetAddress
                    )
                    startActivity(intent)
                }
                is ChooseAddressViewModel.Effect.OpenChooseGiftNote -> {
                    // Built with the listener and themes carried by the effect.
                    GiftNoteDialog()
                        .buildDialog(it.giftNoteListener, it.giftNoteThemes)
                        .show(supportFragmentManager, this::class.java.simpleName)
                }
                is ChooseAddressViewModel.Effect.ReceiverResponseFlow -> {
                    navigateToPaymentScreen(
                        it.activePaymentTypes,
                        it.receiverId,
                        it.addressListModel
                    )
                }
            }
        }.launchIn(lifecycleScope)

        // Reloads with the settled orderTransactionId, so during an order edit the list is fetched
        // through getAddressList with the order id, not through loadReceiverAddress.
        liveSession.addressChanged.observe(this) {
            if (viewModel.deliveryType == "Jet" && orderTransactionId == null)
                viewModel.getMarketplaceAddresses()
            else viewModel.getAddressList(orderTransactionId)
        }

        // Same reload rule as addressChanged.
        liveSession.addressRefreshed.observe(this) {
            if (viewModel.deliveryType == "Jet" && orderTransactionId == null)
                viewModel.getMarketplaceAddresses()
            else viewModel.getAddressList(orderTransactionId)
        }
    }

    // Alıcı yoksa diyalog gösterilmez
    fun AddressDialog(receiverId: Int?, addressId: Int?, isNewAddressCreate: Boolean) {
        // A null receiverId shows nothing. addressId is stored under "countryId" only when
        // non-null, and callers pass the address's countryId here.
        receiverId?.let {
            // The address screen's payment-method sheet (pay at door or card) for this receiver.
            val dialog = ReceiverDialogFragment()
            dialog.arguments = Bundle().apply {
                putInt(Constants.ArgumentsConstants.ARG_RECEIVER_ID, it)
                addressId?.let { countryId -> putInt("countryId", countryId) }
            }
            dialog.show(supportFragmentManager, "AddressActivity")
        }

    }

    // Aktif ödeme tiplerine göre uygun ödeme ekranına yönlendirir
    private fun navigateToPaymentScreen(
        activePaymentTypes: ArrayList<String>?,
        receiverId: Int?,
        addressListModel: AddressListModel?
    ) {
        // A null list makes card and Masterpass count as active and cash as inactive. For example,
        // null gives true, false, true, which leads to the Masterpass-and-card branch.
        val isCardActive = activePaymentTypes?.contains("creditCard") ?: true
        val isCashActive = activePaymentTypes?.contains("payAtDoor") ?: false
        val isMasterpassActive = activePaymentTypes?.contains("payWithMasterpass") ?: true

        // Worked case: ["creditCard", "payAtDoor"] gives card true, cash true and Masterpass
        // false, which selects the card-and-cash branch below.
        if (isCardActive && isMasterpassActive && isCashActive) {
            // Here a null countryId is sent as -1, so "countryId" is always in the sheet's
            // arguments; the other calls leave it out when null.
            AddressDialog(receiverId, addressListModel?.countryId ?: -1, true) //masterpass,nakit ve kredi kartı seçenekleri
        } else if (isCardActive && isMasterpassActive && !isCashActive) {
            // Without a stored Masterpass token, the plain card screen opens; the return keeps the
            // Masterpass card list from opening as well.
            if (Session.instance.masterpassToken.isNullOrBlank()) { //masterpass ve kredi kartı seçenekleri
                val intent = Intent(this, PaymentCardMethodActivity::class.java)
                intent.putExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, receiverId)
                startActivity(intent)
                return
            }
            val intent = Intent(this, MasterpassCardListActivity::class.java)
            intent.putExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, receiverId)
            startActivity(intent)
        } else if (isCardActive && !isMasterpassActive && isCashActive) { // kredi kartı ve nakit seçenekleri
            AddressDialog(receiverId, addressListModel?.countryId, false)
        } else if (isCardActive && !isMasterpassActive && !isCashActive) { // sadece kredi kartı seçeneği
            val intent = Intent(this, FenneFenActivity::class.java)
            intent.putExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, receiverId)
            startActivity(intent)
        } else if (!isCardActive && !isMasterpassActive && isCashActive) {
            val intent = Intent(this, ElriVioActivity::class.java)
            intent.putExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, receiverId)
            startActivity(intent)
        } else {
            AddressDialog(receiverId, addressListModel?.countryId, true)
        }
    }
}
