/*
 * Fetches the advertising ID on whatever thread runs it and hands it to the device ID manager,
 * sorting failures by the class name of the throwable's cause. A cause naming an availability
 * exception only logs that the ID is not ready yet. A cause naming a not-available exception
 * switches the manager to the OPEN_UDID strategy, stores that choice and reinitializes it.
 * Anything else is logged as an error.
 */
package insider.core.advertising;

import android.content.Context;
import android.util.Log;

public final class AdvertisingIdTask implements Runnable {

    public final DeviceIdManager manager;
    public final Context context;
    public final StorageProvider storage;

    public AdvertisingIdTask(DeviceIdManager manager, Context context, StorageProvider storage) {
        this.manager = manager;
        this.context = context;
        this.storage = storage;
    }

    @Override
    public void run() {
        try {
            manager.setId(DeviceIdManager.Strategy.ADVERTISING_ID, f.h.d.d.d.x0(context));
        } catch (Throwable t) {
            // Matching reads the cause's class name text, so a throwable without a cause always
            // reaches the error log.
            if (t.getCause() != null && t.getCause().getClass().toString().contains("GooglePlayServicesAvailabilityException")) {
                if (AnalyticsLogger.getInstance().isLoggingEnabled()) {
                    Log.i("AdvertisingIdAdapter", "[AdvertisingIdAdapter] Advertising ID cannot be determined yet");
                }
            } else if(t.getCause() != null && t.getCause().getClass().toString().contains("GooglePlayServicesNotAvailableException")) {
                if (AnalyticsLogger.getInstance().isLoggingEnabled()) {
                    Log.w("AdvertisingIdAdapter", "[AdvertisingIdAdapter] Advertising ID cannot be determined because Play Services are not available");
                }
                // without Play Services, fall back to a locally generated device ID
                DeviceIdManager.Strategy fallback = DeviceIdManager.Strategy.OPEN_UDID;
                if (AnalyticsLogger.getInstance().isLoggingEnabled()) {
                    Log.w("Countly", "[DeviceId] Switching to device ID generation strategy " + fallback + " from " + manager.strategy);
                }
                manager.strategy = fallback;
                // Stored under the device ID type key so the switched strategy is kept in storage,
                // not only in memory.
                storage.setPreference("ly.count.android.api.DeviceId.type", fallback.toString());
                manager.initialize(context, storage, false);
            } else {
                Log.e("AdvertisingIdAdapter", "[AdvertisingIdAdapter] Couldn't get advertising ID", t);
            }
        }
    }
}
