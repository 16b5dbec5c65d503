/*
 * Holds the LinearLayout root of one inflated layout and the single ImageView found beneath it.
 * Both inflate overloads end in bind, and bind is also public for a view tree built elsewhere, so
 * every instance comes from that one lookup path. The fields are final and never change once set.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_obva_van_preview (item obva van preview): its root and the views the callers use.
 */
public final class ItemObvaVanPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageIv;

    /**
     * Private, so bind is the only caller, and it calls this only after the lookup has returned
     * non-null.
     */
    private ItemObvaVanPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageIv) {
        this.rootView = rootView;
        this.imageIv = imageIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemObvaVanPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build layout params from, so the root's
        // layout attributes in the XML are dropped until a caller adds the view somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemObvaVanPreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false keeps root as the layout's own root, because the
        // inflater returns the parent instead when it attaches. The parent still supplies layout
        // params, and attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.item_obva_van_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemObvaVanPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageIv;
            ImageView imageIv = rootView.findViewById(id);
            if (imageIv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the supplied root is not a LinearLayout; the
            // id lookup does not check the root's class.
            return new ItemObvaVanPreviewBinding((LinearLayout) rootView, imageIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
