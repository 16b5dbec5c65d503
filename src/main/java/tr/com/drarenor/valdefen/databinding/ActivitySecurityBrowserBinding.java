/*
 * Gives typed access to the security-browser screen's LinearLayout root, its title TextView and
 * its WebView. Both inflate overloads end in bind, which finds the two views by id and builds the
 * binding only when both exist. It holds references only and binds no data.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_security_browser (activity security browser): its root and the views the callers use.
 */
public final class ActivitySecurityBrowserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleTV;

    @NonNull
    public final WebView browserWV;

    /**
     * Private so that each instance comes out of bind with both views found.
     */
    private ActivitySecurityBrowserBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTV, @NonNull WebView browserWV) {
        this.rootView = rootView;
        this.titleTV = titleTV;
        this.browserWV = browserWV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySecurityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySecurityBrowserBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; attaching is left to addView.
        View root = inflater.inflate(R.layout.activity_security_browser, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivitySecurityBrowserBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks here with id still set to that view; for example, a missing
        // browserWV reaches the throw with id equal to R.id.browserWV.
        missingId: {
            id = R.id.titleTV;
            TextView titleTV = rootView.findViewById(id);
            if (titleTV == null) {
                break missingId;
            }

            id = R.id.browserWV;
            WebView browserWV = rootView.findViewById(id);
            if (browserWV == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
            return new ActivitySecurityBrowserBinding((LinearLayout) rootView, titleTV, browserWV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
