package app.phone

import android.view.ContextThemeWrapper
import com.valdefen.android.ui.common.components.phonefield.Country
import com.valdefen.android.ui.common.components.phonefield.PhoneInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tr.com.drarenor.valdefen.R

/**
 * The address forms' phone field: a country alone fills its calling code, which the forms read as
 * "no phone entered" (not valid); a number of that country is valid and selects it.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneInputFieldTest {

    /**
     * With auto-fill on and "tr" as the default country, the field holds that country's calling
     * code before anything is typed.
     */
    private fun field() = PhoneInputLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null).apply {
        setAutoFill(true)
        setAutoFormat(true)
        setDefaultCountry("tr")
    }

    @Test
    fun countryAloneFillsItsCallingCodeAndIsNotValid() {
        val phone = field()
        val country = phone.spinner.selectedItem as Country
        // The filled text is "+" followed by the unformatted dial code; trim drops any padding.
        assertEquals("+" + country.getDialCode(false), phone.rawInput.trim())
        assertEquals("+90", phone.rawInput.trim())
        assertFalse(phone.isValid)
    }

    @Test
    fun storedNumberSelectsItsCountryAndIsValid() {
        val phone = field()
        phone.setPhoneNumber("+44 20 7946 0018")
        assertEquals("gb", (phone.spinner.selectedItem as Country).code)
        assertTrue(phone.isValid)
        // A number missing digits isn't valid, even in the selected country.
        phone.setPhoneNumber("0532 123 45 6")
        assertFalse(phone.isValid)
    }
}
