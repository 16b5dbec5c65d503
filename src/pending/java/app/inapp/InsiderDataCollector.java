/*
 * Gathers user events, product actions, campaign logs and errors in memory, and exposes them
 * through one shared payload map that is later turned into request JSON. The constructor calls
 * fillPayload, which puts the collection fields into payload as the same instances. Later calls
 * such as trackEvent, addAbandonedItem or addInteractiveLog therefore show up in payload without
 * registering again, and clearLogs empties those collections in place while keeping their keys.
 * Separate builders produce report, error and GDPR request bodies. Most methods catch their own
 * exceptions and pass them to logException, which feeds the error report.
 */
package app.inapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderEvent;
import com.useinsider.insider.InsiderProduct;
import com.useinsider.insider.InsiderUser;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import logging.ViewUtils;

//class for collecting required data to make requests
public class InsiderDataCollector {
    /**
     * This field and the other collections that fillPayload registers must stay the same
     * instances, which final guarantees. payload reads them, and clearLogs clears them, only
     * through those shared references.
     */
    public final ArrayList<Object> customEvents = new ArrayList<>();
    public final Map<String, Object> contentVariables = new ConcurrentHashMap<>();
    public final Map<String, Object> contentLogs = new ConcurrentHashMap<>();
    public final ArrayList<ConcurrentHashMap<String, Object>> abandonedItems = new ArrayList<>();
    public final ArrayList<String> removedItemIds = new ArrayList<>();
    public final ArrayList<Map<String, Object>> purchasedItems = new ArrayList<>();
    public final ArrayList<Map<String, Integer>> pushLogs = new ArrayList<>();
    public final ArrayList<Map<String, Integer>> interactiveLogs = new ArrayList<>();
    public final Map<String, String> stringCache = new ConcurrentHashMap<>();
    public final ArrayList<ConcurrentHashMap<String, Object>> recommendationLogs = new ArrayList<>();
    /**
     * Holds at most 10 stack traces (enforced by logException) and is drained by buildErrorReport.
     */
    public final ArrayList<String> errorLogs = new ArrayList<>();
    /**
     * Emptied by clearLogs but never put into payload.
     */
    public final Map<String, Object> productEvents = new ConcurrentHashMap<>();
    public final Map<String, Object> campaignValues = new ConcurrentHashMap<>();
    /**
     * Per-name tally from trackEvent. Unlike eventCount, it also counts excluded events.
     */
    public final Map<String, Integer> eventCounts = new ConcurrentHashMap<>();
    public final Map<String, Object> payload = new ConcurrentHashMap<>();

    /**
     * Compared with SystemClock.elapsedRealtime(). Left at 0, it makes session_duration equal to
     * the time since boot.
     */
    public long sessionStartTime;
    /**
     * Counts non-excluded events since the last clearLogs. trackEvent drops events once this
     * passes 100.
     */
    public int eventCount = 0;
    public SharedPreferences insiderInstances;
    public InsiderUser insiderUser;

    /**
     * Adds insider_id, did_attributes_change, timestamp and session_duration to data, then returns
     * the same map it was given.
     */
    public final Map<String, Object> addSessionAttributes(String insiderId, Map<String, Object> data) {
        try {
            // When data is a ConcurrentHashMap, a null insiderId throws here, and every remaining
            // key is skipped.
            data.put("insider_id", insiderId);
            //did_attributes_change
            if (insiderInstances.
                    contains("insider_attributes") &&
                    insiderInstances.
                            getString("insider_attributes", "")
                            .equals(
                                    insiderUser.getDeviceAttributes().toString()
                            )
            )
                data.put("did_attributes_change", false);
            else {
                data.put("did_attributes_change", true);
                // The stored string becomes the baseline for the next call. The first call ever
                // reports true because nothing is stored yet, and after a change only the first
                // call reports true.
                insiderInstances.edit().putString("insider_attributes", insiderUser.getDeviceAttributes().toString()).apply();
            }
            data.put("timestamp", ApiClient.currentTimeSeconds());
            //session_duration

            int elapsedTimeInSecs = 0;
            try{
                // sessionStartTime must come from this same clock, or the difference is
                // meaningless.
                long elapsedTimeInMilis =  SystemClock.elapsedRealtime() - sessionStartTime;
                int hour = (int) (elapsedTimeInMilis/(60*60*1000));
                long z = elapsedTimeInMilis - (hour * 60*60*1000);
                int minute =  (int)z / (60*1000);
                z  = (z - (minute * 60*1000));
                int second =  (int)z / 1000 ;
                // The result equals whole seconds elapsed. For example, 3725400 ms gives hour 1,
                // leaves 125400, gives minute 2, leaves 5400, gives second 5, and so 3600+120+5 =
                // 3725.
                elapsedTimeInSecs = hour * 60 * 60 + minute * 60 + second;
            }
            catch(Exception e)
            {
                // If the calculation throws, session_duration is still written, as 0.
                Insider.Instance.putException(e);
            }

            data.put("session_duration", elapsedTimeInSecs);
        } catch (Exception e) {
            logException(e);
        }

        return data;
    }

