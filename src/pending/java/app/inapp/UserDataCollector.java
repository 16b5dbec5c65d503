/*
 * Mirrors user events and attributes into a secondary analytics logger, buffering them until start
 * runs. Before that, trackUserAttribute and tagEvent queue into three pending lists. start sets up
 * the logger with the app token and an analytics key, replays the queues, clears them and sets
 * flushed; after that, calls go straight to the logger. reset clears the logger's user data and
 * returns to the buffering state.
 */
package app.inapp;

import android.app.Activity;

import com.useinsider.insider.Insider;
import insider.core.advertising.InsiderLogger;
import app.inapp.analytics.InsiderOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserDataCollector {

  /**
   * When false, tracking calls return without queuing anything; start overwrites it and reset sets
   * it back to true.
   */
  public boolean enabled = true;
  /**
   * start sets this even after skipping logger setup for a disabled collector or null activity.
   */
  public boolean flushed = false;
  public boolean optedOut = false;

  public List<PendingEvent> pendingProductEvents = new ArrayList<>();
  public List<HashMap<String, String>> pendingTags = new ArrayList<>();
  public List<HashMap<String, String>> pendingAttributes = new ArrayList<>();

  public void start(Activity activity, boolean initialValue) {
    try {
      enabled = initialValue;
      if (enabled && activity != null) {

        String analyticsKey = ApiClient.getStringResource(activity, "insider_analytics");
        InsiderOptions opt = new InsiderOptions(activity.getApplicationContext(),
            InsiderConfig.appToken, analyticsKey);
        opt.trackingEnabled = true;
        opt.reportingEnabled = true;
        InsiderLogger.getInstance().init(opt);

        InsiderLogger.Holder.INSTANCE.onStart(activity);
        InsiderLogger.Holder.INSTANCE.setDeviceId(Insider.Instance.getCurrentUser().getUDID());

        // An event queued without parameters is replayed with count 1 and sum 0.0, whatever it
        // stored.
        if (pendingProductEvents.size() > 0) {
          for (PendingEvent evt : pendingProductEvents) {
            if (evt.parameters != null) {
              InsiderLogger.Holder.INSTANCE.recordEvent(evt.eventName, evt.parameters, evt.count, evt.sum);
            } else {
              InsiderLogger.Holder.INSTANCE.recordEvent(evt.eventName, null, 1, 0.0);
            }
          }
        }

        if (pendingTags.size() > 0) {
          for (HashMap<String, String> tag : pendingTags) {
            InsiderLogger.userData.setCustomUserData(tag);
          }
        }

        if (pendingAttributes.size() > 0) {
          for (HashMap<String, String> a : pendingAttributes) {
            InsiderLogger.userData.setUserData(a);
          }
        }
      }

      // Cleared whether or not setup ran, so start with initialValue false drops anything queued
      // earlier.
      pendingProductEvents.clear();
      pendingTags.clear();
      pendingAttributes.clear();
      flushed = true;
    } catch (Exception e) {
      Insider.Instance.putException(e);
    }
  }

  public void trackUserAttribute(String key, Object value) {
    try {
      if (!enabled) {
        return;
      }
      boolean isAttribute = false;
      // Only these five keys count as profile data for setUserData; all others, su and ag
      // included, go to custom user data.
      switch (key) {
        case "bi":
        case "em":
        case "ge":
        case "pn":
        case "na":
          isAttribute = true;
      }

      // Matching is case-sensitive: "male" gives M, "female" gives F, and anything else, "Male"
      // included, gives Other.
      if (key.equals("ge")) {
        switch (value.toString()) {
          case "male":
            value = "M";
            break;
          case "female":
            value = "F";
            break;
          default:
            value = "Other";
            break;
        }
      }

      if (key.equals("bi")) {
        // Keeps the first four characters, e.g. "1990-05-12" becomes "1990"; a shorter value
        // throws and the outer catch drops the attribute.
        value = value.toString().substring(0, 4);
      }

      // Mapping comes after the checks above, which compare short keys; e.g. ge with female ends
      // as gender=F.
      key = mapAttributeKey(key);

      HashMap<String, String> parsed = new HashMap<>();
      parsed.put(key, value.toString());
      if (isAttribute) {
        try {
          if (flushed) {
            InsiderLogger.userData.setUserData(parsed);
          } else {
            pendingAttributes.add(parsed);
          }
        } catch (Exception e) {
          Insider.Instance.putException(e);
        }
      } else {
        try {
          if (flushed) {
            InsiderLogger.userData.setCustomUserData(parsed);
          } else {
            pendingTags.add(parsed);
          }
        } catch (Exception e) {
          Insider.Instance.putException(e);
        }
      }
    } catch (Exception e) {
      Insider.Instance.putException(e);
    }
  }

  public void tagEvent(String eventName, Map<String, Object> value) {
    try {
      if (!enabled) {
        return;
      }
      HashMap<String, String> parsed = new HashMap<>();
      for (String key : value.keySet()) {
        Object f = value.get(key);
        // Only a String[] is joined with ApiClient.joinStrings; other arrays and lists go through
        // String.valueOf. A null value throws, dropping the whole event.
        String cls = f.getClass().getSimpleName();
        if (cls.equals("String[]")) {
          String[] arr = (String[]) f;
          parsed.put(key, ApiClient.joinStrings(arr));
        } else {
          parsed.put(key, String.valueOf(f));
        }
      }
      if (!flushed) {
        PendingEvent evt = new PendingEvent(eventName, parsed, 1, 0);
        pendingProductEvents.add(evt);
      } else {
        InsiderLogger.getInstance().recordEvent(eventName, parsed, 1, 0.0);
      }
    } catch (Exception e) {
      Insider.Instance.putException(e);
    }
  }

  public void reset() {
    try {
      // Logger data is cleared only if it could have received any, that is when enabled and
      // flushed.
      if (enabled && flushed) {
        InsiderLogger.getInstance();
        InsiderLogger.userData.clear();
      }
      enabled = true;
      flushed = false;
      pendingProductEvents = new ArrayList<>();
      pendingTags = new ArrayList<>();
      pendingAttributes = new ArrayList<>();
    } catch (Exception e) {
      Insider.Instance.putException(e);
    }
  }

  /**
   * Unknown keys pass through unchanged, e.g. city stays city.
   */
  public final String mapAttributeKey(String key) {
    switch (key) {
      case "na":
        return "name";
      case "su":
        return "surname";
      case "bi":
        return "byear";
      case "ge":
        return "gender";
      case "pn":
        return "phone";
      case "em":
        return "email";
      case "ag":
        return "age";
      case "eo":
        return "email_optin";
      case "la":
        return "language";
      case "mls":
        return "login_status";
      case "so":
        return "sms_optin";
      case "tid":
        return "twitter_id";
      case "uuid":
        return "unique_user_id";
      case "fid":
        return "facebook_id";
      default:
        return key;
    }
  }
}
