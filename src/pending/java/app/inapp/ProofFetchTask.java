/*
 * Fetches social proof off the main thread. It builds the user info JSON, merges the caller's
 * params over it and posts it to the resolved proof endpoint as a PROOF request. Back on the main
 * thread, the parsed reply goes to the callback.
 */
package app.inapp;

import android.app.Activity;
import android.os.AsyncTask;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderUser;

import java.util.Iterator;

import org.json.JSONObject;

public final class ProofFetchTask extends AsyncTask<Void, Void, String> {
  
  public final InsiderUser user;
  public final JSONObject params;
  public final Activity activity;
  public final ProofResponseCallback callback;
  
  public ProofFetchTask(Activity activity, InsiderUser user, JSONObject params,
      ProofResponseCallback callback) {
    this.activity = activity;
    this.user = user;
    this.params = params;
    this.callback = callback;
  }
  
  @Override
  public String doInBackground(Void... voids) {
    String proofEndpoint = ApiClient.getResolvedString(activity,
        "insider_custom_endpoint",
        "insider_custom_proof_view",
        "insider_proof_view");
    String proof = null;
    try {
      JSONObject userInfo = ApiClient.getUserInfoJson(activity, false, user);
      // A key present in both keeps the params value. If merging fails partway, keys merged so far
      // stay and the request is still sent.
      JSONObject p = params;
      try {
        Iterator<String> iterator = p.keys();
        while (iterator.hasNext()) {
          String k = iterator.next().toString();
          Object v = p.get(k);
          userInfo.put(k, v);
        }
      } catch (Exception e) {
        Insider.Instance.putException(e);
      }
      proof = ApiClient.sendHttpRequest(proofEndpoint, userInfo, activity, false, RequestType.PROOF);
    } catch (Exception e) {
      Insider.Instance.putException(e);
    }
    return proof;
  }
  
  @Override
  public void onPostExecute(String param) {
    JSONObject object;
    try {
      // An unparsable reply, whether parsing returns null or throws, ends here without calling the
      // handler.
      object = ApiClient.parseJsonOrNull(param);
      if (object == null) {
        return;
      }
    } catch (Exception e) {
      Insider.Instance.putException(e);
      return;
    }
    // The callback must be a SocialProofResponseHandler. This cast sits outside any try, so
    // another type throws on the main thread.
    SocialProofResponseHandler handler = (SocialProofResponseHandler) callback;
    try {
      handler.handleResponse(object);
    } catch (Exception e) {
      Insider.Instance.putException(e);
    }
  }
}
