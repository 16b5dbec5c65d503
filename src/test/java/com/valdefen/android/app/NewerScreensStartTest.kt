/*
 * Starts screens one at a time against a fresh stub shop backend and checks their view models'
 * observable fields, their dialogs and the intents they start next. startBackend points
 * NetworkModule at the stub before any screen builds its network client. stopBackend closes the
 * started screens, empties the shared MasterPassServices wallet and stops the server. Tests that
 * need an account sign the demo user in through users() or signInWithAnAddress. The payment tests
 * expect an InfoDialogFragment warning and no further screen.
 */
package com.valdefen.android.app

import app.client.android.presentation.ui.widget.progress.ProgressDialog
import android.content.Intent
import androidx.activity.ComponentActivity
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import app.api.messages.ApiHelperImpl
import app.api.messages.ApiService
import app.api.request.PhotoUploadCall
import app.dialog.info.InfoDialogFragment
import app.remote.request.CredentialLoginRequest
import app.remote.request.SaveReceiverRequest
import app.remote.request.UserRepository
import app.session.Session
import cardtek.masterpass.MasterPassServices
import cardtek.masterpass.data.MasterPassCard
import com.valdefen.android.data.remote.model.masterpass.PurchaseMethodArg
import com.valdefen.android.ui.addnewaddress.AddNewAddressActivity
import com.valdefen.android.ui.address.AddressActivity
import com.valdefen.android.ui.chooseaddress.ChooseAddressActivity
import com.valdefen.android.ui.chooseaddress.ChooseAddressViewModel
import com.valdefen.android.ui.editaddress.EditAddressActivity
import com.valdefen.android.ui.masterpass3dvalidation.Masterpass3DValidationActivity
import com.valdefen.android.ui.masterpassaddnewcard.MasterpassAddNewCardActivity
import com.valdefen.android.ui.masterpassaddnewcard.MasterpassAddNewCardViewModel
import com.valdefen.android.ui.masterpasscardlist.MasterpassCardListActivity
import com.valdefen.android.ui.masterpasscardlist.MasterpassCardListViewModel
import com.valdefen.android.ui.paymentcardmethod.PaymentCardMethodActivity
import com.valdefen.android.ui.paymentsummary.PaymentSummaryActivity
import com.valdefen.android.ui.paymentsummary.PaymentSummaryViewModel
import com.valdefen.android.ui.savephone.SavePhoneActivity
import com.valdefen.android.ui.photoselection.google.picker.GooglePickerActivity
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import android.view.View
import com.valdefen.android.ui.common.components.phonefield.PhoneInputLayout
import tr.com.drarenor.valdefen.R
import com.valdefen.android.data.session.LiveSession
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.ViewModelProvider
import app.module.NetworkModule
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.dynamicproduct.DynamicProductActivity
import com.valdefen.android.ui.dynamicproduct.DynamicProductViewModel
import com.valdefen.android.ui.jetaddressselection.JetAddressSelectionActivity
import com.valdefen.android.ui.jetaddressselection.JetAddressSelectionViewModel
import com.valdefen.android.ui.masterpassotp.MasterpassOtpActivity
import com.valdefen.android.ui.masterpassotp.MasterpassOtpViewModel
import com.valdefen.android.ui.samedeliverydistrict.SameDeliveryDistrictActivity
import com.valdefen.android.ui.samedeliverydistrict.SameDeliveryDistrictViewModel
import com.valdefen.android.utility.Constants
import android.widget.TextView
import app.data.preference.PreferenceHelperImpl
import com.google.gson.Gson
import com.valdefen.android.data.remote.model.jet.AddressPlaceModel
import com.valdefen.android.data.remote.model.jet.SelectedJetAddressModel
import com.valdefen.android.ui.jetproductdetail.JetProductDetailActivity
import com.valdefen.android.ui.jetproductdetail.JetProductDetailViewModel
import shared.app.core.ui.dialog.warning.WarningDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.ShopServer

/**
 * The newer-generation screens started by their intents in the running app: each gets
 * its view model from the injection root and shows what the backend replacement answers.
 */
@RunWith(RobolectricTestRunner::class)
class NewerScreensStartTest {

