/*
 * Runnable that sends the session stop request with params to the endpoint resolved from the stop
 * preference keys. Only when exceptionLog has entries does it post that log to the error-log
 * endpoint. An exception in the stop request skips the error log, and any failure is reported
 * through putException.
 */
package app.inapp;

import com.useinsider.insider.Insider;

import org.json.JSONObject;

public class SessionStopTask implements Runnable {
    public final InsiderContext sdk;
    public final JSONObject     params;
    public final JSONObject     exceptionLog;

    public SessionStopTask(InsiderContext sdk, JSONObject params, JSONObject exceptionLog) {
        this.sdk = sdk;
        this.params = params;
        this.exceptionLog = exceptionLog;
    }

    @Override
    public void run() {
        try {
            String stopUrl = ApiClient.resolveEndpoint(sdk.context,
                    "insider_custom_endpoint",
                    "insider_session_custom_stop",
                    "insider_session_stop");
            ApiClient.send(stopUrl, params, sdk.context, true, RequestType.STOP);

            if (exceptionLog.length() == 0) return;
            ApiClient.send(ApiClient.getErrorEndpoint(sdk.context, "insider_error_log"),
                    exceptionLog, sdk.context, false, RequestType.EXCEPTION);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
