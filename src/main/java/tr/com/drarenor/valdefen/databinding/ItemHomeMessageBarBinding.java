/*
 * Binds a message item whose LinearLayout root holds a TextView, a plain View and an ImageView.
 * bind checks the three ids in a fixed order and builds the binding only when all are found, and
 * both inflate overloads route through it. Callers then reach the views through the public final
 * fields.
 */
package tr.com.drarenor.valdefen.databinding;

import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_home_message_bar (item home message bar): its root and the views the callers use.
 */
public final class ItemHomeMessageBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textTv;

    /**
     * Typed only as View, so a widget of any class under R.id.rootMessage is accepted.
     */
    @NonNull
    public final View rootMessage;

    @NonNull
    public final ImageView image;

    private ItemHomeMessageBarBinding(@NonNull LinearLayout rootView, @NonNull TextView textTv, @NonNull View rootMessage, @NonNull ImageView image) {
        this.rootView = rootView;
        this.textTv = textTv;
        this.rootMessage = rootMessage;
        this.image = image;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeMessageBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeMessageBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent only lends layout parameters here; attaching is done by addView on a true flag,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_message_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemHomeMessageBarBinding bind(@NonNull View rootView) {
        // id tracks the view under test so the error names the first missing one; with textTv
        // present but rootMessage absent, the break leaves id at R.id.rootMessage and image is
        // never looked up.
        int id;
        missingId: {
            id = R.id.textTv;
            TextView textTv = rootView.findViewById(id);
            if (textTv == null) {
                break missingId;
            }

            id = R.id.rootMessage;
            View rootMessage = rootView.findViewById(id);
            if (rootMessage == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            return new ItemHomeMessageBarBinding((LinearLayout) rootView, textTv, rootMessage, image);
        }
        // getResourceName turns the int id into its full resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
