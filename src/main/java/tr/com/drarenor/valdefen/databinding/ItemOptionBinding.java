/*
 * Keeps the LinearLayout root of one inflated layout together with a TextView, an ImageView and a
 * plain View found beneath it. Callers either inflate the layout, which then runs bind, or pass an
 * existing tree straight to bind. In both cases bind looks up the three ids in a fixed order and
 * either returns a complete instance or throws. The fields are public and final, so callers read
 * them directly.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_option (item option): its root and the views the callers use.
 */
public final class ItemOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView optionName;

    @NonNull
    public final ImageView optionImage;

    /**
     * Typed only as View, so bind accepts a view of any class carrying this id.
     */
    @NonNull
    public final View contentLayout;

    private ItemOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView optionName, @NonNull ImageView optionImage, @NonNull View contentLayout) {
        this.rootView = rootView;
        this.optionName = optionName;
        this.optionImage = optionImage;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root's layout attributes from the XML are not turned
        // into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand below because inflate with attach true would return the
        // parent, not the layout's root, and bind needs the root. A null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.item_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id keeps the last id tried, so a break leaves the first missing one in it. For
            // example, if optionName and optionImage are found but contentLayout is not, the
            // message names contentLayout.
            id = R.id.optionName;
            TextView optionName = rootView.findViewById(id);
            if (optionName == null) {
                break missingId;
            }

            id = R.id.optionImage;
            ImageView optionImage = rootView.findViewById(id);
            if (optionImage == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            View contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            // Reached only when all three lookups are non-null; the cast fails if the given root
            // is not a LinearLayout.
            return new ItemOptionBinding((LinearLayout) rootView, optionName, optionImage, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
