/*
 * Sends a user's identifiers to a resolved identity endpoint and, on a non-empty reply, stores
 * them as user attributes; separately looks up an advertising ID by push provider type and sets it
 * on the user. Both jobs run on one shared thread pool, so calls return at once and the work and
 * callback happen later on a pool thread. Exceptions in either path go to putException instead of
 * reaching the caller.
 */
package app.inapp;

import android.content.Context;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderUser;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class IdentifierManager {
    public final Context context;
    public final ExecutorService executor;

    public IdentifierManager(Context context) {
        this.context = context;
        // Five worker threads are shared by both methods, so at most five jobs run at once and
        // further ones queue.
        this.executor = Executors.newFixedThreadPool(5);
    }

    public void sendIdentifiers(final InsiderUser user, final JSONObject identifiers, final StringCallback callback) {
        try {
            // The payload is built on the caller's thread, so a failure while building it is
            // reported and nothing is queued.
            final JSONObject payload = new JSONObject();
            payload.put("partner", SdkConfig.appToken);
            payload.put("insider_id", user.getInsiderID());
            payload.put("identifiers", identifiers);
            payload.put("platform", "Android");
            f.h.d.d.d.U(InappCallbackTypes.insiderIdentifierRequestJSON, 4, payload);
            executor.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String endpoint = ApiClient.getResolvedString(context, "insider_custom_endpoint", "insider_custom_identity", "insider_identity");
                                String response = ApiClient.sendHttpRequest(endpoint, payload, context, false, RequestType.IDENTITY);
                                // A null or empty response counts as failure: attributes stay
                                // unchanged, but the callback still receives that response.
                                if (response != null && response.length() > 0) {
                                    user.setIdentifiersAsAttributes(ApiClient.jsonToMap(identifiers));
                                }
                                // Runs on a pool thread, not the caller's; an exception earlier in
                                // run skips the callback entirely.
                                callback.onResult(response);
                            } catch (Exception e) {
                                Insider.Instance.putException(e);
                            }
                        }
                    }
            );
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    public void updateIdfa(final InsiderUser user) {
        // Nothing is queued until SDK initialization has set the flag.
        if (!SdkConfig.initialized) return;
        executor.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            IdType idType = ApiClient.getPushProvider(context);
                            String advertisingID = null;

                            // Provider types other than these two leave the ID null, which ends
                            // the task without touching the user.
                            switch (idType) {
                                case FIREBASE:
                                    advertisingID = f.g.a.c.a.a.a.b(context).a;
                                    break;
                                case HUAWEI_PUSH_KIT:
                                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                                    advertisingID = adInfo.getId();
                                    break;
                            }

                            // an all-zero ID means no usable advertising ID is available
                            if (advertisingID == null || advertisingID.equals("00000000-0000-0000-0000-000000000000"))
                                return;
                            user.setIDFA(advertisingID);
                        } catch (Exception e) {
                            Insider.Instance.putException(e);
                        }
                    }
                }
        );
    }

}
