/*
 * Saves the referrer extra of a received broadcast in private preferences and reads it back
 * through a static getter.
 */
package insider.core.advertising;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class ReferrerReceiver extends BroadcastReceiver {
    public static String getReferrer(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("referrer", Context.MODE_PRIVATE);
        // Returns null until some broadcast has stored a referrer.
        return prefs.getString("referrer", null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        // A broadcast without the extra keeps any earlier value.
        if (referrer != null) {
            context.getSharedPreferences("referrer", Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply();
        }
    }
}
