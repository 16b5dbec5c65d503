/*
 * Gives typed access to the five views of an info dialog layout: icon, title, desc, okBtn and a
 * separate buttonTextTv label. Both inflate overloads create the tree and call bind. bind resolves
 * the views in a fixed order and passes them to the private constructor. A binding is therefore
 * either complete or never created, since a missing view ends bind with an exception before
 * construction.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.fragment_info_dialog (fragment info dialog): its root and the views the callers use.
 */
public final class FragmentInfoDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final TextView buttonTextTv;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView desc;

    /**
     * Typed as ImageView, so callers can set its image without a cast.
     */
    @NonNull
    public final ImageView icon;

    private FragmentInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull Button okBtn, @NonNull TextView buttonTextTv, @NonNull TextView title, @NonNull TextView desc, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.okBtn = okBtn;
        this.buttonTextTv = buttonTextTv;
        this.title = title;
        this.desc = desc;
        this.icon = icon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInfoDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Not attached here so that the inflater returns the layout root bind expects, not the
        // parent.
        View root = inflater.inflate(R.layout.fragment_info_dialog, parent, false);
        // parent may be null only when this flag is false; otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static FragmentInfoDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each of the five lookups sets id before calling findViewById, and the first null result
        // breaks out with that id; for example, a layout lacking both desc and icon reports desc.
        missingId: {
            id = R.id.okBtn;
            Button okBtn = rootView.findViewById(id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.buttonTextTv;
            TextView buttonTextTv = rootView.findViewById(id);
            if (buttonTextTv == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            // Reached only when all five views were found; the root must be a LinearLayout or the
            // cast throws.
            return new FragmentInfoDialogBinding((LinearLayout) rootView, okBtn, buttonTextTv, title, desc, icon);
        }
        // Turns the numeric id into its package:type/entry name so the exception text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