    /**
     * Started anew for every test in startBackend.
     */
    private lateinit var server: ShopServer
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        server = ShopServer.start(0)
        NetworkModule.baseUrl = server.baseUrl
    }

    @After
    fun stopBackend() {
        AppStart.close()
        // The wallet is shared state, so cards added by one test would otherwise show in the next.
        MasterPassServices.wallet.clear()
        server.stop()
    }

    /**
     * The extras lambda runs with the intent as receiver, and by default adds nothing. The result
     * is cast to ComponentActivity so modelOf can take it.
     */
    private fun start(screen: Class<*>, extras: Intent.() -> Unit = {}) =
        AppStart.start(Intent(app, screen).apply(extras)) as ComponentActivity

    /**
     * Inline and reified so T::class.java is available. ViewModelProvider returns the instance
     * already kept in the activity's store, which is the one the screen itself uses.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> modelOf(activity: ComponentActivity) =
        ViewModelProvider(activity).get(T::class.java)

    @Test
    fun jetAddressSelectionListsTheCities() {
        val screen = start(JetAddressSelectionActivity::class.java)
        val model = modelOf<JetAddressSelectionViewModel>(screen)
        // places stays null or empty until the stub's city list has arrived.
        AppStart.runUntil { !model.places.get().isNullOrEmpty() }
        assertTrue(model.places.get()!!.any { it.id == 34 })
    }

    @Test
    fun jetAddressSelectionStartsAgainFromTheCityWhenRecreated() {
        // Built with a controller, outside AppStart, because recreate needs the controller.
        val screen = Robolectric.buildActivity(JetAddressSelectionActivity::class.java).setup()
        val model = modelOf<JetAddressSelectionViewModel>(screen.get())
        AppStart.runUntil { !model.places.get().isNullOrEmpty() }
        // Picking city 34 moves the model on to step 1.
        model.placeSelectionListener.onItemSelected(0, model.places.get()!!.first { it.id == 34 })
        AppStart.runUntil { model.stepIndex.get() == 1 }
        // The same model instance survives recreation, so stepIndex is read from the model that
        // was advanced.
        screen.recreate()
        // The city list is shown again, so a pick is taken as the city.
        assertEquals(0, model.stepIndex.get())
        // Built outside AppStart, so its lifecycle is ended here.
        screen.pause().stop().destroy()
    }

    @Test
    fun sameDeliveryDistrictsListsTheServedTowns() {
        val screen = start(SameDeliveryDistrictActivity::class.java)
        val model = modelOf<SameDeliveryDistrictViewModel>(screen)
        AppStart.runUntil { !model.districtNames.get().isNullOrEmpty() }
        // The district names read as "district, city". No name may end in İzmir, so the stub's
        // districts for that city are not listed.
        assertTrue(model.districtNames.get()!!.contains("Kadıköy, İstanbul"))
        assertTrue(model.districtNames.get()!!.none { it.endsWith("İzmir") })
    }

    @Test
    fun dynamicProductShowsTheProductsForm() {
        val screen = start(DynamicProductActivity::class.java) {
            putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING, ArgProductPreparingModel(106, "Named Keychain"))
        }
        val model = modelOf<DynamicProductViewModel>(screen)
        AppStart.runUntil { model.responseLiveData.get() != null }
        val form = model.responseLiveData.get()!!.dynamicProductCustomization!!
        assertEquals("Named Keychain", form.productName)
        // Key order matters: the form lists text before optionId.
        assertEquals(listOf("text", "optionId"), form.customizationData!!.map { it.key })
    }

    @Test
    fun masterpassOtpCountsDownAndChargesNothing() {
        val screen = start(MasterpassOtpActivity::class.java) { putExtra("otp-time", 90) }
        val model = modelOf<MasterpassOtpViewModel>(screen)
        // Starting from 90 seconds the timer first shows 1:30. After about one second of running
        // it reads 1:29. The pattern accepts any value from 1:20 to 1:39.
        AppStart.runFor(1_000)
        // 90 seconds show as minutes:seconds; nothing reaches payment complete.
        assertTrue(model.timerText.get()!!.matches(Regex("1:[23]\\d")))
        // A null next intent means the screen started nothing, so no payment step was reached.
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    /**
     * Builds a new repository and network stack on each call, from the baseUrl the current test
     * set.
     */
    private fun users(): UserRepository = NetworkModule().provideUserRepository(
        ApiHelperImpl(NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(app)).create(ApiService::class.java)), app)

    /** Signs the demo user in with one saved address and returns that address's id. */
    private fun signInWithAnAddress(): Int {
        val users = users()
        return runBlocking {
            // Login must finish before refreshSession, and both before the address save, which
            // needs the session.
            CredentialLoginRequest(users, "demo@valdefen.test", "demo1234").asFlow().last()
            users.refreshSession()
            val saved = SaveReceiverRequest(
                users, 0, "Ann Lee", "Moda Cad. 1", "Kadıköy", "İstanbul", "5551234567", null,
                "34", "90", "1", "34710", "Moda"
            ).asFlow().last()
            (saved as app.api.base.Resource.Success).data.body()!!.id!!
        }
    }

    private fun showsWarning(screen: ComponentActivity) =
        (screen as AppCompatActivity).supportFragmentManager.fragments.any { it is InfoDialogFragment }

    @Test
    fun chooseAddressSelectsTheFirstSavedAddressAndItsCargo() {
        // The id is not needed; the screen only needs one saved address to select.
        signInWithAnAddress()
        val screen = start(ChooseAddressActivity::class.java) {
            putExtra(Constants.ArgumentsConstants.ARG_DELIVERY_TYPE, "Cargo")
        }
        val model = modelOf<ChooseAddressViewModel>(screen)
        // selectedAddress is expected to be set by the time cargo companies arrive.
        AppStart.runUntil { model.cargoCompanies.get() != null }
        assertTrue(model.selectedAddress.get()!!.formattedAddress!!.startsWith("Moda Cad. 1"))
        assertTrue(model.cargoCompanies.get()!!.isNotEmpty())
        // Loaded, the screen is no longer covered by the progress dialog.
        AppStart.runFor(200)
        assertTrue(ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing })
    }

    @Test
    fun addressFormOpensWhenTheSavedCountryIsNoLongerShippedTo() {
        // The country id stored here is one the test expects is missing from the stub's country
        // list.
        PreferenceHelperImpl(app, Constants.App.PREF_NAME).setCountryId(33)
        // A crash in the countries' observer reaches the main thread's handler, which would end the app.
        val crashes = ArrayList<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        // Throwables are collected rather than ending the process, so the assertions below can
        // still run.
        main.setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val screen = start(AddressActivity::class.java) as AddressActivity
            AppStart.runUntil { screen.countries.isNotEmpty() }
            assertNull(screen.selectedCountry)
            assertEquals("", screen.addressBinding.countryEt.text.toString())
        } finally {
            // Restored in finally, so later tests get the original handler even if an assertion
            // above fails.
            main.uncaughtExceptionHandler = handler
        }
        // Compares with an empty list so a failure prints the collected throwables.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun editAddressWithAnEmptyAddressBookOpensTheAddScreen() {
        // Logged in with no saved address, so the address book is empty.
        runBlocking { CredentialLoginRequest(users(), "demo@valdefen.test", "demo1234").asFlow().last() }
        val screen = start(EditAddressActivity::class.java)
        AppStart.runUntil { shadowOf(screen).peekNextStartedActivity() != null }
        assertEquals(AddNewAddressActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun paymentCardMethodAsksForAPhoneBeforeTheWallet() {
        Session.instance.phoneNumber = null
        val screen = start(PaymentCardMethodActivity::class.java) {
            putExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, 7)
        } as PaymentCardMethodActivity
        screen.paymentCardMethodBinding.editTextTextUsePhone.performClick()
        // Read without waiting: the click is expected to start the next screen at once.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SavePhoneActivity::class.java.name, next.component!!.className)
        assertEquals(7, next.getIntExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, -1))
    }

    @Test
    fun savePhoneSavesATurkishNumberAndOpensTheWallet() {
        Session.instance.phoneNumber = null
        val screen = start(SavePhoneActivity::class.java) { putExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, 7) }
        val phone = screen.findViewById<PhoneInputLayout>(R.id.etPhone)
        // A national number with no calling code is read as a Turkish one.
        phone.setPhoneNumber("5551234567")
        assertTrue(phone.isValid())
        // rawInput keeps the calling code that was inferred.
        assertTrue(phone.rawInput.startsWith("+90"))
        screen.findViewById<View>(R.id.savePhoneBtn).performClick()
        AppStart.runUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(MasterpassCardListActivity::class.java.name, next.component!!.className)
        assertEquals(7, next.getIntExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, -1))
        // The saved number is written to the shared Session.
        assertEquals(phone.rawInput, Session.instance.phoneNumber)
    }

    @Test
    fun masterpassCardListShowsTheWalletWithTheFirstCardChosen() {
        // The cards are added before the screen starts so its first load sees both.
        MasterPassServices.wallet.add(MasterPassCard("Work card", "540667******1234"))
        MasterPassServices.wallet.add(MasterPassCard("Home card", "552879******9876"))
        val screen = start(MasterpassCardListActivity::class.java)
        val model = modelOf<MasterpassCardListViewModel>(screen)
        AppStart.runUntil { model.cards.get() != null }
        // Only the first card in wallet order starts out selected.
        assertEquals(listOf(true, false), model.cards.get()!!.map { it.selected })
        assertEquals("Work card", model.getSelectedCard(model.cards.get())!!.card!!.name)
    }

    @Test
    fun masterpassAddNewCardIsRefusedAndAddsNoCard() {
        val screen = start(MasterpassAddNewCardActivity::class.java) as MasterpassAddNewCardActivity
        val model = modelOf<MasterpassAddNewCardViewModel>(screen)
        val card = screen.activityMasterpassAddNewCardBinding.cardNoMpEt
        card.setText("5406670000001234")
        // The arguments are the expiry, the CVC, the holder name and a checked agreement box.
        model.registerCard(card, "07 / 27", "123", "Ann Lee", CheckBox(screen).apply { isChecked = true })
        AppStart.runUntil { showsWarning(screen) }
        assertTrue(MasterPassServices.wallet.isEmpty())
        // newCardAdded may be null or false; either passes.
        assertTrue(LiveSession.instance.newCardAdded.value != true)
    }

    @Test
    fun masterpass3DValidationIsNotPaid() {
        val screen = start(Masterpass3DValidationActivity::class.java) {
            putExtra("commit-purchase-arg", PurchaseMethodArg("5551234567", "", 12, 7, "1234"))
        }
        AppStart.runUntil { showsWarning(screen) }
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun paymentSummaryShowsTheBasketsTotalAndThePurchaseIsNotPaid() {
        val receiverId = signInWithAnAddress()
        // Seeds one line for product 302 so the summary has a basket total to show.
        runBlocking {
            PhotoUploadCall(NetworkModule().provideCartRepository(ApiHelperImpl(NetworkModule.provideRetrofit(
                NetworkModule.provideOkHttpClient(app)).create(ApiService::class.java)), app), 302).asFlow().last()
        }
        val screen = start(PaymentSummaryActivity::class.java) {
            putExtra(Constants.ArgumentsConstants.ARG_RECEIVER_ID, receiverId)
        }
        val model = modelOf<PaymentSummaryViewModel>(screen)
        AppStart.runUntil { model.paymentInfo.get() != null }
        assertTrue(model.paymentInfo.get()!!.totalAmountString!!.isNotEmpty())
        // The purchase must end in a warning with no next screen, so nothing is paid.
        model.purchaseClick("token", "Work card", 100001)
        AppStart.runUntil { showsWarning(screen) }
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun googlePickerWithNoGoogleAccountShowsNoPhotos() {
        // Cleared so the counter starts from no selected photos.
        SelectedPhotos.getInstance().selectedPhotoList.clear()
        val screen = start(GooglePickerActivity::class.java) {
            putExtra(Constants.ArgumentsConstants.ARG_GGALBUM_ID, "album-1")
            putExtra(Constants.ArgumentsConstants.ARG_GG_ACCESS_TOKEN, "token")
            putExtra(Constants.ArgumentsConstants.ARG_ALBUM_NAME, "Holidays")
            putExtra(Constants.ArgumentsConstants.ARG_MIN_PHOTO_COUNT, 1)
            putExtra(Constants.ArgumentsConstants.ARG_MAX_PHOTO_COUNT, 5)
        } as GooglePickerActivity
        AppStart.runUntil { showsWarning(screen) }
        assertTrue(screen.googleMediaItems.isEmpty())
        // The counter reads selected/max: 0 of the 5 passed as ARG_MAX_PHOTO_COUNT.
        assertEquals("0/5", screen.binding.selectedSize.text.toString())
        // Fewer photos than the minimum: no way on.
        assertEquals(View.GONE, screen.binding.continueBtn.visibility)
    }

    @Test
    fun jetProductDetailWarnsWhereNoCityCourierServesTheHood() {
        // A hood in a city with no same-day courier is the saved jet address.
        PreferenceHelperImpl(app, Constants.App.PREF_NAME).saveSelectedAddress(Gson().toJson(
            SelectedJetAddressModel(null, AddressPlaceModel(3501, "Town", true), AddressPlaceModel(350101, "Hood", true))))
        val screen = start(JetProductDetailActivity::class.java) { putExtra(Constants.ArgumentsConstants.ARG_PRODUCT_ID, 102) }
        val warnings = (screen as AppCompatActivity).supportFragmentManager
        // The warning is found by its "JetFragment" tag, once the product and courier checks have
        // run.
        AppStart.runUntil { warnings.findFragmentByTag("JetFragment") != null }
        assertEquals(102, modelOf<JetProductDetailViewModel>(screen).productDetail.get()!!.id)
        val dialog = (warnings.findFragmentByTag("JetFragment") as WarningDialogFragment).dialog!!
        // The dialog's message view holds the not-found-location title string.
        assertEquals(screen.getString(R.string.jet_dialog_notfound_location_title),
            dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
