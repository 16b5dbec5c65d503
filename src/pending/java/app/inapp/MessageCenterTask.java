/*
 * Runnable that fetches message center entries by sending params to the endpoint that
 * ApiClient.resolveEndpoint picks from the three preference keys. It hands the parsed array to
 * data.loadMessageCenterData and then logs the raw response. Any failure, including a response
 * that is not a JSON array, is reported through putException, and then nothing is loaded or
 * logged.
 */
package app.inapp;

import app.common.view.util.ViewUtils;

import com.useinsider.insider.Insider;
import com.useinsider.insider.MessageCenterData;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageCenterTask implements Runnable {
    public final InsiderContext sdk;
    public final JSONObject     params;
    public final MessageCenterData data;

    public MessageCenterTask(InsiderContext sdk, JSONObject params, MessageCenterData data) {
        this.sdk = sdk;
        this.params = params;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            String url = ApiClient.resolveEndpoint(sdk.context,
                    "insider_custom_endpoint",
                    "insider_custom_message_center",
                    "insider_message_center");
            String response = ApiClient.send(url, params, sdk.context, false, RequestType.MESSAGE_CENTER);
            // A null or empty response becomes "[]", so loadMessageCenterData still runs, with an
            // empty array.
            if (response == null || response.length() == 0) response = "[]";
            JSONArray responseArray = new JSONArray(response);
            data.loadMessageCenterData(responseArray);
            ViewUtils.log(InappCallbackTypes.getMessageCenterDataResponse, 4, response);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
