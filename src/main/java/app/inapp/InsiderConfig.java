/*
 * Global mutable settings kept in static fields: app and push tokens, platform tag, feature
 * switches, custom typefaces, an activity class and an initialized flag.
 */
package app.inapp;

import android.graphics.Typeface;

import java.util.ArrayList;

public class InsiderConfig {
  
  public static String sdkVersion = "";
  
  public static String appToken = "";
  /**
   * The other strings start empty or as "native", but the push token starts as null until
   * assigned.
   */
  public static String pushToken = null;
  public static String platform = "native";
  public static boolean inAppEnabled = false;
  public static boolean recommendationEnabled = false;
  public static boolean loggingEnabled = false;
  public static boolean debugEnabled = false;
  public static boolean proofEnabled = false;
  public static boolean geofenceEnabled = false;
  public static Class activityClass;
  public static Typeface regularFont;
  public static Typeface boldFont;
  public static Typeface italicFont;
  
  public static String language = "";
  
  public static boolean initialized = false;

  static {
    new ArrayList<>();
  }
  
}
