package app.ui.binding2;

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

}
