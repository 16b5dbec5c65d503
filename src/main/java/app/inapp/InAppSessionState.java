/*
 * Static, process-wide holders for session parameters and the session and retry counts.
 */
package app.inapp;

import org.json.JSONObject;

public class InAppSessionState {
  
  public static JSONObject sessionParams;
  public static int sessionCount;
  public static int retryCount;
  
}
