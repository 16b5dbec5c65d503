// Stand-in for the Masterpass card wallet SDK (cardtek.masterpass, a vendor library that is not
// served). No wallet is reached from here: it holds no card, links none and charges none.
package cardtek.masterpass;

import android.content.Context;

public class MasterPassServices {
    private final Context context;
    private final String token;

    public MasterPassServices(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
