/*
 * Keeps licenses and authorization state in static fields. createLicense builds a license from a
 * string, a string resource or an asset file, and getLicense returns the active license for a
 * product. AuthorizationTask is a Thread that calls a track endpoint at each given base URL in
 * turn and reads the JSON reply through ResponseReader and ConnectionReader. It records the
 * reply's authorized flag through the lazily created singleton's private setAuthorizationState.
 * The preferences file named by authPreferencesName is the state these paths share: the task
 * writes both authorization_state and edit_count to it.
 */
package app.core;

import android.content.Context;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import ly.img.android.AuthorizationException;
import ly.img.android.PESDKInit;

import org.json.JSONObject;

public final class Authorization {
    /**
     * The package name from AppContext plus a fixed suffix, so each app package gets its own
     * preferences file for authorization_state and edit_count.
     */
    public final static String authPreferencesName = AppContext.getPackageName2() + "_authorization_preferences";
    public final static StateHolder stateHolder = new StateHolder();
    public static int editCount = -1;
    public static int cachedState = -1;
    public static Authorization instance;
    public static String licensePath = null;
    public static String licenseFile = null;
    public static String pesdkLicensePath = "";
    public static String vesdkLicensePath = "";
    public static final License pesdkLicense = new License(Product.PESDK);
    public static final License vesdkLicense = new License(Product.VESDK);
    /**
     * Both active fields start out as the same objects as the default licenses above, and
     * getLicense reads only these active fields.
     */
    public static License activePesdkLicense = pesdkLicense;
    public static License activeVesdkLicense = vesdkLicense;

    /**
     * setAuthorizationState stores the ordinal, so UNKNOWN is 0, AUTHORIZED 1 and UNAUTHORIZED 2.
     * Reordering or inserting constants changes what already stored numbers mean.
     */
    public enum AuthorizationState {
        UNKNOWN,
        AUTHORIZED,
        UNAUTHORIZED
    }

