/*
 * Sends install-referrer broadcasts addressed to the app's own package and reads back what
 * ReferrerReceiver.getReferrer returns for the context. Each send is followed by a main-looper
 * idle so the receiver runs before the read. The second broadcast carries no referrer extra, and
 * the stored referrer must survive it.
 */
package insider.core.advertising

import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReferrerReceiverTest {

    @Test
    fun theStoreInstallReferrerIsKeptAndABroadcastWithoutOneKeepsIt() {
        val context = RuntimeEnvironment.getApplication()
        // setPackage limits delivery to this app's receivers.
        val install = Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.packageName)

        // Intent(install) copies the template, so the extra goes only on this copy and the
        // template stays bare for the second send.
        context.sendBroadcast(Intent(install).putExtra("referrer", "utm_source=store&utm_campaign=mugs"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("utm_source=store&utm_campaign=mugs", ReferrerReceiver.getReferrer(context))

        // Same action and package, no referrer extra.
        context.sendBroadcast(install)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("utm_source=store&utm_campaign=mugs", ReferrerReceiver.getReferrer(context))
    }
}
