package app.inapp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles all the logic of InApp
 */
public class InAppManager {
    // InApps waiting to be triggered, keyed by event name.
    public HashMap<String, ArrayList<InappView>> inAppsByEvent = new HashMap<>();
    // InApps currently attached to an activity, keyed by the activity's simple name.
    public HashMap<String, InappView> activeInAppsByActivity = new HashMap<>();

    public InAppManager() {
    }

    public InappView findMatchingInApp(InsiderEvent event) {
        if (inAppsByEvent.size() > 0 && inAppsByEvent.get(event.getName()) != null) {
            for (InappView possibleInApp : inAppsByEvent.get(event.getName())) {
                // Only InApps that are not already active and whose trigger parameters all match
                // the event are eligible; the first such in list order is returned.
                if (!possibleInApp.isActive() && matchesTriggerParams(possibleInApp.config.buttons, event.getParameters())) {
                    return possibleInApp;
                }
            }
        }
        return null;
    }

    /**
     * Collects the pending data of all InApps, closes them and clears the registries.
     *
     * @return An InAppBundle object with the new pending inapp data included.
     */
    public InAppBundle drainPendingData() {
        InAppBundle iab = new InAppBundle();

        try {
            ArrayList<Map<String, Object>> pendingEvents = new ArrayList<>();
            ArrayList<Map<String, Object>> pendingInAppData = new ArrayList<>();
            ArrayList<JSONObject> connectedRulesArray = new ArrayList<>();

            for (String event : inAppsByEvent.keySet()) {
                ArrayList<InappView> inapps = inAppsByEvent.get(event);
                if (inapps != null && inapps.size() > 0) {
                    for (InappView inapp : inapps) {
                        pendingEvents.addAll(inapp.pendingEvents);
                        Map<String, Object> inappData = inapp.getCustomDataMap();
                        if (inappData.size() > 0) {
                            pendingInAppData.add(inappData);
                        }
                        JSONArray surveyAnswersArray = inapp.getQuestionsArray();
                        if (surveyAnswersArray.length() > 0) {
                            for (int i = 0; i < surveyAnswersArray.length(); i++) {
                                connectedRulesArray.add(surveyAnswersArray.getJSONObject(i));
                            }
                        }

                        try {
                            // isShown is reset before close so the InApp is no longer treated as
                            // displayed even if close throws.
                            inapp.isShown = false;
                            inapp.close();
                        } catch (Exception ie) {
                            Insider.Instance.putException(ie);
                        }
                    }
                }
            }

            if (pendingEvents.size() > 0) {
                iab.pendingEvents = pendingEvents;
            }

            if (pendingInAppData.size() > 0) {
                iab.customData = pendingInAppData;
            }

            if (connectedRulesArray.size() > 0) {
                iab.surveyAnswers = connectedRulesArray;
            }

            // The registries are cleared only after every InApp has been collected and closed; on
            // an exception they keep their contents.
            inAppsByEvent.clear();
            activeInAppsByActivity.clear();

            return iab;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return iab;
        }
    }

