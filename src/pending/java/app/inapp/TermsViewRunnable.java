/*
 * Shows a terms page over an in-app message. It inflates a layout holding a WebView and a close
 * label, loads the given URL with JavaScript enabled, and adds the view to the container below the
 * status bar. It touches views, so it must run on the UI thread. The close label calls
 * InsiderInappActivity.closeTermsView for the same activity.
 */
package app.inapp;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.useinsider.insider.Insider;
import com.useinsider.insider.InsiderInappActivity;

public class TermsViewRunnable implements Runnable {
    public final InsiderInappActivity activity;
    public final String url;
    public final ViewGroup container;

    public TermsViewRunnable(InsiderInappActivity activity, String url, ViewGroup container) {
        this.activity = activity;
        this.url = url;
        this.container = container;
    }

    @Override
    public void run() {
        try {
            // Inflated without a parent, so its layout params come from the container when it is
            // added below.
            View termsView = LayoutInflater.from(this.activity.context).inflate(LayoutIds.ins_lay_xcv_terms_view, null);

            WebView webView = termsView.findViewById(ViewIds.termsView);
            // A plain WebViewClient keeps link navigation inside this WebView.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(this.url);

            TextView closeTextView = termsView.findViewById(ViewIds.closeView);
            Typeface iconFont = ApiClient.getTypeface(this.activity.context, "insider.ttf");

            closeTextView.setTextSize(18.0F);
            // A single character drawn with the icon font from insider.ttf, not ordinary text.
            closeTextView.setText("\ue802");
            closeTextView.setTypeface(iconFont);
            closeTextView.bringToFront();
            closeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        InsiderInappActivity.closeTermsView(activity);
                    } catch (Exception e) {
                        Insider.Instance.putException(e);
                    }
                }
            });

            this.container.addView(termsView);
            // addView gave the container's default params, so the container must produce
            // FrameLayout params; otherwise this cast throws and the exception is reported.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) termsView.getLayoutParams();
            params.setMargins(
                    0,
                    ApiClient.getStatusBarHeight(this.container),
                    0,
                    0
            );
            termsView.setLayoutParams(params);
        } catch (Exception e) {
            Insider.Instance.putException(e);
        }
    }
}
