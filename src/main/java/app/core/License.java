/*
 * Parses a license from JSON text or Base64-encoded JSON into fields set once, keeping the text
 * before the signature key as signedContent for LicenseVerifier to check. A second constructor
 * builds an expired default license carrying a product's full feature list. Features combine the
 * JSON list with extra flags granted to licenses older than 2.4, which SemVersion compares.
 * hasFeature and hasProduct answer queries against the parsed arrays.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Date;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ly.img.android.AuthorizationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static app.core.ToolType.*;

public final class License {

    /**
     * Used only by the default constructor; vesdkFeatures is pesdkFeatures plus TRIM.
     */
    public static final ToolType[] pesdkFeatures = {
            TEXT,
            BRUSH,
            FOCUS,
            FRAME,
            MAGIC,
            CAMERA,
            FILTER,
            STICKER,
            OVERLAY,
            TRANSFORM,
            ADJUSTMENTS,
            TEXT_DESIGN,
            ALLOW_CUSTOM_ASSET
    };

    public static final ToolType[] vesdkFeatures = {
            TRIM,
            TEXT,
            BRUSH,
            FOCUS,
            FRAME,
            MAGIC,
            CAMERA,
            FILTER,
            STICKER,
            OVERLAY,
            TRANSFORM,
            ADJUSTMENTS,
            TEXT_DESIGN,
            ALLOW_CUSTOM_ASSET
    };

    public final String signature;
    public final String signedContent;
    public final String platform;
    public final String apiToken;
    public final String[] appIdentifiers;
    public final String[] domains;
    public final String version;
    public final String minimumSdkVersion;
    public final boolean enterpriseLicense;
    public final boolean expired;
    public final boolean trialExpired;
    public final ToolType[] features;
    /**
     * Not final because the catch below may reassign it after the try has already assigned it.
     */
    public Product[] products;

    /**
     * The broken flag is not read. Input not starting with "{" is Base64-decoded; JSON containing
     * a newline has every newline, carriage return and space removed, including spaces inside
     * string values. A missing signature, domains, owner, platform, api_token, enterprise_license
     * or app_identifiers key raises JSONException, rethrown as LicenseException.
     */
    public License(String jsonString, boolean broken) throws LicenseException {
        final Product product = Product.PESDK;
        String content;
        jsonString = jsonString.trim();
        if (!jsonString.startsWith("{")) {
            content = new String(Base64.decode(jsonString, Base64.DEFAULT)).trim();
        } else if (jsonString.indexOf("\n") >= 0) {
            content = jsonString.replace("\n", "").replace("\r", "").replace(" ", "");
        } else {
            content = jsonString;
        }

        try {
            // Removes everything from the character before "signature" up to, but not including,
            // the last character, e.g. {"a":1,"signature":"x"} becomes {"a":1}.
            int signatureLocation = content.indexOf("\"signature\"");
            if (signatureLocation >= 0) {
                int end = content.length() - 1;
                signatureLocation -= 1;

                StringBuilder sb = new StringBuilder(content);
                this.signedContent = sb.delete(signatureLocation, end).toString();
            } else {
                this.signedContent = "";
            }

            JSONObject json = new JSONObject(content);
            signature = json.getString("signature").replace("\n", "").replace("\r", "");

            JSONArray jsonAllowedOrigins = json.getJSONArray("domains");
            domains = new String[jsonAllowedOrigins.length()];
            for (int i = 0; i < domains.length; i++) {
                domains[i] = jsonAllowedOrigins.getString(i);
            }

            // Read only so that a license without an owner key fails parsing; the value is
            // discarded.
            json.getString("owner");

            // The "2.0" default places licenses without a version below 2.4.0, so they receive the
            // extra flags below.
            version = json.has("version") ? json.getString("version") : "2.0";
            platform = json.getString("platform");
            apiToken = json.getString("api_token");
            enterpriseLicense = json.getBoolean("enterprise_license");
            minimumSdkVersion = json.has("minimum_sdk_version") ? json.getString("minimum_sdk_version") : null;
            JSONArray jsonIds = json.getJSONArray("app_identifiers");
            appIdentifiers = new String[jsonIds.length()];
            for (int i = 0; i < jsonIds.length(); i++) {
                appIdentifiers[i] = jsonIds.getString(i);
            }

            // Expiry and now are Unix seconds; an absent or null expires_at never expires because
            // Long.MAX_VALUE exceeds any now.
            long expireDate = Long.MAX_VALUE;

            if (json.has("expires_at") && !json.isNull("expires_at")) {
                expireDate = json.getLong("expires_at");
            }
            long now = new Date().getTime() / 1000L;

            trialExpired = expired = expireDate < now;
            final long tenMinutes = expireDate;
            // The Toast is posted to the main looper so it can be shown from any constructing
            // thread; it needs AppContext.getContext and converts the seconds value to
            // milliseconds for Date.
            if (!expired && expireDate - 172800000 < now) {

                Handler handler = new Handler(Looper.getMainLooper());

                handler.post(new Runnable() {


                    @Override
                    public void run() {
                        Toast.makeText(AppContext.getContext(), "Your PESDK license expire soon at: " + new Date(tenMinutes * 1000).toString(), Toast.LENGTH_LONG).show();

                    }
                });
            }


            ToolType[] elderFeatures;
            try {
                // Versions below 2.4.0 get ALLOW_CUSTOM_ASSET and WHITE_LABEL, plus
                // NO_EXPORT_TRACKING when enterprise, e.g. "2.3" gets them and "2.4" gets none. An
                // unparseable version also gets none.
                if (SemVersion.parse(version).compareTo(new SemVersion(2, 4, 0)) < 0) {
                    if (enterpriseLicense) {
                        elderFeatures = new ToolType[]{
                                NO_EXPORT_TRACKING,
                                ALLOW_CUSTOM_ASSET,
                                WHITE_LABEL
                        };
                    } else {
                        elderFeatures = new ToolType[]{
                                ALLOW_CUSTOM_ASSET,
                                WHITE_LABEL
                        };
                    }
                } else {
                    elderFeatures = new ToolType[]{};
                }
            } catch (ParseException e) {
                elderFeatures = new ToolType[]{};
            }

            // Parse features
            if (json.has("features")) {
                // JSON entries fill the front and the extra flags are appended after them, e.g.
                // three names on an enterprise 2.0 license give six entries. Without a features
                // key the array stays empty even for old versions, which makes hasFeature throw.
                JSONArray JSONFeatures = json.getJSONArray("features");
                int lengthOfJSONFeatures = JSONFeatures.length();
                features = new ToolType[lengthOfJSONFeatures + elderFeatures.length];

                for (int i = 0; i < lengthOfJSONFeatures; i++) {
                    features[i] = ToolType.fromString(JSONFeatures.getString(i));
                }
                System.arraycopy(elderFeatures, 0, this.features, lengthOfJSONFeatures, elderFeatures.length);
            } else {
                features = new ToolType[0];
            }

            try {
                // Parse products
                if (json.has("products")) {
                    JSONArray jsonProducts = json.getJSONArray("products");
                    products = new Product[jsonProducts.length()];

                    for (int i = 0; i < jsonProducts.length(); i++) {
                        String productName = jsonProducts.getString(i);
                        // Names are lowercased and matched against Product identifiers; an
                        // unmatched name leaves a null slot. Any exception in this block falls
                        // back to PESDK alone.
                        String identifier = productName != null ? productName.toLowerCase() : null;
                        Product found = null;
                        for (Product candidate : Product.values()) {
                            if (candidate.identifier.equals(identifier)) {
                                found = candidate;
                                break;
                            }
                        }
                        products[i] = found;
                    }
                } else {
                    products = new Product[]{product};
                }
            } catch (Exception e) {
                products = new Product[]{product};
            }
        } catch (JSONException e) {
            throw new LicenseException("The license file could not be parsed.", e);
        }
    }

    /**
     * Create a new default License
     *
     * @param product The Product Type for this License
     */
    public License(Product product) {
        // The default license is expired and has no signature or app identifiers, so
        // verifySignature skips the signature check and verifyBundleIdentifier accepts any
        // package. It needs appContext set because getPackageName2 throws otherwise.
        domains = new String[]{"https://api.vendor.example"};
        signature = null;
        appIdentifiers = null;
        platform = "android";
        apiToken = AppContext.getPackageName2();
        signedContent = null;
        enterpriseLicense = false;
        trialExpired = false;
        expired = true;
        version = "2.4";
        minimumSdkVersion = null;
        features = product == Product.PESDK ? pesdkFeatures : vesdkFeatures;
        products = new Product[]{product};
    }

    public static String readAsset(String fileName)
            throws IOException {
        // Opens the named asset through AppContext.getResources and decodes its bytes as UTF-8.
        InputStream is = AppContext.getResources().getAssets().open(fileName);
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        return new String(buffer, "UTF-8");
    }

    public final boolean hasFeature(ToolType toolType) {
        // An expired trial only logs ten errors; the feature lookup still proceeds.
        if (trialExpired) {
            for (int i = 0; i < 10; i++) {
                Log.e("IMGLY", "Your trial license has expired. Please contact our sales staff at sales@vendor.example.");
            }
        }

        // Throws AuthorizationException for an empty list, e.g. a JSON license without a features
        // key.
        if (features.length == 0) {
            throw new AuthorizationException("Please update your Licence version");
        }

        int i = 0;
        // Linear search; true when any entry equals toolType.
        while (i < features.length && features[i] != toolType) {
            i++;
        }
        return i < features.length;
    }

    public final boolean hasProduct(Product product) {
        // Null slots left by unknown product names simply never match.
        for (Product p : products) {
            if (product == p) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
        System.exit(0);
    }


    /**
     * Simple SemVer Class for version compare
     */
    public static class SemVersion implements Comparable<SemVersion> {
        /**
         * The first number is required, and minor and patch are optional digit runs. find() allows
         * surrounding text, e.g. "v2.4-beta" matches "2.4".
         */
        public static Pattern VERSION_PATTERN = Pattern.compile("([0-9]+)[.]?([0-9]*)[.]?([0-9]*)");
        public int major;
        public int minor;
        public int patch;

        public SemVersion(int major, int minor, int patch) {
            this.major = major;
            this.minor = minor;
            this.patch = patch;
        }

        public static SemVersion parse(String text) throws ParseException {
            Matcher matcher = VERSION_PATTERN.matcher(text);
            // assert the matcher matches and we are not running into IndexOutOfListException or
            // NullPointerException
            try {
                if (matcher.find()) {
                    MatchResult result = matcher.toMatchResult();
                    String major = "1";
                    String minor = "0";
                    String patch = "0";
                    if (result.groupCount() >= 1) {
                        major = result.group(1);
                    }
                    if (result.groupCount() >= 2) {
                        minor = result.group(2);
                    }
                    if (result.groupCount() >= 3) {
                        patch = result.group(3);
                    }
                    // The "0" prefix makes an empty group parse as zero, e.g. "2.4" gives 2.4.0
                    // and "3" gives 3.0.0. A failure here, such as an overflowing number, is
                    // printed and then reported as ParseException.
                    return new SemVersion(Integer.parseInt("0" + major), Integer.parseInt("0" + minor), Integer.parseInt("0" + patch));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached when no digits are found or parsing failed above.
            throw new ParseException("Version string \"" + text + "\" is not in SemVersion Format", 0);
        }

        @Override
        public int compareTo(SemVersion other) {
            if (major < other.major) {
                return -1;
            } else if (major > other.major) {
                return 1;
            } else if (minor < other.minor) {
                return -1;
            } else if (minor > other.minor) {
                return 1;
            } else if (patch < other.patch) {
                return -1;
            } else if (patch > other.patch) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