    /**
     * Appends the event's payload to customEvents and bumps its per-name count, unless the cap or
     * a failure marks it as an error.
     */
    public void trackEvent(InsiderEvent event) {
        try {
            String eventName = "";
            boolean error = false;

            try {
                eventName = event.getName();
                // Excluded names never count against the cap, but they are still recorded below.
                if (!EventFilter.excludedEvents.contains(event.getName())) {
                    try {
                        eventCount++;
                    } catch (Exception e) {
                        logException(e);
                    }

                    try {
                        // The counter is raised before this test, so the 101st counted event makes
                        // it 101 and is dropped. Every later event is dropped too, and keeps
                        // raising the counter, until clearLogs resets it.
                        error = 100 < eventCount;
                    } catch (Exception e) {
                        logException(e);
                    }
                }
            } catch (Exception e) {
                // A failure while reading the name also drops the event.
                error = true;
                logException(e);
            }

            if (error) {
                return;
            }

            customEvents.add(event.getEventPayload());
            // This local shadows the eventCount field and holds the earlier tally for this name. A
            // null means the name has not been seen, so the count starts at 1.
            Integer eventCount = eventCounts.get(event.getName());
            eventCounts.put(event.getName(), eventCount == null ? 1 : eventCount + 1);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Puts the bundle's non-empty collections into payload, replacing earlier values under the
     * same keys. An empty one leaves any previous entry as it was. The bundle's own collections
     * are stored, so clearLogs empties them if their class is ArrayList or ConcurrentHashMap.
     */
    public void addCampaignLogs(InAppBundle bundle) {
        try {
            if (bundle.events.size() > 0)
                payload.put("inapp_logs", bundle.events);
            if (bundle.attributes.size() > 0)
                payload.put("lead_logs", bundle.attributes);
            if (bundle.jsonEvents.size() > 0)
                payload.put("survey_results", bundle.jsonEvents);
        } catch (Exception e) {
            logException(e);
        }
    }

    public void clearLogs() {
        try {
            eventCounts.clear();
            productEvents.clear();

            try {
                eventCount = 0;
            } catch (Exception e) {
                logException(e);
            }

            // A value is emptied only if its runtime simple class name is ConcurrentHashMap or
            // ArrayList. The keys remain, so the registered collections keep feeding payload,
            // while strings such as partner_name and values of other types are left untouched.
            for (String item : payload.keySet()) {
                Object object = payload.get(item);
                switch (object.getClass().getSimpleName()) {
                    case "ConcurrentHashMap":
                        ((Map<String, Object>) object).clear();
                        break;
                    case "ArrayList":
                        ((ArrayList) object).clear();
                        break;
                }
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Field initializers run before this body, so the collections already exist when fillPayload
     * registers them. insiderUser has to be assigned first because fillPayload reads it.
     */
    public InsiderDataCollector(SharedPreferences sharedPreferences, InsiderUser insiderUser) {
        try {
            insiderInstances = sharedPreferences;
            this.insiderUser = insiderUser;
            fillPayload();
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Returns an empty JSONObject if building fails, for example when udid or insiderId is null,
     * since ConcurrentHashMap rejects null values.
     */
    public JSONObject buildReportRequest(long startDate, long endDate, int limit, String udid, String insiderId) {
        JSONObject json = new JSONObject();
        try {
            ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<>();
            data.put("partner_name", InsiderConfig.appToken);
            data.put("udid", udid);
            data.put("insider_id", insiderId);
            data.put("start_date", startDate);
            data.put("end_date", endDate);
            data.put("limit", limit);

            json = ApiClient.mapToJson(data);
        } catch (Exception e) {
            logException(e);
        }

        return json;
    }

    public JSONObject buildErrorReport(Context context) {
        JSONObject json = new JSONObject();
        try {
            if (errorLogs.size() > 0) {
                json.put("udid", ApiClient.getAndroidId(context));
                // The whole list goes in as a single string, made by its toString.
                json.put("error", errorLogs.toString());
                json.put("sdk_version", ApiClient.getSdkVersion());
                json.put("platform", "Android");
                json.put("partner_name", InsiderConfig.appToken);
            }

            // The list is cleared whether or not anything was written, so each stored trace
            // reaches at most one report. An empty object means no errors were stored.
            errorLogs.clear();
        } catch (Exception e) {
            logException(e);
        }

        return json;
    }

    public JSONObject buildGdprRequest(Context context, boolean gdprConsent, String udid, String insiderId) {
        JSONObject json = new JSONObject();
        ConcurrentHashMap<String, Object> data = new ConcurrentHashMap<>();
        ConcurrentHashMap<String, Object> target = new ConcurrentHashMap<>();
        try {

            data.put("partner_name", InsiderConfig.appToken);
            // udid goes into a nested target object, not the top level. A null udid or insiderId
            // makes the whole method return an empty object.
            target.put("udid", udid);
            data.put("insider_id", insiderId);
            data.put("target", ApiClient.mapToJson(target));
            data.put("gdpr_consent", gdprConsent);

            json = ApiClient.mapToJson(data);
        } catch (Exception e) {
            logException(e);
        }

        return json;
    }

    public void addInteractiveLog(Intent intent, String... params) {
        try {
            String idName = "carousel";
            if (!intent.hasExtra("carousel")) {
                // carousel takes precedence over slider, and slider over discovery. The matching
                // extra's value becomes interactive_id.
                idName = intent.hasExtra("slider") ? "slider" : intent.hasExtra("discovery") ? "discovery" : "";
            }
            ConcurrentHashMap<String, Integer> interactiveLog = new ConcurrentHashMap<>();
            for (String param : params)
                interactiveLog.put(param, Integer.parseInt(intent.getStringExtra(param)));
            // For example, extras slider="4" and position="2" with params ("position") add
            // {position=2, interactive_id=4}.
            interactiveLog.put("interactive_id", Integer.parseInt(intent.getStringExtra(idName)));
            interactiveLogs.add(interactiveLog);
        } catch (Exception e) {
            logException(e);
        }
    }

    public void addPurchasedItem(InsiderProduct product) {
        try {
            // Every call appends a row, so buying the same product twice gives two rows. A null
            // getter result is rejected by ConcurrentHashMap, and the whole item is dropped.
            ConcurrentHashMap<String, Object> purchasedItem = new ConcurrentHashMap<>();
            purchasedItem.put("sale_id", product.getSaleID());
            purchasedItem.put("product_id", product.getProductID());
            purchasedItem.put("name", product.getName());
            purchasedItem.put("category", product.getTaxonomyString());
            purchasedItem.put("price", product.getUnitPrice());
            purchasedItem.put("currency", product.getCurrency());
            purchasedItem.put("quantity", product.getQuantity());
            purchasedItems.add(purchasedItem);
        } catch (Exception e) {
            logException(e);
        }
    }

    public void addAbandonedItem(InsiderProduct product) {
        try {
            // Keeps at most one abandoned entry per product id.
            if (containsAbandonedItem(product.getProductID())) {
                return;
            }

            ConcurrentHashMap<String, Object> abandonedItem = new ConcurrentHashMap<>();
            abandonedItem.put("product_id", product.getProductID());
            abandonedItem.put("title", product.getName());
            abandonedItem.put("price", product.getUnitPrice());
            abandonedItem.put("currency", product.getCurrency());
            abandonedItem.put("image_url", product.getImageURL());
            abandonedItems.add(abandonedItem);

            // Adding a product again cancels its recorded removal. ArrayList.remove(Object) drops
            // only the first matching id.
            removedItemIds.remove(product.getProductID());
        } catch (Exception e) {
            logException(e);
        }
    }

    public void addRemovedItem(String productId) {
        try {
            // not an abandoned item: remember it as removed
            if (!containsAbandonedItem(productId)) {
                // Duplicates are allowed, so each repeated removal of the same id is recorded.
                removedItemIds.add(productId);
                return;
            }

            // Iterator.remove allows deletion during the loop without a
            // ConcurrentModificationException, and it deletes every entry with this id.
            for (Iterator<ConcurrentHashMap<String, Object>> iterator = abandonedItems.iterator(); iterator.hasNext(); ) {
                ConcurrentHashMap<String, Object> item = iterator.next();
                if (item.containsKey("product_id") &&
                        item.get("product_id").equals(productId)) {
                    iterator.remove();
                }
            }
        } catch (Exception e) {
            logException(e);
        }
    }

    public synchronized void logException(Exception exception) {
        try {
            // Only the first 10 traces are stored. After that nothing new is kept, and the log
            // call below repeats the last stored trace instead of the new one.
            if (errorLogs.size() < 10) {
                StringWriter errors = new StringWriter();
                exception.printStackTrace(new PrintWriter(errors));
                errorLogs.add(errors.toString());
            }
            ViewUtils.logInsiderEvent(InappCallbackTypes.exception,
                    6, errorLogs.get(errorLogs.size() - 1));
        } catch (Exception e) {
            logException(e);
        }
    }

    public void fillPayload() {
        try {
            // Values read from insiderUser are whatever its getters return at this moment. The
            // collection fields are stored as the same instances, so later additions appear
            // without calling this again.
            payload.put("partner_name", InsiderConfig.appToken);
            payload.put("udid", insiderUser.getUDID());
            payload.put("user_attributes", insiderUser.getUserAttributes());
            payload.put("custom_attributes", insiderUser.getCustomAttributes());
            payload.put("device_attributes", insiderUser.getDeviceAttributes());
            payload.put("removed_attributes", insiderUser.getUnsetCustomAttributes());
            payload.put("custom_events", customEvents);
            payload.put("content_logs", contentLogs);
            payload.put("content_variables", contentVariables);
            payload.put("abandoned_items", abandonedItems);
            payload.put("removed_items", removedItemIds);
            payload.put("purchased_items", purchasedItems);
            payload.put("push_logs", pushLogs);
            payload.put("interactive_logs", interactiveLogs);
            payload.put("recommendation_logs", recommendationLogs);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Linear scan that compares product_id with equals. It returns false when the list is empty,
     * when nothing matches, or when the scan throws.
     */
    public final boolean containsAbandonedItem(String productId) {
        try {
            if (abandonedItems != null && abandonedItems.size() != 0) {
                for (ConcurrentHashMap<String, Object> item : abandonedItems) {
                    if (item.containsKey("product_id") &&
                            item.get("product_id").equals(productId)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            logException(e);
        }
        return false;
    }

    public final Map<String, Object> removeEmptyValues(Map<String, Object> payload) {
        try {
            // Removing keys while iterating works because ConcurrentHashMap key-set iterators are
            // weakly consistent, and buildPayload passes such a map. Only empty ConcurrentHashMap
            // and ArrayList values are dropped.
            for (String key : payload.keySet()) {
                Object object = payload.get(key);
                switch (object.getClass().getSimpleName()) {
                    case "ConcurrentHashMap":
                        if (((ConcurrentHashMap<String, Object>) object).size() == 0)
                            payload.remove(key);
                        break;
                    case "ArrayList":
                        if (((ArrayList) object).size() == 0)
                            payload.remove(key);
                        break;
                }
            }
        } catch (Exception e) {
        }

        // Any exception stops filtering without logging, and the map comes back with whatever
        // removals were already done.
        return payload;
    }

    /**
     * Writes to the live payload, not a copy. It adds user_identifiers when the user has any, and
     * otherwise removes the key so that no earlier list remains. It catches nothing, so a failure
     * here reaches the caller.
     */
    public final void updateUserIdentifiers()
    {
        if(insiderUser.getUserIdentifiersForStopPayload().isEmpty())
        {
            payload.remove("user_identifiers");
            return;
        }
        payload.put("user_identifiers", insiderUser.getUserIdentifiersForStopPayload());
    }
}