    /**
     * Shows the InApp containing the relevant event.
     * If the matching InApp is still attached to an activity, the InApp on that activity is closed first.
     *
     * @param event   Any event object.
     * @param context Any activity context object.
     */
    public void showForEvent(InsiderEvent event, Activity context) {
        try {
            if (!canShowOnActivity(context) || inAppsByEvent.size() <= 0) return;
            if (inAppsByEvent.get(event.getName()) != null) {
                final InappView matchingInapp = findMatchingInApp(event);

                if (matchingInapp != null) {
                    if (matchingInapp.activity != null) {
                        Activity possibleInAppActivity = matchingInapp.activity;
                        String activityName = possibleInAppActivity.getClass().getSimpleName();

                        try {
                            // An InApp that is still shown on its previous activity is closed
                            // first, so each activity class holds at most one active InApp.
                            if (hasActivityInApp(activityName)) {
                                InappView activeInapp = activeInAppsByActivity.get(activityName);

                                try {
                                    activeInapp.isShown = false;
                                    activeInapp.close();
                                } catch (Exception e) {
                                    Insider.Instance.putException(e);
                                }

                                activeInAppsByActivity.remove(activityName);
                            }
                        } catch (Exception e) {
                            Insider.Instance.putException(e);
                        }
                    }

                    matchingInapp.show2(context, true);
                    // Active InApps are keyed by the activity's simple class name, so two
                    // instances of the same activity class share one entry.
                    activeInAppsByActivity.put(context.getClass().getSimpleName(), matchingInapp);
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Converts the JSON string to a JSON object, registers it as the Test InApp and tags the "test_inapp" event.
     *
     * @param details The JSON object as a string.
     * @param context An activity context object.
     */
    public void showTestInApp(final String details, final Activity context) {
        try {
            JSONObject json = new JSONObject(details);

            try {
                // Registering a test InApp removes any pending thank-you page InApp.
                inAppsByEvent.remove("ins_thankyou_page");
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }

            addConnectedInApps(json);

            InappView.InappConfig config = new InappView.InappConfig();
            config.json = json;
            config.variantId = 0;
            config.inappId = 0;
            config.eventType = "event";
            config.priority = 30;
            config.timeout = 0;
            config.eventName = "test_inapp";

            InappView testInapp = new InappView(config, null);
            // The config and the InApp reference each other; owner must be set after the InApp is
            // built.
            config.owner = testInapp;

            try {
                // A previous test InApp is replaced rather than queued behind the new one.
                inAppsByEvent.remove("test_inapp");
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
            activeInAppsByActivity.put(context.getClass().getSimpleName(), testInapp);

            addInAppToEvent("test_inapp", testInapp);

            // The event is tagged only after registration, so the new test InApp can match it.
            Insider.Instance.tagEvent("test_inapp").build();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Checks whether the InApp is blocked by its display frequency.
     *
     * @param ir    Any InApp object.
     * @param iPref SharedPreferences object
     * @return If the inapp is not restricted by frequency for display, return false.
     */
    public boolean isCapped(InappView ir, SharedPreferences iPref) {
        if (ir == null) {
            return false;
        }

        try {
            String inappId = String.valueOf(ir.config.inappId);
            String data = iPref.getString("insider_inapp_frequency", "{}");

            if (data.length() != 0 && !data.equals("{}")) {
                JSONObject obj = new JSONObject(data);

                // An InApp with no stored frequency entry is recorded now and allowed, so the next
                // check sees its stored time.
                if (!obj.has(inappId)) {
                    // Not recorded yet: record it and allow the display.
                    saveFrequency(ir, iPref);
                    return false;
                }

                if (!obj.has(inappId)) {
                    return false;
                }

                // -1 blocks the InApp permanently.
                boolean neverExpires = obj.getLong(inappId) == -1;

                if (neverExpires) {
                    return true;
                } else {
                    // The stored value is an absolute time in milliseconds; the InApp stays
                    // blocked until the current time reaches it.
                    boolean isExpired = System.currentTimeMillis() >= obj.getLong(inappId);

                    if (isExpired) {
                        // Renew the stored time and allow the display.
                        saveFrequency(ir, iPref);
                    }
                    // Returns true while the stored time is still in the future, which blocks the
                    // display.
                    return !isExpired;
                }

            } else {
                // An empty store is treated like an unrecorded InApp: record it and allow the
                // display.
                saveFrequency(ir, iPref);
                return false;
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        // Any parsing or preference error allows the display rather than blocking it.
        return false;
    }

    /**
     * Checks with the recorded push event if there is any relevant InApp.
     *
     * @param event A predefined event.
     * @return If there is an InApp, return it.
     */
    public InappView findInAppAfterPush(InsiderEvent event) {
        // Register the InApp stored from the push, if any.
        addInAppFromJson(InAppSessionState.pushInApp);
        // The push InApp is consumed once, so a later call does not register it again.
        InAppSessionState.pushInApp = null;

        if (inAppsByEvent.size() > 0 && inAppsByEvent.get(event.getName()) != null) {
            for (InappView possibleInApp : inAppsByEvent.get(event.getName())) {
                if (!possibleInApp.isActive() && matchesTriggerParams(possibleInApp.config.buttons, event.getParameters())) {
                    return possibleInApp;
                }
            }
        }
        return null;
    }

    /**
     * Stores the time until which the InApp must not be displayed again.
     * A frequency of -1 stores -1, which blocks the InApp permanently.
     *
     * @param ir    Any InApp object.
     * @param iPref SharedPreferences object.
     */
    public final void saveFrequency(InappView ir, SharedPreferences iPref) {
        try {
            int inappId = ir.config.inappId;
            int flag = ir.config.flags;
            boolean neverExpires = flag == -1;
            // The frequency is in seconds. With a frequency of 3600 the InApp is blocked until one
            // hour from now.
            long timeAdjustment = flag * 1000L;
            long frequency = System.currentTimeMillis() + timeAdjustment;
            // -1 is stored as is, and isCapped reads it as a permanent block.
            if (neverExpires) frequency = -1L;

            JSONObject obj = new JSONObject();
            String data = iPref.getString("insider_inapp_frequency", "{}");

            if (data.length() > 0 && !data.equals("{}")) {
                obj = new JSONObject(data);
            }

            obj.put(String.valueOf(inappId), frequency);
            data = String.valueOf(obj);

            // The whole map is read, updated and written back, so entries for other InApps are
            // kept.
            iPref.edit().putString("insider_inapp_frequency", data).apply();

        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Dismisses the InApp attached to the given activity and removes it from the active InApps.
     *
     * @param activity The name of the relevant activity.
     */
    public void dismissInApp(String activity) {
        try {
            if (hasActivityInApp(activity)) {
                InappView inapp = activeInAppsByActivity.get(activity);

                try {
                    inapp.isShown = false;
                    inapp.trackSeen();
                    int animationId = AnimationIds.ins_anim_xcv_fadeout;

                    // Layout type 1 with InApp type 2 slides down instead of fading out.
                    if (inapp.layoutType == 1 && inapp.inappType == 2) {
                        animationId = AnimationIds.ins_anim_xcv_slidedown;
                    }

                    inapp.startAnimation(animationId, 4);

                    // Reset the session InApp state.
                    InAppSessionState.didStartWithSession = 0;
                    InAppSessionState.sessionId = 0;
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }

                activeInAppsByActivity.remove(activity);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Handles various conditions to allow an InApp to be displayed on an activity.
     *
     * @param context Any activity context object.
     * @return If the inapp is allowed to display, return true.
     */
    public boolean canShowOnActivity(Activity context) {
        int orientation = Configuration.ORIENTATION_PORTRAIT;
        try {
            orientation = context.getResources().getConfiguration().orientation;
            InappView inappr = activeInAppsByActivity.get(context.getClass().getSimpleName());

            if (inappr != null) {
                // In portrait, an InApp already shown for this activity class is re-attached to
                // the new instance. The old instance is closed first, and no new InApp is shown.
                if (orientation == Configuration.ORIENTATION_PORTRAIT && inappr.isShown) {
                    if (inappr.activity != null && !context.equals(inappr.activity)) {
                        try {
                            inappr.close();
                        } catch (Exception e) {
                            Insider.Instance.putException(e);
                        }
                    }

                    inappr.show2(context, false);
                    return false;
                } else if (inappr.isShown) {
                    // In other orientations, an InApp that is already shown blocks any new one.
                    return false;
                } else {
                    // An entry that is no longer shown is stale and is removed, so a new InApp can
                    // take its place.
                    activeInAppsByActivity.remove(context.getClass().getSimpleName());
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        // InApps are not shown in landscape.
        return orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public final void addInAppFromJson(JSONObject data) {
        try {
            int delay, inappId, variantId, flags, dismissValue;
            delay = inappId = variantId = flags = 0;
            // -1 means no trigger count, which makes the comparator fall back to priority.
            dismissValue = -1;

            JSONArray characteristics = new JSONArray();
            String event = data.getString("trigger");

            // Only while a push InApp is pending, a session start from push is registered under
            // "push_session".
            if (event.equals("session_start_from_push") && InAppSessionState.pushInApp != null) {
                event = "push_session";
            }

            if (data.has("trigger_params")) {
                characteristics = data.getJSONArray("trigger_params");
            }

            if (data.has("delay")) {
                delay = data.getInt("delay");
            }

            if (data.has("inapp_id")) {
                inappId = data.getInt("inapp_id");
            }

            if (data.has("variant_id")) {
                variantId = data.getInt("variant_id");
            }

            if (data.has("frequency")) {
                flags = data.getInt("frequency");
            }

            if (data.has("trigger_count")) {
                dismissValue = data.getInt("trigger_count");
            }

            // InApps are registered only if no session InApp is pinned or this InApp is the pinned
            // one, and the session did not start with an InApp. Anything else is dropped silently.
            if ((InAppSessionState.sessionId == 0 || inappId == InAppSessionState.sessionId)
                    && (InAppSessionState.didStartWithSession != 1)) {
                InappView.InappConfig config = new InappView.InappConfig();
                config.json = data.getJSONObject("content");
                config.variantId = variantId;
                config.flags = flags;
                config.inappId = inappId;
                config.eventType = data.getString("show_type");
                config.priority = data.getInt("priority");
                config.timeout = delay;
                config.eventName = event;
                config.buttons = characteristics;
                config.dismissValue = dismissValue;

                InappView inapp = new InappView(config, null);
                config.owner = inapp;
                addInAppToEvent(event, inapp);
            } else {
                return;
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Return blank data if there is no callback inapp object.
     *
     * @param event The eventName
     * @return inapp data based on event
     */
    public JSONObject getInAppInfo(String event) {
        JSONObject info = new JSONObject();

        try {
            ArrayList<InappView> eventInapps = getInAppsForEvent(event);

            if (eventInapps.size() > 0) {
                InappView inapp = eventInapps.get(0);
                info.put("inapp_id", inapp.config.inappId);
                info.put("variant_id", inapp.config.variantId);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return info;
    }

    /**
     * Replaces the bodyText of the social proof InApp with the new text.
     *
     * @param newBody The new bodyText.
     */
    public void setSocialProofBody(String newBody) {
        InAppLayout inappData;
        try {
            ArrayList<InappView> inapps = getInAppsForEvent("ins_social_proof");

            if (inapps.size() <= 0) {
                return;
            }

            inappData = inapps.get(0).inappData;
            if (inappData == null) {
                throw new NullPointerException();
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return;
        }

        try {
            // Writing to the layout JSON changes the social proof text the first registered InApp
            // will show.
            inappData.json.put("bodyText", newBody);
        } catch (Exception e) {
            // A failed update leaves the current bodyText.
        }
    }

    /**
     * Clears the expired ID's from the Inapp frequency.
     *
     * @param iPref SharedPreferences object.
     */
    public void clearExpiredFrequency(SharedPreferences iPref) {
        try {
            String data = iPref.getString("insider_inapp_frequency", "{}");
            JSONObject check = new JSONObject(data);
            // Two copies are kept so keys can be removed from one while the other is being
            // iterated.
            JSONObject clean = new JSONObject(data);

            if (check.length() == 0 || data.equals("{}")) {
                return;
            }

            Iterator<String> keys = check.keys();

            while (keys.hasNext()) {
                String current = keys.next();

                // Permanent entries of -1 are always at or below the current time, so they are
                // skipped explicitly.
                if (check.getLong(current) != -1 && System.currentTimeMillis() >= check.getLong(current)) {
                    clean.remove(current);
                }
            }

            iPref.edit().putString("insider_inapp_frequency", clean.toString()).apply();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Adds the relevant InApp to the event.
     *
     * @param event      The name of the event that will trigger the InApp.
     * @param inappr     Any InApp object.
     */
    public final void addInAppToEvent(String event, InappView inappr) {
        try {
            ArrayList<InappView> pending = inAppsByEvent.get(event);
            if (pending == null) pending = new ArrayList<>();
            pending.add(inappr);
            // The list is re-sorted on every add so the first entry that matches wins in
            // findMatchingInApp and getInAppInfo. With priorities 30 and 10, the one with 10 comes
            // first.
            Collections.sort(pending, new PriorityComparator());
            inAppsByEvent.put(event, pending);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Adds the InApp described by the payload, together with its connected InApps.
     *
     * @param jsonData The JSONObject containing the necessary information.
     */
    public synchronized void addInAppFromPayload(JSONObject jsonData) {
        try {
            JSONObject content = jsonData.getJSONObject("content");
            addConnectedInApps(content);

            // Connected InApps are registered before the main one, because each add re-sorts the
            // per-event lists anyway.
            addInAppFromJson(jsonData);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * If the event in an inapp is associated with a linked InApp, the system adds the linked InApp to the list to be able to be displayed.
     *
     * @param data JSONObject containing the "connected_inapps" parameter if it exists.
     */
    public final void addConnectedInApps(JSONObject data) {
        try {
            if (data.has("connected_inapps")) {
                JSONArray inapps = data.getJSONArray("connected_inapps");

                for (int i = 0; i < inapps.length(); i++) {
                    JSONObject inapp = inapps.getJSONObject(i);
                    addInAppFromJson(inapp);
                }

                // Connected InApps are removed after registration, so processing the same object
                // again does not add them twice.
                data.remove("connected_inapps");
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * @param params The trigger parameter rules of the InApp.
     * @param event  The parameters of the event.
     * @return if all parameters in the inapp match the parameters in the event, return true.
     */
    public final boolean matchesTriggerParams(JSONArray params, Map<String, Object> event) {
        try {
            // With no rules the InApp matches every event. A rule whose key the event lacks, or
            // whose value has the wrong type, fails the match.
            if (params != null && params.length() != 0) {
                // There are trigger parameters.
                for (int i = 0; i < params.length(); i++) {
                    JSONObject param = params.getJSONObject(i);
                    String paramName = param.getString("key");

                    if (!event.containsKey(paramName)) {
                        return false;
                    }

                    // Type checking
                    String paramType = event.get(paramName).getClass().getSimpleName();
                    Object value = param.get("value");
                    Object paramValue = event.get(paramName);

                    switch (param.getString("op")) {
                        case "eq":
                            if (!isPrimitiveType(paramType)) {
                                return false;
                            } else if (!paramValue.equals(value)) {
                                return false;
                            }
                            break;
                        case "ne":
                            if (!isPrimitiveType(paramType)) {
                                return false;
                            } else if (paramValue.equals(value)) {
                                return false;
                            }
                            break;
                        case "lt":
                            if (!paramType.equals("Integer") && !paramType.equals("Double")) {
                                return false;
                            } else if (((Number) paramValue).doubleValue() >= ((Number) value).doubleValue()) {
                                return false;
                            }
                            break;
                        case "lte":
                            if (!paramType.equals("Integer") && !paramType.equals("Double")) {
                                return false;
                            } else if (((Number) paramValue).doubleValue() > ((Number) value).doubleValue()) {
                                return false;
                            }
                            break;
                        case "gt":
                            if (!paramType.equals("Integer") && !paramType.equals("Double")) {
                                return false;
                            } else if (((Number) paramValue).doubleValue() <= ((Number) value).doubleValue()) {
                                return false;
                            }
                            break;
                        case "gte":
                            if (!paramType.equals("Integer") && !paramType.equals("Double")) {
                                return false;
                            } else if (((Number) paramValue).doubleValue() < ((Number) value).doubleValue()) {
                                return false;
                            }
                            break;
                        case "cnt":
                            // String
                            if (!paramType.equals("String")) {
                                // cnt and dnc compare case-insensitively; the rule value must be a
                                // String or the cast throws.
                                return false;
                            } else if (!((String) paramValue).toLowerCase().contains(((String) value).toLowerCase())) {
                                return false;
                            }
                            break;
                        case "dnc":
                            if (!paramType.equals("String")) {
                                return false;
                            } else if (((String) paramValue).toLowerCase().contains(((String) value).toLowerCase())) {
                                return false;
                            }
                            break;
                        default:
                            // Unknown operators are ignored.
                            break;
                    }
                }
            }
        } catch (Exception ex) {
            // An exception while checking the rules is reported and still counts as a match.
            Insider.Instance.putException(ex);
        }
        return true;
    }

    /**
     * Checks whether the type name is one of String, Integer, Double or Boolean.
     *
     * @param dataType Simple name of the type to be checked.
     * @return If a type is one of the relevant types, return true.
     */
    public final boolean isPrimitiveType(String dataType) {
        // Booleans are allowed only for eq and ne.
        return dataType.equals("String") || dataType.equals("Integer") || dataType.equals("Double") || dataType.equals("Boolean");
    }

    /**
     * @param activityName The simple name of the activity.
     * @return If the inapp exists in the relevant activity, return true.
     */
    public final boolean hasActivityInApp(String activityName) {
        return activeInAppsByActivity != null && activeInAppsByActivity.size() > 0 && activeInAppsByActivity.containsKey(activityName) && activeInAppsByActivity.get(activityName) != null;
    }

    /**
     * Get all (event) InApps
     *
     * @param event The event which InApp names we want to get
     * @return The array list of InApps
     */
    public ArrayList<InappView> getInAppsForEvent(String event) {
        ArrayList<InappView> eventInApps = new ArrayList<>();

        try {
            if (inAppsByEvent.containsKey(event)) {
                // Returns the live registry list, not a copy, so changes to it also change
                // inAppsByEvent.
                eventInApps = inAppsByEvent.get(event);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }

        return eventInApps;
    }

    /**
     * Used to order InApps based on priority or dismiss value.
     */
    public class PriorityComparator implements Comparator {
        @Override
        public int compare(Object o, Object o2) {
            InappView obj1 = (InappView) o;
            InappView obj2 = (InappView) o2;

            try {
                // Dismiss values decide the order only when both InApps have one (not -1) and they
                // differ; otherwise priority decides, lower values first.
                if (obj1.config.dismissValue != -1 && obj2.config.dismissValue != -1 && obj1.config.dismissValue != obj2.config.dismissValue) {
                    if (obj1.config.dismissValue > obj2.config.dismissValue) {
                        return 1;
                    } else if (obj1.config.dismissValue < obj2.config.dismissValue) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else {
                    if (obj1.config.priority > obj2.config.priority) {
                        return 1;
                    } else if (obj1.config.priority < obj2.config.priority) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }

            return 0;
        }
    }
}
