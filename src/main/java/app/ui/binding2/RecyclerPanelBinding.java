/*
 * Keeps a ConstraintLayout root with an image, a title, a RecyclerView and two RelativeLayouts,
 * container and panel. Construction only stores the views, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPanelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final RelativeLayout panel;

    /**
     * Unlike the list bindings that take title first, this takes image first and has no subtitle
     * or footer; container and panel share a type, so their order must match.
     */
    public RecyclerPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
                                 @NonNull RelativeLayout container, @NonNull TextView title,
                                 @NonNull RecyclerView recycler, @NonNull RelativeLayout panel) {
        this.rootView = rootView;
        this.image = image;
        this.container = container;
        this.title = title;
        this.recycler = recycler;
        this.panel = panel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