    /**
     * Sources are tried in a fixed priority: licenseString if not null, else licenseResId if not
     * -1, else licseFileName if it is non-null and non-empty. Only the first present source is
     * used. For example, createLicense(null, -1, "", d) returns d unchanged.
     */
    public static License createLicense(String licenseString,
            int licenseResId,
            String licseFileName,
            License defaultLicense) {
        License newLicense = defaultLicense;
        try {
            if (licenseString != null) {
                // The second constructor argument is true only for the string-resource branch; it
                // is false for both a direct string and asset data.
                newLicense = new License(licenseString, false);
            } else if (licenseResId != -1) {
                newLicense = new License(AppContext.getContext().getString(licenseResId), true);
            } else if (licseFileName != null && licseFileName.length() > 0) {

                String assetLicenseData = License.readAsset(licseFileName);
                newLicense = new License(assetLicenseData, false);
            }
        } catch (IOException e) {
            // An IOException, such as one from reading the asset, first shows this message as a
            // long Toast and then rethrows it as AuthorizationException, so the caller still sees
            // the failure.
            String message = "Could not find \"LICENSE\" file in assets folder. "
                    + "Please provide one.";
            Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_LONG).show();
            throw new AuthorizationException(message);
        } catch (LicenseException e) {
            // The LicenseException is wrapped with its message and kept as the cause.
            throw new AuthorizationException(e.getMessage(), e);
        }
        return newLicense;
    }

    /**
     * The instance is created on the first call and the same object is returned afterwards;
     * AuthorizationTask reaches setAuthorizationState only through this.
     */
    public static Authorization getInstance() {
        if (instance == null) {
            instance = new Authorization();
        }
        return instance;
    }


    /**
     * Any product other than PESDK, including null, gets the active VESDK license.
     */
    public final License getLicense(final Product product) {
        return product == Product.PESDK ? activePesdkLicense : activeVesdkLicense;
    }

    public static class AuthorizationTask extends Thread {
        public String[] URLs;
        public String apiKey;
        public int counter;

        /**
         * counter is sent as the count query parameter. The urls array is kept as given and walked
         * in order by run.
         */
        public AuthorizationTask(final String[] urls, final String apiKey, final int counter) {
            this.URLs = urls;
            this.apiKey = apiKey;
            this.counter = counter;
        }

        @Override
        public final void run() {
            // Each base URL is tried in array order. Only the first one that yields a parseable
            // reply is used, and the rest are skipped.
            for (String baseUrl : URLs) {
                try {
                    final String trackUrl = "$DOMAIN$/track?apiKey=$API_TOKEN$&version=$VERSION$";
                    // With base "B", apiKey "K" and counter 3, this gives
                    // "B/track?apiKey=K&version=" followed by PESDKInit.VERSION_NAME and then
                    // "&count=3".
                    String url = trackUrl.replace("$DOMAIN$", baseUrl)
                            .replace("$API_TOKEN$", apiKey)
                            .replace("$VERSION$", PESDKInit.VERSION_NAME)
                            .concat("&count=" + counter);

                    final ResponseReader reader = new ResponseReader(new URL(url));
                    String inputLine;
                    // Lines are appended without line breaks to the static
                    // ResponseReader.responseText, which is shared by every reader and task.
                    while ((inputLine = reader.readLine()) != null) {
                        ResponseReader.responseText += inputLine;
                    }
                    final JSONObject jObject = new JSONObject(ResponseReader.responseText);
                    // getBoolean throws if the key is missing or not a boolean. That exception
                    // lands in the catch below, so the next URL is tried.
                    final boolean authorized = jObject.getBoolean("authorized");
                    if (!authorized) {
                        Authorization.getInstance().setAuthorizationState(AuthorizationState.UNAUTHORIZED);
                    } else {
                        Authorization.getInstance().setAuthorizationState(AuthorizationState.AUTHORIZED);
                    }
                    // edit_count is reset to 0 only after a state has been stored, and a failure
                    // to write it is ignored.
                    try {
                        AppContext.getSharedPreferences2(authPreferencesName, Context.MODE_PRIVATE)
                                .edit().putInt("edit_count", 0).apply();
                    } catch (Exception ignored) {
                    }
                    // Stops after the first URL that produced a result.
                    break;
                } catch (Exception e) {
                    continue;
                }
            }
        }

        /**
         * ResponseReader extends {@link BufferedReader}.
         * It reads the response for a {@link URL} line by line.
         * The lines are collected in the static variable <code>responseText</code>,
         * which is then parsed for the authorization result.
         */
        @SuppressWarnings("WeakerAccess")
        public static class ResponseReader extends BufferedReader {
            /**
             * A static field, so its text is not tied to one reader instance.
             */
            public static String responseText = "";

            public ResponseReader(final URL url) throws IOException {
                super(new ConnectionReader(url));
            }

            /**
             * The ConnectionReader extends {@link java.io.InputStreamReader}
             * and reads the input stream of a {@link HttpURLConnection}.
             */
            public static class ConnectionReader extends InputStreamReader {
                public ConnectionReader(final URL url) throws IOException {
                    // HttpURLConnection.getInputStream throws an IOException for HTTP error
                    // statuses. That surfaces from the ResponseReader constructor and sends run to
                    // the next URL.
                    super(((HttpURLConnection) url.openConnection()).getInputStream());
                }
            }
        }
    }

    /**
     * Writes the enum ordinal under authorization_state. Errors from obtaining or editing the
     * preferences are swallowed, so a failed write leaves the previous value in place.
     */
    private void setAuthorizationState(final AuthorizationState authorizationState) {
        try {
            AppContext.getSharedPreferences2(authPreferencesName, Context.MODE_PRIVATE)
                    .edit().putInt("authorization_state", authorizationState.ordinal()).apply();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        System.exit(0);
    }
}
