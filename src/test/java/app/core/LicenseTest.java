/*
 * Tests the editor licence checks. createLicense must refuse a missing licence file and mark the
 * product's licence as expired. A parsed License must report expiry and its listed features.
 * LicenseVerifier must reject a licence for another platform or another app id. licence() builds
 * the licence JSON with the platform, app id and raw expiry value spliced in. Every License built
 * is held in KEPT for the rest of the run.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.AuthorizationException;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest {

    // A collected License ends the process (License.finalize), so the test keeps each one it makes.
    private static final java.util.List<License> KEPT = new java.util.ArrayList<>();

    private static License kept(License license) {
        KEPT.add(license);
        return license;
    }

    private static String licence(String platform, String appId, String expiresAt) {
        // expiresAt is inserted without quotes, so "1000" becomes a JSON number and "null" a JSON
        // null.
        return "{\"api_token\":\"t\",\"app_identifiers\":[\"" + appId + "\"],\"domains\":[\"https://127.0.0.1\"],"
                + "\"enterprise_license\":false,\"expires_at\":" + expiresAt + ",\"features\":[\"filter\"],"
                + "\"owner\":\"o\",\"platform\":\"" + platform + "\",\"version\":\"2.4\",\"signature\":\"AAAA\"}";
    }

    @Before
    public void setUp() {
        // Set before each test, because the licence code reads the application context through
        // AppContext.
        AppContext.appContext = RuntimeEnvironment.getApplication();
    }

    @Test
    public void missingLicenceFileIsRefused() {
        try {
            Authorization.createLicense(null, -1, "LICENSE", Authorization.pesdkLicense);
            fail("a missing licence file must not authorize");
        } catch (AuthorizationException expected) {
            // The refusal must name the file it looked for.
            assertTrue(expected.getMessage().contains("LICENSE"));
        }
        // Without a licence the editor runs on the built-in one, which counts as expired.
        assertTrue(AppContext.isLicenseExpired(Product.PESDK));
    }

    @Test
    public void expiredLicenceIsExpired() throws Exception {
        License license = kept(new License(licence("android", "tr.com.drarenor.valdefen", "1000"), false));
        assertTrue(license.expired);
        // The licence lists only "filter", so FILTER is granted and TEXT is not.
        assertTrue(license.hasFeature(ToolType.FILTER));
        assertFalse(license.hasFeature(ToolType.TEXT));
    }

    @Test
    public void foreignLicenceFailsVerification() throws Exception {
        LicenseVerifier verifier = new LicenseVerifier();
        // Both licences have no expiry, so the only thing that can make them fail is the other
        // platform or the other app id.
        LicenseVerifier.VerificationResult otherPlatform =
                verifier.verify(kept(new License(licence("ios", "tr.com.drarenor.valdefen", "null"), false)));
        assertFalse(otherPlatform.valid);

        LicenseVerifier.VerificationResult otherApp = verifier.verify(kept(new License(licence("android", "com.other.app", "null"), false)));
        assertFalse(otherApp.valid);

    }
}
