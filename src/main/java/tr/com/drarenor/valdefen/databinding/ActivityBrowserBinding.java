/*
 * Holds the views of the browser screen: a LinearLayout root with a back image, a title text and a
 * WebView. A caller gets an instance from inflate, which inflates the layout and passes its root
 * to bind, or calls bind on a root it already has. bind finds each view by id and stops at the
 * first one that is absent. The fields are final and set only in the private constructor, so a
 * binding keeps the same view objects for its whole life.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import java.lang.NullPointerException;
import java.lang.String;
import tr.com.drarenor.valdefen.R;

/**
 * View binding of R.layout.activity_browser.
 */
public final class ActivityBrowserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final TextView titleTV;

    @NonNull
    public final WebView browserWV;

    private ActivityBrowserBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull TextView titleTV, @NonNull WebView browserWV) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.titleTV = titleTV;
        this.browserWV = browserWV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, not the parent, and
        // bind needs that root. Attaching is done by hand below, so a true attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityBrowserBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this one labelled block. Because id still holds the id
        // just tried, the exception names the first missing view in lookup order.
        missingId: {
            id = R.id.backBtn;
            ImageView backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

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

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityBrowserBinding((LinearLayout) rootView, backBtn, titleTV, browserWV);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
