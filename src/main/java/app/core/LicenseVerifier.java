/*
 * Checks a License in two steps, its signature and then its platform and app identifier. verify
 * folds a thrown LicenseException or SignatureException into a VerificationResult with a message.
 * verifySignature first rejects licenses whose minimumSdkVersion exceeds a version parsed from
 * AppContext.getSanitizedBundleId. It then verifies signedContent against an embedded RSA public
 * key using SHA256withRSA.
 */
package app.core;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;

public final class LicenseVerifier {

    /**
     * The signature is checked before the bundle identifier, so a signature failure's message is
     * the one reported. Success gives valid true with a null message, and other runtime exceptions
     * propagate.
     */
    public VerificationResult verify(License license) {
        try {
            verifySignature(license);
            verifyBundleIdentifier(license);
            return new VerificationResult(true, null);
        } catch (LicenseException e) {
            return new VerificationResult(false, e.getMessage());
        } catch (SignatureException e) {
            return new VerificationResult(false, "Signature of given license was invalid.");
        }
    }

    public final void verifySignature(License license)
            throws SignatureException, LicenseException {
        // A ParseException from either version string is only printed, so the minimum-version
        // check is skipped rather than failing.
        try {
            // Check versions
            if (
                    license.minimumSdkVersion != null &&
                            (License.SemVersion.parse(AppContext.getSanitizedBundleId())).compareTo(License.SemVersion.parse(license.minimumSdkVersion)) < 0
                    ) {
                throw new LicenseException("This license is designed for a newer version of the SDK");
            }
        } catch (ParseException e) {

            e.printStackTrace();
        }

        // Licenses without a signature, such as the default from License(Product), skip the
        // cryptographic check entirely.
        if (license.signature != null) {
            PublicKey publicKey = null;
            try {
                // The Base64 text decodes to X.509 SubjectPublicKeyInfo bytes that become an RSA
                // PublicKey; key errors are printed and publicKey stays null.
                byte[] keyBytes = Base64.decode("MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEApyrjkkhdA7Si3lEBqQLD\n" +
                                "8akWnd7jMCy7PQ5oKky4VDjHMFDR9cISLloI+X1bh/MJp71mdMWpYUfGl3A/Y3Og\n" +
                                "03iKJMlrtcchDaSBI7oB7Dmr9sFfRdCKL4CbVPFQuGy4qj37dpESg61TCr7Poj50\n" +
                                "Ff7b2idrnqB6uq5K4OrPYJyxa2QgI6VmSBJmp34xOC6YvTNK4iu2OsWsMtW2GkaR\n" +
                                "0qD9Ge74ya4O354peaZGdaVvh01wJ7lT0eL0a6I8G5JzsfGRIZuavmzWb+fArGTW\n" +
                                "0rONuD8jnXRwfsgmWAKIQgQgAeiIF9Y09H/zSSf5eb/NMKctOXcQ6qTUTBqW111x\n" +
                                "Brhl5Ztmxs0SMNgMqxVP+9+tzsdomx4HucvF6GEwhtbmAB8hboWs/OjmmpvHnTUs\n" +
                                "LkMcu37eCXidh0A+zEVIotmuO/LQS2rUz/1FbvWj5BFdn2Bp2QU2gCmoV+rak/sx\n" +
                                "DFmc1jZTLsyD1foBAZ6uI7KIvaZ1NRx2cYYzzpUxH1fvk2bb4mnrZWcU0fALRJYP\n" +
                                "1OLkVMMmsb0SOkNHUkwUzWMzhGpnkX8E4qvSMnqQCuluqQ3e5+f+xp4gf58EhvV0\n" +
                                "2nqyQ+aSzxZsWDGlkUZG9GxRBAYPDkqQ7JGU/vWdjXu+FzsK3GbgjZTgKWSKvU3g\n" +
                                "OIpYWB/GJLdzcHYyuOGxGF8CAwEAAQ==", Base64.DEFAULT);

                X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
                KeyFactory kf = KeyFactory.getInstance("RSA");
                publicKey = kf.generatePublic(spec);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeySpecException e) {
                e.printStackTrace();
            }

            // calculate the signature for the license file content
            byte[] sigBytes = Base64.decode(license.signature, Base64.DEFAULT);
            // Uses the platform default charset; these bytes must equal those the signature was
            // made over.
            byte[] contentBytes = license.signedContent.getBytes();

            // Stays false when algorithm or key setup fails, so those cases also end in
            // LicenseException.
            boolean signatureCorrect = false;
            try {
                Signature sig = Signature.getInstance("SHA256withRSA");
                sig.initVerify(publicKey);
                sig.update(contentBytes);
                signatureCorrect = sig.verify(sigBytes);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            }

            if (!signatureCorrect) {
                throw new LicenseException("The signature of your license is not valid. Please try to redownload your license from your customer dashboard at https://www.vendor.example/login.");
            }
        }
    }

    public final void verifyBundleIdentifier(License license)
            throws LicenseException {
        // Compared case-insensitively; any platform other than "android" fails.
        if (!license.platform.equalsIgnoreCase("android")) {
            throw new LicenseException("The license that you specified is for another platform. Please download your license for the Android platform from your customer dashboard at https://www.vendor.example/login.");
        }

        // check if applicationId is allowed in license
        boolean verificationValid = true;
        // Null appIdentifiers accepts any package. Otherwise the package must equal an identifier,
        // or an identifier plus ".test", ignoring case, e.g. "com.example.app.test" passes for
        // "com.example.app". The loop stops at the first match, and an empty array rejects every
        // package.
        if (license.appIdentifiers != null) {

            verificationValid = false;
            String packageName = AppContext.getPackageName2();
            for (int i = 0; i < license.appIdentifiers.length && !verificationValid; i++) {
                verificationValid = license.appIdentifiers[i].equalsIgnoreCase(packageName)
                        || (license.appIdentifiers[i] + ".test").equalsIgnoreCase(packageName);
            }
        }

        if (!verificationValid) {
            throw new LicenseException("The bundle identifiers that you specified in your license file do not match the app's bundle identifier. Please update and redownload your license from your customer dashboard at https://www.vendor.example/login.");
        }
    }

    /**
     * A non-static inner class, so each instance is tied to a LicenseVerifier; valid is a boxed
     * Boolean.
     */
    public class VerificationResult {
        public Boolean valid;

        public String message;

        public VerificationResult(Boolean valid, String message) {
            this.valid = valid;
            this.message = message;
        }
    }
}
