/*
 * Binds the three clickable areas cropClick, magicClick and resetClick of an edit menu dialog to
 * fields typed as plain View, so any view type in the layout can fill them. bind looks each one up
 * under the root and hands them to the private constructor. The inflate overloads only inflate the
 * layout and delegate to bind. The root is kept private and exposed through getRoot.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.fragment_edit_menu_dialog (fragment edit menu dialog): its root and the views the callers use.
 */
public final class FragmentEditMenuDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as View, so callers get only generic View methods such as setting click listeners, and
     * the lookup succeeds whatever widget carries this id.
     */
    @NonNull
    public final View cropClick;

    @NonNull
    public final View magicClick;

    @NonNull
    public final View resetClick;

    private FragmentEditMenuDialogBinding(@NonNull LinearLayout rootView, @NonNull View cropClick, @NonNull View magicClick, @NonNull View resetClick) {
        this.rootView = rootView;
        this.cropClick = cropClick;
        this.magicClick = magicClick;
        this.resetClick = resetClick;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEditMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEditMenuDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching keeps the return value the layout root for bind; a given
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_edit_menu_dialog, parent, false);
        // A true flag with a null parent makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static FragmentEditMenuDialogBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks here and skips the constructor, so the binding is built only when
        // cropClick, magicClick and resetClick are all present.
        missingId: {
            id = R.id.cropClick;
            View cropClick = rootView.findViewById(id);
            if (cropClick == null) {
                break missingId;
            }

            id = R.id.magicClick;
            View magicClick = rootView.findViewById(id);
            if (magicClick == null) {
                break missingId;
            }

            id = R.id.resetClick;
            View resetClick = rootView.findViewById(id);
            if (resetClick == null) {
                break missingId;
            }

            return new FragmentEditMenuDialogBinding((LinearLayout) rootView, cropClick, magicClick, resetClick);
        }
        // id still holds the failed lookup; for example, it is R.id.magicClick when cropClick was
        // found but magicClick was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
