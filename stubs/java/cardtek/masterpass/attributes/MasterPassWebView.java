// Stand-in for the Masterpass card wallet SDK (cardtek.masterpass, a vendor library that is not
// served), written from the app's calls.
package cardtek.masterpass.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The page of the card's 3-D Secure step; the app listens to its page loads. */
public class MasterPassWebView extends WebView {
    private PageLoadListener pageLoadListener;

    public MasterPassWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageLoadCallback(PageLoadListener listener) {
        this.pageLoadListener = listener;
    }
}
