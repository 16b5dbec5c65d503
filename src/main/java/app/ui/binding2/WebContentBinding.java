/*
 * Holds a LinearLayout root with an icon, a WebView, a title TextView and a bottom RelativeLayout.
 * The constructor stores the references unchecked, so the caller supplies the views and loads
 * content through webView.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class WebContentBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView iconImage;

    /**
     * A platform WebView, which shows nothing until content is loaded into it through this field.
     */
    public final WebView webView;

    public final TextView titleText;

    public final RelativeLayout bottomLayout;

    public WebContentBinding(
        final LinearLayout rootView,
        final ImageView iconImage,
        final WebView webView,
        final TextView titleText,
        final RelativeLayout bottomLayout
    ) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.webView = webView;
        this.titleText = titleText;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
