/*
 * Static helpers for the push and in-app messaging layer: converting Java values, maps and bundles
 * to JSON, sending HTTP requests with offline queuing, resolving resources by name, and building
 * notifications from push data maps. A push arrives through handleFirebaseMessage or
 * handleHuaweiMessage into handlePushMessage, which routes test and in-app payloads, sends a
 * campaign event, then fills the static notificationBuilder through showBigPictureOrText and
 * configureNotification. After the Notification is built, setInteractivePush or
 * buildGifNotification alter it. Most methods catch exceptions, report them to
 * Insider.Instance.putException and return a fallback such as null, 0, "" or true.
 */
package app.inapp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RemoteViews;

import com.google.firebase.messaging.RemoteMessage;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.useinsider.insider.DeleteGifReceiver;
import com.useinsider.insider.GifPlayReceiver;
import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderActivity;
import com.useinsider.insider.InsiderCallbackType;
import com.useinsider.insider.InsiderCore;
import com.useinsider.insider.InsiderEvent;
import com.useinsider.insider.InsiderInappActivity;
import com.useinsider.insider.InsiderUser;
import com.useinsider.insider.IntegrationWizard;

import f.h.d.logging.ViewUtils;
import insider.core.advertising.CoroutineUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Shared builder for the notification being assembled. handlePushMessage assigns a fresh
     * instance for each push, and showBigPictureOrText and configureNotification then change it in
     * place. Calling those helpers first would use null on the first push, or a previous push's
     * builder after that. Concurrent pushes all write to this one field.
     */
    public static q2.j.e.j notificationBuilder;

    /**
     * Recursively turns a value into something a JSONObject or JSONArray accepts. Collections and
     * arrays become JSONArrays element by element, so int[]{1,2} becomes [1,2] through Array.get
     * boxing. Maps go through mapToJson, and JSON values, boxed primitives and Strings pass
     * through unchanged. Other java.* types become their toString text, and every other type
     * becomes null.
     */
    public static Object toJsonValue(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            if (obj instanceof JSONArray || obj instanceof JSONObject) {
                return obj;
            }
            if (obj instanceof Collection) {
                Collection<?> coll = (Collection<?>) obj;
                JSONArray jsonArray = new JSONArray();
                // If an element fails to convert, the loop stops, but the array filled up to that
                // point is still returned.
                try {
                    for (Object obj2 : coll) {
                        jsonArray.put(toJsonValue(obj2));
                    }
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }
                return jsonArray;
            } else if (obj.getClass().isArray()) {
                JSONArray jsonArray2 = new JSONArray();
                try {
                    int length = Array.getLength(obj);
                    for (int i = 0; i < length; i++) {
                        jsonArray2.put(toJsonValue(Array.get(obj, i)));
                    }
                } catch (Exception e2) {
                    Insider.Instance.putException(e2);
                }
                return jsonArray2;
            } else if (obj instanceof Map) {
                return mapToJson((Map) obj);
            } else {
                if ((obj instanceof Boolean) || (obj instanceof Byte) || (obj instanceof Character) || (obj instanceof Double) || (obj instanceof Float) || (obj instanceof Integer) || (obj instanceof Long) || (obj instanceof Short) || (obj instanceof String)) {
                    return obj;
                }
                // A class without a package throws here; the outer catch reports it and the method
                // returns null.
                if (obj.getClass().getPackage().getName().startsWith("java.")) {
                    return obj.toString();
                }
                return null;
            }
        } catch (Exception e3) {
            Insider.Instance.putException(e3);
        }
        return null;
    }

    /**
     * Typeface cache keyed by asset path. getTypeface reads and writes it only while synchronized
     * on this table.
     */
    public static final Hashtable<String, Typeface> fontCache = new Hashtable<>();

    /**
     * Must run after handlePushMessage has assigned notificationBuilder. GIF URLs are skipped
     * because buildGifNotification handles them later. The image is downloaded on the calling
     * thread. If there is no image_url, or the download or decode yields null, the message text is
     * used for the expanded style instead of a picture.
     */
    public static void showBigPictureOrText(Map<String, String> map) {
        Bitmap picture = null;
        if (map.containsKey("image_url") && map.get("image_url") != null && !map.get("image_url").contains(".gif")) {
            picture = downloadBitmap(map.get("image_url"));
        }
        if (picture != null) {
            q2.j.e.j builder = notificationBuilder;
            q2.j.e.h bigPictureStyle = new q2.j.e.h();
            bigPictureStyle.e = picture;
            bigPictureStyle.b = q2.j.e.j.b(map.get("title"));
            bigPictureStyle.c = q2.j.e.j.b(map.get("message"));
            bigPictureStyle.d = true;
            builder.i(bigPictureStyle);
            return;
        }
        q2.j.e.j builder2 = notificationBuilder;
        q2.j.e.i bigTextStyle = new q2.j.e.i();
        bigTextStyle.b(map.get("message"));
        builder2.i(bigTextStyle);
    }

    /**
     * The first check returning 0 selects GOOGLE before Huawei is even queried, so a device with
     * both services reports GOOGLE. A Huawei availability result of 0 means the services are
     * usable; anything else falls through to OTHER.
     */
    public static IdType getPushProvider(Context context) {
        if (f.g.a.c.f.c.d_3.c(context, f.g.a.c.f.d.a_4) == 0) {
            return IdType.GOOGLE;
        }
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0) {
            return IdType.HUAWEI;
        }
        return IdType.OTHER;
    }

    /**
     * Measures the gap between the view's bottom and the bottom of the visible window frame.
     * Example at density 2: the threshold is 360px. A 900px gap is treated as a keyboard and
     * replaced by the system navigation_bar_height dimension, or by 0 if the device has a
     * permanent menu key or the dimension is missing. A 96px gap is returned as it is.
     */
    public static int getNavigationBarHeight(View view) {
        int navigationBarHeight;
        int height = 0;
        try {
            Rect rect = new Rect();
            view.getWindowVisibleDisplayFrame(rect);
            navigationBarHeight = view.getBottom() - rect.bottom;
        } catch (Exception e3) {
            Insider.Instance.putException(e3);
            // If the visible frame cannot be read, the method reports 0.
            return height;
        }
        try {
            Context context = view.getContext();
            float heightIfBlock = 0.0f;
            try {
                // If this conversion fails, the threshold stays 0, so any positive gap takes the
                // keyboard branch.
                heightIfBlock = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180.0f, context.getResources().getDisplayMetrics());
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
            // A gap larger than 180dp is taken as an open keyboard; report the navigation bar height instead.
            if (((float) navigationBarHeight) > heightIfBlock) {
                boolean hasPermanentMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
                int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                if (resourceId > 0 && !hasPermanentMenuKey) {
                    height = context.getResources().getDimensionPixelSize(resourceId);
                }
                return height;
            }
            return navigationBarHeight;
        } catch (Exception e2) {
            Insider.Instance.putException(e2);
            return navigationBarHeight;
        }
    }

    /**
     * Sends the body and returns the response text, but only for HTTP 200; every other outcome
     * returns "". Timeouts default to 10s for both connect and read. URLs containing social/view
     * get 500ms. Recommendation and search calls get 2s and are sent as GET without a body. STOP
     * requests carry a "ts" header that matches the timestamp used to build their body.
     */
    public static String sendHttpRequest(String urlStr, JSONObject requestBody, Context context, boolean queueOnFailure, RequestType requestType) {
        HttpURLConnection httpURLConnection;
        int readTimeout = 10000;
        String response = "";
        // Wrapping the time in a Timestamp and calling getTime yields the same epoch milliseconds,
        // kept as a decimal string.
        String timestamp = String.valueOf(new Timestamp(System.currentTimeMillis()).getTime());
        try {
            URL url = new URL(urlStr);
            if (urlStr.startsWith("https")) {
                httpURLConnection = (HttpsURLConnection) url.openConnection();
            } else {
                httpURLConnection = (HttpURLConnection) url.openConnection();
            }
            String requestMethod = "POST";
            // The social/view test comes first, so such a URL stays POST with 500ms even when
            // requestType is RECOMMENDATION or SEARCH_API.
            if (urlStr.contains("social/view")) {
                readTimeout = 500;
            } else if (requestType == RequestType.RECOMMENDATION || requestType == RequestType.SEARCH_API) {
                readTimeout = 2000;
                requestMethod = "GET";
            }
            if (requestType == RequestType.WIZARD) {
                httpURLConnection.setRequestProperty("Authorization", "Bearer " + IntegrationWizard.authToken);
            }
            if (requestType == RequestType.STOP) {
                // A replayed queued body already carries the q-timestamp it was built with.
                // Reusing it keeps the ts header consistent with that body, and removing the key
                // keeps it out of the sent payload. A fresh body is replaced by the result of
                // CoroutineUtils.encryptPayload for the current timestamp.
                if (requestBody.has("q-timestamp")) {
                    timestamp = requestBody.getString("q-timestamp");
                    requestBody.remove("q-timestamp");
                } else {
                    requestBody = CoroutineUtils.encryptPayload(timestamp, requestBody);
                }
                ViewUtils.logInsiderEvent(InappCallbackTypes.sessionStopRequestEncrypted, 4, String.valueOf(requestBody), timestamp);
            }
            httpURLConnection.setRequestProperty("ts", timestamp);
            httpURLConnection.setReadTimeout(readTimeout);
            httpURLConnection.setConnectTimeout(readTimeout);
            httpURLConnection.setRequestMethod(requestMethod);
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // For GET, requestBody is ignored and no output stream is opened.
            if (!requestMethod.equals("GET")) {
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                OutputStream outputStream = httpURLConnection.getOutputStream();
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream, "utf-8"));
                bufferedWriter.write(requestBody.toString());
                bufferedWriter.flush();
                bufferedWriter.close();
                outputStream.close();
            }
            if (httpURLConnection.getResponseCode() == 200) {
                response = readStream(httpURLConnection.getInputStream());
            }
            httpURLConnection.disconnect();
        } catch (UnknownHostException | SocketTimeoutException | ConnectException | SSLHandshakeException e) {
            // Only these four network exceptions lead to queuing. A non-200 response is not an
            // exception, so it returns "" without queuing. Other failures go to the generic catch
            // below and are only reported.
            if (queueOnFailure) {
                switch (requestType) {
                    case STOP:
                        // Locked on the class so two failing STOP requests cannot read the same
                        // entry count and overwrite one key. The key comes from the number of
                        // entries already stored: with two queued, the next becomes
                        // sessionQueueSize_2. The stored body is the post-encryption one plus
                        // q-timestamp, which the branch at the top of the method recognises on
                        // replay.
                        synchronized (ApiClient.class) {
                            if (context != null) {
                                try {
                                    requestBody.put("q-timestamp", timestamp);
                                    SharedPreferences sharedPreferences = context.getSharedPreferences("InsiderQueue", Context.MODE_PRIVATE);
                                    int size = sharedPreferences.getAll().keySet().size();
                                    sharedPreferences.edit().putString("sessionQueueSize_" + size, requestBody.toString()).apply();
                                } catch (Exception e3) {
                                    Insider.Instance.putException(e3);
                                }
                            }
                        }
                        break;
                    case GDPR_CONSENT:
                        if (context != null) {
                            try {
                                // Only the latest consent body is kept; each failure overwrites
                                // the saved_gdpr_consent value.
                                context.getSharedPreferences("Insider", Context.MODE_PRIVATE).edit().putString("saved_gdpr_consent", requestBody.toString()).apply();
                            } catch (Exception e2) {
                                Insider.Instance.putException(e2);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e6) {
            Insider.Instance.putException(e6);
        }
        return response;
    }

    /**
     * Builds the user and device payload. If any step throws, the keys added before the failure
     * remain and the partial object is returned. first_run is present only for a new session.
     * device_info is assembled in a ConcurrentHashMap, which rejects null values, so a null
     * versionName would stop the remaining device fields.
     */
    public static JSONObject getUserInfoJson(Context context, boolean isNewSession, InsiderUser insiderUser) {
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("insider_id", insiderUser.getInsiderID());
            userInfo.put("udid", getAndroidId(context));
            if (isNewSession) {
                userInfo.put("first_run", true);
            }
            userInfo.put("partner_name", InsiderConfig.appToken);
            ConcurrentHashMap<String, Object> deviceInfo = new ConcurrentHashMap<>();
            deviceInfo.put("app_version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            String str = "";
            try {
                str = Build.VERSION.RELEASE;
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
            deviceInfo.put("os_version", str);
            deviceInfo.put("push_enabled", isPushEnabled(context));
            deviceInfo.put("location_enabled", isLocationEnabled(context));
            // Registering a null receiver for the sticky battery broadcast returns the last
            // battery intent without registering anything.
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            int scale = -1;
            int level = batteryIntent != null ? batteryIntent.getIntExtra("level", -1) : -1;
            if (batteryIntent != null) {
                scale = batteryIntent.getIntExtra("scale", -1);
            }
            // The result is a truncated percentage: level 45 of scale 100 gives 45, and level 3 of
            // scale 4 gives 75.
            deviceInfo.put("battery", (int) ((((float) level) / ((float) scale)) * 100.0f));
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Network type 1 is Wi-Fi and 0 is mobile. Wi-Fi is checked first, so a device
            // connected to both reports "wifi".
            deviceInfo.put("connection", connectivityManager.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED ? "wifi" : connectivityManager.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED ? "cellular" : "none");
            deviceInfo.put("sdk_version", getSdkVersion());
            userInfo.put("device_info", mapToJson(deviceInfo));
        } catch (Exception e2) {
            Insider.Instance.putException(e2);
        }
        return userInfo;
    }

    /**
     * Strips SDK-internal keys from the intent in place and returns the remaining extras as JSON.
     * An interactive_deeplink string extra, parsed as JSON, replaces the deepLinks argument. When
     * deep links exist, only "source" and the deep link keys survive. Example: extras {source,
     * camp_id, promo} with deep links {promo} return {source, promo}. Because the intent is
     * changed, triggerNotificationOpenCallback passes a clone.
     */
    public static JSONObject extractIntentData(Intent intent, JSONObject deepLinks) {
        try {
            for (String key : Arrays.asList("mutable-content", "interactivePush", "category", "title", "insider_int_push", "channel", "notificationId", "message", "thread-id", "insider-test-push", "badge", "push_inapp")) {
                intent.removeExtra(key);
            }
            Bundle extras = intent.getExtras();
            if (extras != null) {
                for (String key2 : extras.keySet()) {
                    if (key2 != null && extras.get(key2) != null && key2.equals("interactive_deeplink")) {
                        // A non-String or malformed value throws here. The catch skips the rest of
                        // the filtering, but the return still converts whatever extras remain.
                        deepLinks = new JSONObject((String) extras.get(key2));
                    }
                }
            }
            if (deepLinks != null && deepLinks.length() > 0) {
                ArrayList<String> keptKeys = new ArrayList<>();
                keptKeys.add("source");
                Iterator<String> keys = deepLinks.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    if (next != null && next.length() > 0) {
                        keptKeys.add(next);
                    }
                }
                Iterator<String> keys2 = bundleToJson(intent.getExtras()).keys();
                while (keys2.hasNext()) {
                    String next2 = keys2.next();
                    if (next2 != null && next2.length() > 0 && !keptKeys.contains(next2)) {
                        intent.removeExtra(next2);
                    }
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return bundleToJson(intent.getExtras());
    }

    /**
     * The first check's false result is returned at once. If that check throws, AppOpsManager is
     * queried through reflection for OP_POST_NOTIFICATION, because checkOpNoThrow and that field
     * are not in the public SDK. A result of 0 (allowed) counts as enabled. If the reflective call
     * also fails, the result stays false.
     */
    public static boolean isNotificationsEnabled(Context context) {
        boolean enabled = false;
        try {
            enabled = new q2.j.e.n(context).a();
            if (!enabled) {
                return false;
            }
        } catch (Exception e) {
            // Fall back to querying AppOpsManager through reflection.
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo applicationInfo = context.getApplicationInfo();
                String packageName = context.getApplicationContext().getPackageName();
                int uid = applicationInfo.uid;
                Class<?> cls = Class.forName(AppOpsManager.class.getName());
                Method method = cls.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                if (((Integer) method.invoke(appOpsManager, (Integer) cls.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class), Integer.valueOf(uid), packageName)).intValue() == 0) {
                    enabled = true;
                }
            } catch (Exception e2) {
                Insider.Instance.putException(e2);
            }
        }
        return enabled;
    }

    /**
     * Sends nothing unless camp_id, camp_type and variant_id are all present. A non-numeric value
     * makes parseInt throw, which is caught, so no event is sent. The partner name falls back to
     * the stored partner_name when the configured token is empty. The second insider_id put
     * replaces the stored value with the current user's id. The event is posted to the
     * InsiderContext executor through SendEventTask, so it is sent off the calling thread.
     */
    public static void sendCampaignEvent(Context context, SharedPreferences sharedPreferences, Map<String, String> map, boolean isAmplified) {
        try {
            if (map.containsKey("camp_id") && map.containsKey("camp_type") && map.containsKey("variant_id")) {
                String str = InsiderConfig.appToken;
                if (str == null || str.length() == 0) {
                    str = sharedPreferences.getString("partner_name", "");
                }
                JSONObject event = new JSONObject();
                event.put("udid", getAndroidId(context));
                event.put("insider_id", context.getSharedPreferences("Insider", Context.MODE_PRIVATE).getString("insider_id", ""));
                event.put("partner_name", str);
                event.put("camp_id", Integer.parseInt(map.get("camp_id")));
                event.put("camp_type", Integer.parseInt(map.get("camp_type")));
                event.put("variant_id", Integer.parseInt(map.get("variant_id")));
                event.put("timestamp", currentTimeSeconds());
                event.put("is_amplified", isAmplified);
                event.put("insider_id", Insider.Instance.getCurrentUser().getInsiderID());
                InsiderContext insiderContext = new InsiderContext(context);
                insiderContext.executor.execute(new SendEventTask(insiderContext, event));
                ViewUtils.logInsiderEvent(InappCallbackTypes.assurance, 4, String.valueOf(event));
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Must be called after the Notification is built, because it replaces bigContentView on that
     * object. The GIF is downloaded into the file named by the notification id, and its frame at
     * the movie's start time is drawn into a bitmap. The expanded layout gets that frame, the
     * icon, title, message, and a play button. The button broadcasts to GifPlayReceiver with the
     * id, texts and all extras of the activity intent.
     */
    public static void buildGifNotification(Context context, Map<String, String> map, int i, Intent intent, Notification notification, int i2) {
        InputStream inputStream = null;
        String str = map.get("image_url");
        try {
            URL url = new URL(str);
            HttpURLConnection httpURLConnection = str.startsWith("https") ? (HttpsURLConnection) url.openConnection() : (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        // The old file for this id is removed before writing, so openGifStream and later readers
        // only see data from this download.
        deleteGifFile(context, i);
        FileOutputStream fileOutputStream = null;
        try {
            File gifFile = getGifFile(context, i);
            fileOutputStream = new FileOutputStream(gifFile);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            try {
                inputStream.close();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
            throw th;
        }
        if (fileOutputStream != null) {
            try {
                fileOutputStream.close();
            } catch (Exception e6) {
                e6.printStackTrace();
            }
        }
        Bitmap bitmap = null;
        try {
            FileInputStream fileInputStream = null;
            try {
                File gifFile2 = getGifFile(context, i);
                fileInputStream = new FileInputStream(gifFile2);
            } catch (Exception e7) {
                e7.printStackTrace();
            }
            // If decoding fails, the exception is reported, and the layout is still attached with
            // a null bitmap.
            Movie decodeStream = Movie.decodeStream(fileInputStream);
            bitmap = Bitmap.createBitmap(decodeStream.width(), decodeStream.height(), Bitmap.Config.ARGB_8888);
            decodeStream.draw(new Canvas(bitmap), 0.0f, 0.0f);
            closeQuietly(fileInputStream);
        } catch (Exception e8) {
            Insider.Instance.putException(e8);
        }
        Intent intent2 = new Intent("gif_play_clicked");
        intent2.setClass(context, GifPlayReceiver.class);
        intent2.putExtra("notification_id", i);
        intent2.putExtra("title", map.get("title"));
        intent2.putExtra("message", map.get("message"));
        intent2.putExtras(intent);
        // The request code comes from the current millis, so this PendingIntent does not match,
        // and with FLAG_UPDATE_CURRENT overwrite, the extras of another notification's play
        // intent.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.bigContentView = new RemoteViews(context.getPackageName(), LayoutIds.ins_lay_xcv_expanded);
        notification.bigContentView.setImageViewBitmap(ViewIds.gifIv, bitmap);
        notification.bigContentView.setImageViewResource(ViewIds.notify_icon, i2);
        notification.bigContentView.setOnClickPendingIntent(ViewIds.playGifBt, broadcast);
        notification.bigContentView.setTextViewText(ViewIds.notTitleTv, map.get("title"));
        notification.bigContentView.setTextViewText(ViewIds.notDescTv, map.get("message"));
    }

    /**
     * Parses the insider_int_push JSON into an EventBuffer. Each slide becomes a string map, with
     * its deep_links object flattened into the same map. "type" goes to cursor and "details" to
     * metadata. Slide images are downloaded, scaled by type, stored under
     * interactive_push-<camp_id>, and image_url is replaced with the stored path. If parsing
     * fails, eventBuffer stays null; the next block then throws, nothing is shown, and the delete
     * broadcast is sent.
     */
    public static void setInteractivePush(Context context, Map<String, String> map, Notification notification, int i, Intent intent, int i2) {
        String str = map.get("insider_int_push");
        EventBuffer eventBuffer = null;
        try {
            JSONObject pushJson = new JSONObject(str);
            JSONArray slides = pushJson.getJSONArray("slides");
            int length = slides.length();
            ArrayList<ConcurrentHashMap<String, String>> slideList = new ArrayList<>();
            for (int i3 = 0; i3 < length; i3++) {
                JSONObject slide = slides.getJSONObject(i3);
                ConcurrentHashMap<String, String> slideMap = new ConcurrentHashMap<>();
                Iterator<String> keys = slide.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    if (next.equals("deep_links")) {
                        JSONObject deepLinks = slide.getJSONObject(next);
                        Iterator<String> keys2 = deepLinks.keys();
                        while (keys2.hasNext()) {
                            String next2 = keys2.next();
                            // Flattening puts deep link keys beside ordinary slide fields, so a
                            // key present in both ends with whichever value is written last.
                            slideMap.put(next2, deepLinks.getString(next2));
                        }
                    } else {
                        slideMap.put(next, slide.getString(next));
                    }
                }
                slideList.add(slideMap);
            }
            eventBuffer = new EventBuffer(slideList);
            eventBuffer.cursor = pushJson.getInt("type");
            if (pushJson.has("details")) {
                JSONObject details = pushJson.getJSONObject("details");
                try {
                    Iterator<String> keys3 = details.keys();
                    while (keys3.hasNext()) {
                        String next3 = keys3.next();
                        eventBuffer.metadata.put(next3, details.getString(next3));
                    }
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }
            }
        } catch (Exception e2) {
            Insider.Instance.putException(e2);
        }
        boolean shown = false;
        String str2 = map.get("camp_id");
        try {
            ArrayList<ConcurrentHashMap<String, String>> slideList2 = eventBuffer.events;
            File dir = new ContextWrapper(context).getDir("interactive_push-" + str2, 0);
            if (dir.isDirectory()) {
                ViewUtils.deleteRecursively(dir);
            }
            int size = slideList2.size();
            int i4 = 0;
            // Any slide whose image cannot be stored drops the whole carousel.
            while (i4 < size) {
                ConcurrentHashMap<String, String> slideMap2 = slideList2.get(i4);
                Bitmap loadScaledBitmap = ViewUtils.loadScaledBitmap(context, slideMap2.get("image_url"), eventBuffer.cursor);
                if (loadScaledBitmap != null) {
                    String saveBitmapToFile = ViewUtils.saveBitmapToFile(loadScaledBitmap, dir, String.valueOf(i4));
                    // An empty path means saving failed. The bitmap is recycled and the list is
                    // cleared below. Example: with three slides, a failure on the second leaves no
                    // slides, so no carousel is built.
                    if (!saveBitmapToFile.equals("")) {
                        slideMap2.put("image_url", saveBitmapToFile);
                        i4++;
                        continue;
                    }
                    loadScaledBitmap.recycle();
                }
                slideList2.clear();
                break;
            }
            eventBuffer.events = slideList2;
        } catch (Exception e3) {
            Insider.Instance.putException(e3);
        }
        if (eventBuffer != null && eventBuffer.events.size() > 0) {
            intent.putExtra("interactivePush", eventBuffer);
            // Type 2 builds the discovery layout and also marks the intent with interactiveType 2;
            // every other type builds the carousel layout.
            if (eventBuffer.cursor != 2) {
                shown = ViewUtils.buildCarouselNotification(context, notification, intent, i2);
            } else {
                intent.putExtra("interactiveType", 2);
                shown = ViewUtils.buildDiscoveryNotification(context, notification, intent, i2);
            }
        }
        // When no interactive layout was built, a delete intent for the campaign is broadcast
        // instead.
        if (!shown) {
            context.sendBroadcast(ViewUtils.createDeleteIntent(context, map.get("camp_id")));
        }
    }

    /**
     * Fills the shared builder from the push map; it must run after handlePushMessage creates the
     * builder. Interactive pushes store the id as "notificationId" and get a campaign delete
     * intent. GIF pushes store it as "notification_id" and get a DeleteGifReceiver broadcast
     * carrying the id. The content PendingIntent uses a current-millis request code, so intents
     * from separate pushes stay distinct.
     */
    public static void configureNotification(Context context, Map<String, String> map, Intent intent, int notificationId, int icon) {
        if (map.containsKey("insider_int_push")) {
            intent.putExtra("notificationId", notificationId);
            q2.j.e.j builder = notificationBuilder;
            PendingIntent createDeletePendingIntent = ViewUtils.createDeletePendingIntent(context, map.get("camp_id"));
            builder.u.deleteIntent = createDeletePendingIntent;
        } else if (map.containsKey("image_url") && map.get("image_url").contains(".gif")) {
            intent.putExtra("notification_id", notificationId);
            notificationBuilder.u.deleteIntent = createBroadcastPendingIntent(context, "delete_seperate_gif_broadcast", notificationId);
        }
        PendingIntent activity = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (map.containsKey("sound")) {
            Uri soundUri = ViewUtils.getSoundUri(context, map.get("sound"));
            q2.j.e.j builder2 = notificationBuilder;
            builder2.h(soundUri);
            builder2.f(6);
        } else {
            notificationBuilder.f(7);
        }
        q2.j.e.j builder3 = notificationBuilder;
        builder3.u.icon = icon;
        builder3.e(map.get("title"));
        builder3.d(map.get("message"));
        builder3.j(map.get("message"));
        builder3.f = activity;
        builder3.c(true);
        // Priority comes from the integer resource insider_notification_push_priority and is
        // clamped below at 0. A missing resource reads as 0, a value of -1 becomes 0, and 1 stays
        // 1.
        int priority = 0;
        try {
            priority = getIntegerResource(context, "insider_notification_push_priority");
            if (priority <= 0) {
                priority = 0;
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        notificationBuilder.i = priority;
    }

    /**
     * Entry point for a push data map. If the app is in the foreground, a push_inapp payload
     * becomes the in-app session parameters; this does not stop routing. Then exactly one branch
     * runs. A foreground inapp_test is broadcast on the test action. Background test_contents are
     * saved and the app is launched. A push whose source is not "Insider" only gets its channel
     * created. Otherwise the campaign is recorded and, unless silent, a notification is built and
     * posted.
     */
    public static void handlePushMessage(Context context, Map<String, String> map, boolean isBackground) {
        try {
            ViewUtils.logInsiderEvent(InappCallbackTypes.pushReceived, 4, String.valueOf(map));
            SharedPreferences sharedPreferences = context.getSharedPreferences("InsiderCache", Context.MODE_PRIVATE);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (map.containsKey("push_inapp") && isAppInForeground(context)) {
                try {
                    if (map.get("push_inapp") != null) {
                        InAppSessionState.sessionParams = new JSONObject(map.get("push_inapp"));
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
            if (map.containsKey("inapp_test") && isAppInForeground(context)) {
                ViewUtils.logInsiderEvent(InappCallbackTypes.testInAppReceived, 4);
                Intent intent = new Intent(getTestInAppAction());
                intent.putExtra("test_inapp", map.get("inapp_test"));
                context.sendBroadcast(intent);
                // Removing the key changes the caller's map. If that map rejects removal, the
                // outer catch reports the exception.
                map.remove("inapp_test");
            } else if (map.containsKey("test_contents") && !isAppInForeground(context)) {
                try {
                    ViewUtils.saveTestContents(context, map.get("test_contents"));
                    context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
                } catch (Exception e3) {
                    Insider.Instance.putException(e3);
                }
            } else if (!map.containsKey("source") || !map.get("source").equals("Insider")) {
                if (map.containsKey("channel") && Build.VERSION.SDK_INT >= 26) {
                    ViewUtils.createNotificationChannel(context, null, notificationManager, map.get("channel"));
                }
            } else {
                try {
                    if (map.get("inapp_test") != null) {
                        // An inapp_test key reaches this branch only when the app is not in the
                        // foreground, because the foreground case was routed above.
                        InAppSessionState.retryCount = 1;
                    }
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }
                try {
                    if (map.get("push_inapp") != null) {
                        int i = new JSONObject(map.get("push_inapp")).getInt("inapp_id");
                        if (i > 0) {
                            // Only a positive inapp_id is stored; 0 or a negative value leaves the
                            // session count unchanged.
                            InAppSessionState.sessionCount = i;
                        }
                    }
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                }
                sendCampaignEvent(context, sharedPreferences, map, isBackground);
                if (!isSilentPush(map)) {
                    boolean loggingEnabled = InsiderConfig.loggingEnabled;
                    // Epoch seconds serve as the notification id, and any notification with that
                    // id is cancelled first. Two pushes in the same second therefore share an id,
                    // and the later one replaces the earlier.
                    int seconds = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    notificationManager.cancel(seconds);
                    Intent createInsiderActivityIntent = createInsiderActivityIntent(context, map);
                    if (Build.VERSION.SDK_INT >= 26) {
                        // The builder starts with an empty channel on API 26+ and null before.
                        // createNotificationChannel later receives it when the push names a
                        // channel.
                        notificationBuilder = new q2.j.e.j(context, "");
                    } else {
                        notificationBuilder = new q2.j.e.j(context, null);
                    }
                    showBigPictureOrText(map);
                    if (map.containsKey("ins_dl_internal")) {
                        createInsiderActivityIntent.putExtra("ins_dl_internal", map.get("ins_dl_internal"));
                    } else if (map.containsKey("ins_dl_external")) {
                        createInsiderActivityIntent.putExtra("ins_dl_external", map.get("ins_dl_external"));
                    }
                    // The icon comes from a two-step lookup: the string resource
                    // insider_notification_icon names a drawable or mipmap. If either lookup
                    // fails, the app icon is used.
                    int drawableResource = getDrawableResource(context, "insider_notification_icon");
                    if (drawableResource == 0) {
                        drawableResource = context.getApplicationInfo().icon;
                    }
                    Bitmap bitmap = null;
                    configureNotification(context, map, createInsiderActivityIntent, seconds, drawableResource);
                    try {
                        int drawableResource2 = getDrawableResource(context, "insider_notification_large_icon");
                        if (drawableResource2 != 0) {
                            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableResource2);
                        }
                    } catch (Exception e5) {
                        Insider.Instance.putException(e5);
                    }
                    if (bitmap != null) {
                        notificationBuilder.g(bitmap);
                    }
                    // The string resource insider_notification_circle_color names a color
                    // resource. A resolved value of 0 is treated the same as no color, so the
                    // builder keeps its default.
                    int color = 0;
                    try {
                        int colorResource = getColorResource(context, "insider_notification_circle_color");
                        if (colorResource != 0) {
                            try {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    color = context.getColor(colorResource);
                                } else {
                                    color = context.getResources().getColor(colorResource);
                                }
                            } catch (Exception e6) {
                                Insider.Instance.putException(e6);
                            }
                        }
                    } catch (Exception e6) {
                        Insider.Instance.putException(e6);
                    }
                    if (color != 0) {
                        notificationBuilder.n = color;
                    }
                    if (map.containsKey("channel") && Build.VERSION.SDK_INT >= 26) {
                        ViewUtils.createNotificationChannel(context, notificationBuilder, notificationManager, map.get("channel"));
                    }
                    // The builder's state is fixed here. The interactive and GIF steps that follow
                    // change the built Notification object directly, before it is posted.
                    Notification notification = notificationBuilder.a();
                    if (map.containsKey("insider_int_push")) {
                        setInteractivePush(context, map, notification, seconds, createInsiderActivityIntent, drawableResource);
                    }
                    if (map.get("image_url") != null && map.get("image_url").contains(".gif")) {
                        buildGifNotification(context, map, seconds, createInsiderActivityIntent, notification, drawableResource);
                    }
                    notificationManager.notify(seconds, notification);
                }
            }
        } catch (Exception e7) {
            Insider.Instance.putException(e7);
        }
    }

    /**
     * Only the exact lowercase string "true" marks a push as silent; "TRUE" or "1" do not.
     */
    public static boolean isSilentPush(Map<String, String> map) {
        return map.containsKey("deliver_silently") && map.get("deliver_silently").equals("true");
    }

    /**
     * A null or empty array gives null rather than an empty String[]. getString turns numbers into
     * text, so [1,"a"] gives {"1","a"}. If an element fails, the slots after it stay null.
     */
    public static String[] jsonArrayToStringArray(JSONArray jsonArray) {
        String[] strArr = null;
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        try {
            strArr = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                strArr[i] = jsonArray.getString(i);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return strArr;
    }

    /**
     * Returns the visible frame's top minus the view's top. A view at the window top (0) under a
     * frame starting at 72px gives 72. On failure it returns 0.
     */
    public static int getStatusBarHeight(View view) {
        try {
            Rect rect = new Rect();
            view.getWindowVisibleDisplayFrame(rect);
            return rect.top - view.getTop();
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return 0;
        }
    }

    /**
     * Only successful loads are cached. A failing asset is retried on every call and returns null
     * each time.
     */
    public static Typeface getTypeface(Context context, String str) {
        synchronized (fontCache) {
            Typeface typeface = null;
            if (!fontCache.containsKey(str)) {
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), str);
                    fontCache.put(str, typeface);
                } catch (Exception e) {
                    Insider.Instance.putException(e);
                    return null;
                }
            }
            return fontCache.get(str);
        }
    }

    /**
     * Returns "" when the platform has no ANDROID_ID or the lookup fails, so callers always get a
     * non-null string.
     */
    public static String getAndroidId(Context context) {
        try {
            String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
            return string != null ? string : "";
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return "";
        }
    }

    /**
     * Each element is inserted as-is between double quotes, so {"a","b"} gives ["a", "b"] and an
     * empty array gives []. A null array throws inside the try and yields "".
     */
    public static String arrayToJsonString(String[] strArr) {
        try {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < strArr.length; i++) {
                sb.append("\"" + strArr[i] + "\"");
                if (i != strArr.length - 1) {
                    sb.append(", ");
                }
            }
            return "[" + sb.toString() + "]";
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return "";
        }
    }

    /**
     * Works on a clone so the caller's intent keeps the extras that extractIntentData strips. The
     * NOTIFICATION_OPEN callback fires only when the remaining extras contain "source" and do not
     * contain internalIsShown.
     */
    public static void triggerNotificationOpenCallback(Intent intent, JSONObject deepLinks) {
        try {
            JSONObject extractIntentData = extractIntentData((Intent) intent.clone(), deepLinks);
            if (!extractIntentData.has("internalIsShown") && extractIntentData.has("source")) {
                JSONObject callbackData = new JSONObject();
                callbackData.put("type", 0);
                callbackData.put("data", extractIntentData);
                Insider.Instance.performInsiderCallback(callbackData, InsiderCallbackType.NOTIFICATION_OPEN);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Two-step lookup: the string resource named by str holds the name of a color resource in the
     * app package. Returns 0 when the string is missing or no color has that name.
     */
    public static int getColorResource(Context context, String str) {
        try {
            Resources resources = context.getResources();
            if (getStringResource(context, str) != null) {
                return resources.getIdentifier(getStringResource(context, str), "color", context.getPackageName());
            }
            return 0;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return 0;
        }
    }

    /**
     * Records a push open only for non-silent pushes whose source is "Insider" and that carry all
     * three campaign ids. Those ids must parse as integers, otherwise the exception is caught and
     * nothing is logged. The same map of ids is stored through putPushLog and attached to a
     * push_session event.
     */
    public static void logPushSession(Map<String, String> map) {
        if (map != null) {
            try {
                if (map.containsKey("source") && map.get("source").equals("Insider") && !isSilentPush(map) && map.containsKey("camp_id") && map.containsKey("camp_type") && map.containsKey("variant_id")) {
                    ViewUtils.logInsiderEvent(InappCallbackTypes.openLogRequestReceived, 4, String.valueOf(map));
                    int parseInt = Integer.parseInt(map.get("camp_id"));
                    int parseInt2 = Integer.parseInt(map.get("camp_type"));
                    int parseInt3 = Integer.parseInt(map.get("variant_id"));
                    ConcurrentHashMap<String, Integer> pushLog = new ConcurrentHashMap<>();
                    pushLog.put("camp_id", Integer.valueOf(parseInt));
                    pushLog.put("camp_type", Integer.valueOf(parseInt2));
                    pushLog.put("variant_id", Integer.valueOf(parseInt3));
                    Insider.Instance.putPushLog(pushLog);
                    Insider.Instance.tagEvent("push_session").addInternalParameters(pushLog).build();
                }
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
        }
    }

    public static boolean isValidEmail(String str) {
        return Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", 2).matcher(str).find();
    }

    /**
     * Both a null array and an array with no non-null elements give null, never an empty array.
     */
    public static String[] removeNullElements(String[] strArr) {
        if (strArr == null) {
            return null;
        }
        try {
            ArrayList arrayList = new ArrayList();
            for (String str : strArr) {
                if (str != null) {
                    arrayList.add(str);
                }
            }
            if (arrayList.size() == 0) {
                return null;
            }
            return (String[]) arrayList.toArray(new String[arrayList.size()]);
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return null;
        }
    }

    /**
     * Returns the dimension in pixels for the current display. A missing name gives identifier 0,
     * getDimension throws, and the result is 0.0.
     */
    public static float getDimensionByName(Context context, String str) {
        try {
            Resources resources = context.getResources();
            return resources.getDimension(resources.getIdentifier(str, "dimen", context.getPackageName()));
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return 0.0f;
        }
    }

    /**
     * Copies every non-null map entry into a String extra, except from, collapse_key, image_url
     * and buttons. The result is an explicit intent for InsiderActivity.
     */
    public static Intent createInsiderActivityIntent(Context context, Map<String, String> map) {
        Intent intent = new Intent(context, InsiderActivity.class);
        List<String> asList = Arrays.asList("from", "collapse_key", "image_url", "buttons");
        for (String key : map.keySet()) {
            Object obj = map.get(key);
            if (!(obj == null || key == null || asList.contains(key))) {
                intent.putExtra(key, String.valueOf(obj));
            }
        }
        return intent;
    }

    /**
     * The caller must close the returned stream. It is null when the GIF file for this id does not
     * exist.
     */
    public static InputStream openGifStream(Context context, int i) {
        InputStream inputStream;
        try {
            File gifFile = getGifFile(context, i);
            inputStream = new FileInputStream(gifFile);
        } catch (Exception e) {
            e.printStackTrace();
            inputStream = null;
        }
        return inputStream;
    }

    /**
     * Keys are cast to String. A non-String key throws, stopping the loop and returning the
     * entries converted so far. Values go through toJsonValue.
     */
    public static JSONObject mapToJson(Map<?, ?> map) {
        JSONObject result = new JSONObject();
        try {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                result.put((String) entry.getKey(), toJsonValue(entry.getValue()));
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return result;
    }

    /**
     * A valid name starts with a lowercase letter, followed by lowercase letters, digits or
     * underscores. price_2 passes, while 2price and Price fail. Empty and invalid names are both
     * logged before returning false.
     */
    public static boolean isValidName(String str) {
        boolean isValid = false;
        try {
            if (str == null || str.length() == 0) {
                ViewUtils.logInsiderEvent(InappCallbackTypes.isNameValidEmpty, 5);
                return false;
            }
            isValid = str.matches("^[a-z][0-9a-z_]*$");
            if (!isValid) {
                ViewUtils.logInsiderEvent(InappCallbackTypes.isNameValid, 5, str);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return isValid;
    }

    /**
     * The string resource named by str holds a resource name, which is tried as a drawable first
     * and then as a mipmap. Returns 0 if neither exists.
     */
    public static int getDrawableResource(Context context, String str) {
        int i = 0;
        try {
            Resources resources = context.getResources();
            if (getStringResource(context, str) != null) {
                i = resources.getIdentifier(getStringResource(context, str), "drawable", context.getPackageName());
                if (i == 0) {
                    i = resources.getIdentifier(getStringResource(context, str), "mipmap", context.getPackageName());
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return i;
    }

    /**
     * The same insider_direct directory and id-based file name are used by deleteGifFile and
     * openGifStream, so all three refer to one file per notification id. getDir creates the
     * directory if needed.
     */
    public static File getGifFile(Context context, int i) {
        return new File(new ContextWrapper(context).getDir("insider_direct", 0), "" + i);
    }

    /**
     * Accepts 6 to 14 characters, each a digit or '+', and '+' may appear anywhere. +12345 and
     * 123456 match, 12345 does not.
     */
    public static boolean isValidPhoneNumber(String str) {
        return Pattern.compile("^([0-9]|[+]){6,14}$", 2).matcher(str).find();
    }

    public static int getIdResource(Context context, String str) {
        try {
            return context.getResources().getIdentifier(str, "id", context.getPackageName());
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return 0;
        }
    }

    /**
     * Requires a leading '+', a first digit from 1 to 9, then 1 to 14 more digits, so 2 to 15
     * digits in total. +1234567 matches, +0123 does not.
     */
    public static boolean isValidE164Phone(String str) {
        return str.matches("^\\+[1-9]\\d{1,14}$");
    }

    /**
     * A missing resource and a resource whose value is 0 both return 0.
     */
    public static int getIntegerResource(Context context, String str) {
        try {
            Resources resources = context.getResources();
            int identifier = resources.getIdentifier(str, "integer", context.getPackageName());
            if (identifier != 0) {
                return resources.getInteger(identifier);
            }
            return 0;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return 0;
        }
    }

    /**
     * When InsiderConfig.pushToken is set, it is appended to the base version after a dash.
     */
    public static String getSdkVersion() {
        try {
            if (InsiderConfig.pushToken == null) {
                return "12.1.0";
            }
            return "12.1.0-" + InsiderConfig.pushToken;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return "";
        }
    }

    /**
     * Importance 100 is the foreground level. Only a process whose name equals the package name
     * counts, so a secondary process such as package:remote does not make this true.
     */
    public static boolean isAppInForeground(Context context) {
        try {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return false;
            }
            String packageName = context.getPackageName();
            for (ActivityManager.RunningAppProcessInfo next : runningAppProcesses) {
                if (next.importance == 100 && next.processName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return false;
        }
    }

    /**
     * Integer division truncates, so 1999 ms gives 1.
     */
    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static boolean isNotEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * Only the GIF deletion action is made explicit, targeting DeleteGifReceiver; any other action
     * is sent as an implicit broadcast. The request code comes from the current millis, so
     * separate calls do not replace each other's extras.
     */
    public static PendingIntent createBroadcastPendingIntent(Context context, String str, int notificationId) {
        try {
            Intent intent = new Intent(str);
            if (str.equals("delete_seperate_gif_broadcast")) {
                intent.setClass(context, DeleteGifReceiver.class);
            }
            intent.putExtra("notification_id", notificationId);
            return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return null;
        }
    }

    public static int getLayoutResource(Context context, String str) {
        try {
            return context.getResources().getIdentifier(str, "layout", context.getPackageName());
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return 0;
        }
    }

    /**
     * Blocks the calling thread for the download. Returns null on any failure, and also when
     * BitmapFactory cannot decode the bytes.
     */
    public static Bitmap downloadBitmap(String urlStr) {
        HttpURLConnection httpURLConnection;
        try {
            URL url = new URL(urlStr);
            if (urlStr.startsWith("https")) {
                httpURLConnection = (HttpsURLConnection) url.openConnection();
            } else {
                httpURLConnection = (HttpURLConnection) url.openConnection();
            }
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            InputStream inputStream = httpURLConnection.getInputStream();
            Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
            closeQuietly(inputStream);
            httpURLConnection.disconnect();
            return decodeStream;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return null;
        }
    }

    /**
     * handlePushMessage broadcasts test in-apps on this action, so a receiver must register for
     * the same appToken-based string to get them.
     */
    public static String getTestInAppAction() {
        return InsiderConfig.appToken + "_test_inapp";
    }

    /**
     * Each notification ringtone title is lowercased and compared with str unchanged, so str must
     * already be lowercase. The last matching row wins, and its URI is built as the base URI plus
     * "/" plus the row id.
     */
    public static Uri getRingtoneUri(Context context, String str) {
        Uri uri = null;
        try {
            RingtoneManager ringtoneManager = new RingtoneManager(context);
            ringtoneManager.setType(RingtoneManager.TYPE_NOTIFICATION);
            Cursor cursor = ringtoneManager.getCursor();
            while (cursor.moveToNext()) {
                String string = cursor.getString(RingtoneManager.ID_COLUMN_INDEX);
                String string2 = cursor.getString(RingtoneManager.URI_COLUMN_INDEX);
                if (cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX).toLowerCase().equals(str)) {
                    uri = Uri.parse(string2 + "/" + string);
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        return uri;
    }

    /**
     * Malformed or null input gives null without reporting.
     */
    public static JSONObject parseJsonOrNull(String str) {
        try {
            return new JSONObject(str);
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Takes three resource names. A non-empty InsiderConfig.sdkVersion replaces the first
     * resource. If that prefix is non-empty, the second resource's string is appended to it;
     * otherwise the third resource's string is returned. Example: with sdkVersion empty and
     * resource 0 holding "x", the result is "x" followed by resource 1.
     */
    public static String getResolvedString(Context context, String... strArr) {
        String str = "";
        try {
            if (TextUtils.isEmpty(InsiderConfig.sdkVersion)) {
                str = getStringResource(context, strArr[0]);
            } else {
                str = InsiderConfig.sdkVersion;
            }
            if (!TextUtils.isEmpty(str)) {
                return str + getStringResource(context, strArr[1]);
            }
            return getStringResource(context, strArr[2]);
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return str;
        }
    }

    /**
     * Without the fine location permission, the result is false. With it, a stored
     * location_enabled flag decides, and the default is true, which is also the result when an
     * exception occurs.
     */
    public static boolean isLocationEnabled(Context context) {
        try {
            boolean hasLocationPermission = hasLocationPermission(context);
            if (!hasLocationPermission) {
                return hasLocationPermission;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("InsiderCache", Context.MODE_PRIVATE);
            if (sharedPreferences.contains("location_enabled")) {
                return sharedPreferences.getBoolean("location_enabled", false);
            }
            return true;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return true;
        }
    }

    /**
     * Line breaks are dropped while joining, so a body of "a\nb" comes back as "ab". The reader
     * uses the platform default charset.
     */
    public static String readStream(InputStream inputStream) {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    return sb.toString();
                }
                sb.append(readLine);
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return "";
        }
    }

    /**
     * Returns true when the lookup itself throws, so only a clean "not found" gives false.
     */
    public static boolean hasRawResource(Context context, String str) {
        try {
            if (context.getResources().getIdentifier(str, "raw", context.getPackageName()) == 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return true;
        }
    }

    /**
     * Returns null for a null context or an unknown name, never an empty placeholder.
     */
    public static String getStringResource(Context context, String str) {
        if (context == null) {
            return null;
        }
        try {
            Resources resources = context.getResources();
            int identifier = resources.getIdentifier(str, "string", context.getPackageName());
            if (identifier != 0) {
                return resources.getString(identifier);
            }
            return null;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return null;
        }
    }

    /**
     * Formats in UTC with a literal Z, for example 2020-01-02T03:04:05.006Z. A new formatter is
     * made on each call because SimpleDateFormat instances must not be shared across threads.
     */
    public static String formatDate(Date date) {
        if (date == null) {
            return null;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return null;
        }
    }

    /**
     * 0 is PERMISSION_GRANTED. If checkPermission throws, i keeps its initial 0, and the method
     * returns true.
     */
    public static boolean hasLocationPermission(Context context) {
        int i = 0;
        try {
            i = context.checkPermission("android.permission.ACCESS_FINE_LOCATION", android.os.Process.myPid(), android.os.Process.myUid());
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
        if (i == 0) {
            return true;
        }
        return false;
    }

    /**
     * Builds ",a,b" and then drops the first comma to give "a,b". An empty array gives "", and a
     * null element appears as the text null.
     */
    public static String joinStrings(String[] strArr) {
        String str = "";
        try {
            for (String str2 : strArr) {
                str = str + "," + str2;
            }
            return str.replaceFirst(",", "");
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return str;
        }
    }

    /**
     * The system notification setting must allow posting. After that, a stored push_enabled flag
     * decides, and the default is true, also when an exception occurs.
     */
    public static boolean isPushEnabled(Context context) {
        try {
            if (!isNotificationsEnabled(context)) {
                return false;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("InsiderCache", Context.MODE_PRIVATE);
            if (sharedPreferences.contains("push_enabled")) {
                return sharedPreferences.getBoolean("push_enabled", false);
            }
            return true;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return true;
        }
    }

    /**
     * getString turns nested objects, arrays and numbers into their string form, so {"n":1} maps
     * to n → "1". Any failure gives null instead of a partial map.
     */
    public static HashMap<String, String> jsonToMap(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                hashMap.put(next, json.getString(next));
            }
            return hashMap;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return null;
        }
    }

    /**
     * A check result of 0 is treated as granted; any exception gives false.
     */
    public static boolean hasPermission(Context context, String str) {
        try {
            if (q2.j.f.a.a(context, str) == 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Insider.Instance.putException(e);
            return false;
        }
    }

    public static void copyToClipboard(Context context, String str) {
        try {
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", str));
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Values pass through toJsonValue. Where it returns null, JSONObject.put removes the key, so
     * unsupported extras are left out of the result. A null bundle gives an empty object.
     */
    public static JSONObject bundleToJson(Bundle bundle) {
        JSONObject result = new JSONObject();
        if (bundle != null) {
            try {
                if (bundle.keySet() != null) {
                    for (String key : bundle.keySet()) {
                        result.put(key, toJsonValue(bundle.get(key)));
                    }
                }
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
        }
        return result;
    }

    /**
     * The event is stored under the caller's chosen extra key, next to the keepActivity flag, and
     * the activity is started from the given activity.
     */
    public static void startInappActivity(Activity activity, String str, InsiderEvent insiderEvent, boolean keepActivity) {
        try {
            Intent intent = new Intent(activity, InsiderInappActivity.class);
            intent.putExtra(str, insiderEvent);
            intent.putExtra("keepActivity", keepActivity);
            activity.startActivity(intent);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Removes the same id-named file that getGifFile and buildGifNotification use; a missing file
     * is not an error.
     */
    public static void deleteGifFile(Context context, int i) {
        try {
            File dir = new ContextWrapper(context).getDir("insider_direct", 0);
            if (dir != null) {
                File file = new File(dir, "" + i);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }

    /**
     * Runs handlePushMessage on the calling thread, including the blocking image downloads.
     */
    public static void handleFirebaseMessage(Context context, RemoteMessage remoteMessage, boolean isBackground) {
        if (remoteMessage != null) {
            try {
                handlePushMessage(context, remoteMessage.getData(), isBackground);
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
        }
    }

    /**
     * Unlike the Firebase path, the data map from the message is handled on an AsyncTask
     * background thread, so the downloads in handlePushMessage do not run on the caller's thread.
     */
    public static void handleHuaweiMessage(Context context, com.huawei.hms.push.RemoteMessage remoteMessage, boolean isBackground) {
        if (remoteMessage != null) {
            try {
                new AsyncTask() {
                    @Override
                    public Object doInBackground(Object[] voidArr) {
                        Map<String, String> data = remoteMessage.a();
                        ApiClient.handlePushMessage(context, data, isBackground);
                        return "";
                    }
                }.execute(new Void[0]);
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
        }
    }

    /**
     * Spaces are stripped only for the length check, which needs at least 3 characters; the
     * original string is what gets logged and stored. The token BLACKLISTED is logged but never
     * stored on the user.
     */
    public static void updatePushToken(Context context, InsiderUser insiderUser, String str, String str2) {
        if (str != null) {
            try {
                String replace = str.replace(" ", "");
                if (replace != "" && replace.length() >= 3) {
                    ViewUtils.logInsiderEvent(InappCallbackTypes.getPushToken, 4, str2, str);
                    if (!str.equals("BLACKLISTED")) {
                        insiderUser.setPushToken(str);
                    }
                }
            } catch (Exception e) {
                Insider.Instance.putException(e);
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one. The activity is read when the task runs, one second later, not when it is
     * scheduled. Failures from showTestInApp go to the core's exception handler, and any error
     * inside that handler is swallowed.
     */
    public static void showInappTestDelayed(InsiderCore insiderCore) {
        Object deepLinkData = Insider.Instance.getDeepLinkData("inapp_test");
        if (deepLinkData != null && deepLinkData.toString().length() > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String testInApp;
                    Activity activity;
                    try {
                        testInApp = deepLinkData.toString();
                        activity = insiderCore.currentActivity;
                    } catch (Exception e) {
                        Insider.Instance.putException(e);
                        return;
                    }
                    try {
                        insiderCore.inAppManager.showTestInApp(testInApp, activity);
                    } catch (Exception e) {
                        try {
                            insiderCore.exceptionHandler.handleException(e);
                        } catch (Exception unused) {
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * Swallows every Throwable from close, so callers can use it in cleanup paths without a try
     * block.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable unused) {
            }
        }
    }
}
