/*
 * Holds the views of a carousel row, a title TextView and a RecyclerView under a LinearLayout
 * root. Both inflate overloads end in bind, which looks up the two children by id and hands them
 * to the private constructor. An instance therefore exists only when every view was found.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_home_adapter_carousel (item home adapter carousel): its root and the views the callers use.
 */
public final class ItemHomeAdapterCarouselBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView carouselTitleTv;

    @NonNull
    public final RecyclerView carouselRcv;

    private ItemHomeAdapterCarouselBinding(@NonNull LinearLayout rootView, @NonNull TextView carouselTitleTv, @NonNull RecyclerView carouselRcv) {
        this.rootView = rootView;
        this.carouselTitleTv = carouselTitleTv;
        this.carouselRcv = carouselRcv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeAdapterCarouselBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeAdapterCarouselBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent supplies layout parameters only; attaching happens through addView when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_home_adapter_carousel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemHomeAdapterCarouselBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so a break makes the message name the first missing
        // view: if carouselTitleTv is found but carouselRcv is not, id is R.id.carouselRcv and the
        // message ends with its resource name.
        int id;
        missingId: {
            id = R.id.carouselTitleTv;
            TextView carouselTitleTv = rootView.findViewById(id);
            if (carouselTitleTv == null) {
                break missingId;
            }

            id = R.id.carouselRcv;
            RecyclerView carouselRcv = rootView.findViewById(id);
            if (carouselRcv == null) {
                break missingId;
            }

            // This cast throws a ClassCastException if the given root is not a LinearLayout.
            return new ItemHomeAdapterCarouselBinding((LinearLayout) rootView, carouselTitleTv, carouselRcv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
