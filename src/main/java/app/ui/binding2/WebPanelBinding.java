/*
 * Holds a LinearLayout root with a WebView, a title TextView and a RelativeLayout; the constructor
 * stores them and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout container;

    /**
     * The WebView is kept as given; this class sets no settings or content on it.
     */
    public WebPanelBinding(@NonNull LinearLayout rootView, @NonNull WebView webView,
                            @NonNull TextView title, @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.webView = webView;
        this.title = title;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
