/*
 * Caches the name text, image and price text of an item_search row under its LinearLayout root.
 * Inflation passes through bind, which finds the three views in order and throws naming the first
 * missing one. Otherwise it builds the holder, whose fields stay fixed afterwards.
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
 * Binding for R.layout.item_search (item search): its root and the views the callers use.
 */
public final class ItemSearchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView productNameTv;

    @NonNull
    public final ImageView productImageIv;

    @NonNull
    public final TextView productPriceTv;

    /**
     * Private; instances exist only after bind has found all three views.
     */
    private ItemSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView productNameTv, @NonNull ImageView productImageIv, @NonNull TextView productPriceTv) {
        this.rootView = rootView;
        this.productNameTv = productNameTv;
        this.productImageIv = productImageIv;
        this.productPriceTv = productPriceTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent only informs layout params; addView below attaches the root when asked, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemSearchBinding bind(@NonNull View rootView) {
        // Updated before each lookup so a break leaves it on the failing view, e.g.
        // R.id.productImageIv if the image is absent; productPriceTv is then not searched for.
        int id;
        missingId: {
            id = R.id.productNameTv;
            // The generic findViewById casts to TextView, so another view type under this id
            // throws ClassCastException rather than breaking out.
            TextView productNameTv = rootView.findViewById(id);
            if (productNameTv == null) {
                break missingId;
            }

            id = R.id.productImageIv;
            ImageView productImageIv = rootView.findViewById(id);
            if (productImageIv == null) {
                break missingId;
            }

            id = R.id.productPriceTv;
            TextView productPriceTv = rootView.findViewById(id);
            if (productPriceTv == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root throws ClassCastException.
            return new ItemSearchBinding((LinearLayout) rootView, productNameTv, productImageIv, productPriceTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
