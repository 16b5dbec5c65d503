/*
 * Ties the views of the strips-preview layout to typed fields so callers reach the photo list, the
 * size label and the two buttons without looking them up again. Either inflate overload builds the
 * view tree and passes its root to bind. bind finds each view once and hands them all to the
 * private constructor. A caller holding an already inflated tree can call bind directly. The
 * fields are final and set only in the constructor, so a binding always refers to the one tree it
 * was built from.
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
 * Binding for R.layout.activity_strips_preview (activity strips preview): its root and the views the callers use.
 */
public final class ActivityStripsPreviewBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to LinearLayout, so a layout whose root is
     * another type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView photoListRv;

    @NonNull
    public final TextView photoSizeTv;

    @NonNull
    public final Button continueBtn;

    @NonNull
    public final Button backBtn;

    private ActivityStripsPreviewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView photoListRv, @NonNull TextView photoSizeTv, @NonNull Button continueBtn, @NonNull Button backBtn) {
        this.rootView = rootView;
        this.photoListRv = photoListRv;
        this.photoSizeTv = photoSizeTv;
        this.continueBtn = continueBtn;
        this.backBtn = backBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStripsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root gets no layout params from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStripsPreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the returned view the layout's own root rather than the parent,
        // which bind needs; attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_strips_preview, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityStripsPreviewBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was not
        // found.
        int id;
        // A break from this block skips the constructor call and falls through to the error below;
        // lookups run in order, so only the first missing id is reported.
        missingId: {
            id = R.id.photoListRv;
            RecyclerView photoListRv = rootView.findViewById(id);
            if (photoListRv == null) {
                break missingId;
            }

            id = R.id.photoSizeTv;
            TextView photoSizeTv = rootView.findViewById(id);
            if (photoSizeTv == null) {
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

            // Reached only when all four lookups found a view.
            return new ActivityStripsPreviewBinding((LinearLayout) rootView, photoListRv, photoSizeTv, continueBtn, backBtn);
        }
        // getResourceName gives the id's full package:type/entry name, so the message points at
        // the layout entry rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
