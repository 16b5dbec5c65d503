package com.valdefen.android.app

import android.content.Intent
import androidx.activity.ComponentActivity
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.ShopServer

/**
 * The newer-generation screens (issue 10) started by their intents in the running app: each gets
 * its view model from the injection root and shows what the backend replacement answers.
 */
@RunWith(RobolectricTestRunner::class)
class NewerScreensStartTest {

    private lateinit var server: ShopServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        server = ShopServer.start(0)
        NetworkModule.baseUrl = server.baseUrl
    }

    @After
    fun stopBackend() {
        AppStart.close()
        server.stop()
    }

    private fun start(screen: Class<*>, extras: Intent.() -> Unit = {}) =
        AppStart.start(Intent(app, screen).apply(extras)) as ComponentActivity

    private inline fun <reified T : androidx.lifecycle.ViewModel> modelOf(activity: ComponentActivity) =
        ViewModelProvider(activity).get(T::class.java)

    @Test
    fun jetAddressSelectionListsTheCities() {
        val screen = start(JetAddressSelectionActivity::class.java)
        val model = modelOf<JetAddressSelectionViewModel>(screen)
        AppStart.runUntil { !model.places.get().isNullOrEmpty() }
        assertTrue(model.places.get()!!.any { it.id == 34 })
    }

    @Test
    fun sameDeliveryDistrictsListsTheServedTowns() {
        val screen = start(SameDeliveryDistrictActivity::class.java)
        val model = modelOf<SameDeliveryDistrictViewModel>(screen)
        AppStart.runUntil { !model.districtNames.get().isNullOrEmpty() }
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
        assertEquals(listOf("text", "optionId"), form.customizationData!!.map { it.key })
    }

    @Test
    fun masterpassOtpCountsDownAndChargesNothing() {
        val screen = start(MasterpassOtpActivity::class.java) { putExtra("otp-time", 90) }
        val model = modelOf<MasterpassOtpViewModel>(screen)
        AppStart.runFor(1_000)
        // 90 seconds show as minutes:seconds; nothing reaches payment complete.
        assertTrue(model.timerText.get()!!.matches(Regex("1:[23]\\d")))
        assertNull(shadowOf(screen).nextStartedActivity)
    }
}
