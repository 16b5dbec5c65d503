/*
 * Holds a ConstraintLayout root with a RecyclerView, title and subtitle TextViews, an ImageView
 * and two RelativeLayouts, container and footer; the constructor stores them in final fields and
 * getRoot returns the root. Its fields match ChatListBinding and RecyclerTextBinding one for one,
 * but the types are unrelated, so one cannot be passed where another is expected.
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

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final RelativeLayout footer;

    /**
     * title comes before image and container before recycler; two TextViews and two
     * RelativeLayouts mean misplaced arguments still compile.
     */
    public RecyclerListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
                                @NonNull ImageView image, @NonNull RelativeLayout container,
                                @NonNull RecyclerView recycler, @NonNull TextView subtitle,
                                @NonNull RelativeLayout footer) {
        this.rootView = rootView;
        this.title = title;
        this.image = image;
        this.container = container;
        this.recycler = recycler;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
