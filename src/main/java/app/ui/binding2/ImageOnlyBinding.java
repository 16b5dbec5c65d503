package app.ui.binding2;

import tr.com.drarenor.valdefen.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose layout is a single ImageView, which is also the root.
 */
public final class ImageOnlyBinding implements ViewBinding {
    @NonNull
    public final ImageView rootView;

    public ImageOnlyBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static ImageOnlyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.item_text_product_emoji and binds it; when attachToParent is true, parent must not be null.
     */
    public static ImageOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_text_product_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view of R.layout.item_text_product_emoji by its id; a missing one throws a NullPointerException
     * naming the id.
     */
    public static ImageOnlyBinding bind(View rootView) {
        return new ImageOnlyBinding((ImageView) rootView);
    }
}
