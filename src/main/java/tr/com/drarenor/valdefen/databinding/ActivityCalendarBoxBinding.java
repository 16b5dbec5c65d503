/*
 * Holds the calendar box screen's views: a LinearLayout root, a RecyclerView for photos, continue
 * and back buttons, and a text view for the photo size. Both inflate overloads end in bind. bind
 * resolves the four children by id in a fixed order and builds the binding only when all of them
 * are found. Callers then reach the views through the public final fields, and getRoot returns the
 * root for use as the screen's content.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_calendar_box (activity calendar box): its root and the views the callers use.
 */
public final class ActivityCalendarBoxBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView photoListRv;

    @NonNull
    public final Button continueBtn;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final TextView photoSizeTv;

    private ActivityCalendarBoxBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView photoListRv, @NonNull Button continueBtn, @NonNull Button backBtn, @NonNull TextView photoSizeTv) {
        this.rootView = rootView;
        this.photoListRv = photoListRv;
        this.continueBtn = continueBtn;
        this.backBtn = backBtn;
        this.photoSizeTv = photoSizeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCalendarBoxBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCalendarBoxBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The layout is never attached during inflation, so the view returned is the layout root
        // that bind expects. It is added to the parent only when asked, and a null parent with
        // attachToParent true fails there.
        View root = inflater.inflate(R.layout.activity_calendar_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityCalendarBoxBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. If photoListRv and continueBtn are found but
        // backBtn is not, the break leaves id equal to R.id.backBtn, and that is the name the
        // message reports.
        missingId: {
            id = R.id.photoListRv;
            RecyclerView photoListRv = rootView.findViewById(id);
            if (photoListRv == null) {
                break missingId;
            }

            id = R.id.continueBtn;
            Button continueBtn = rootView.findViewById(id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.photoSizeTv;
            TextView photoSizeTv = rootView.findViewById(id);
            if (photoSizeTv == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
            // ClassCastException.
            return new ActivityCalendarBoxBinding((LinearLayout) rootView, photoListRv, continueBtn, backBtn, photoSizeTv);
        }
        // getResourceName turns the numeric id back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
