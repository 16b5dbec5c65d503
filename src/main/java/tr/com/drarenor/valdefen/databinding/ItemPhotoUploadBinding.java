/*
 * Wraps one inflated item_photo_upload row and keeps direct references to its four child views, so
 * callers do not repeat findViewById calls. Both inflate overloads inflate the layout and pass the
 * root to bind. bind looks each view up once, in a fixed order, and builds the holder. bind also
 * works on a view inflated by other code. All fields are final and set only in the private
 * constructor, so the references stay fixed for the life of the binding.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_photo_upload (item photo upload): its root and the views the callers use.
 */
public final class ItemPhotoUploadBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; kept private so callers reach it only through that
     * method.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ProgressBar invidiualProgress;

    @NonNull
    public final ImageView uploadImage;

    @NonNull
    public final ImageView checkIv;

    /**
     * Private, so instances come only from bind, after it has checked each view for null.
     */
    private ItemPhotoUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView textView, @NonNull ProgressBar invidiualProgress, @NonNull ImageView uploadImage, @NonNull ImageView checkIv) {
        this.rootView = rootView;
        this.textView = textView;
        this.invidiualProgress = invidiualProgress;
        this.uploadImage = uploadImage;
        this.checkIv = checkIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPhotoUploadBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent so the root gets layout params from it, but never attaches it
        // there; attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.item_photo_upload, parent, false);
        // attachToParent true needs a non-null parent, since addView is then called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemPhotoUploadBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. When a lookup fails, the break leaves it naming
        // exactly that view; for example, a missing checkIv leaves id equal to R.id.checkIv.
        int id;
        missingId: {
            id = R.id.textView;
            // findViewById is generic, so a view of another type under this id throws
            // ClassCastException here rather than returning null.
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.invidiualProgress;
            ProgressBar invidiualProgress = rootView.findViewById(id);
            if (invidiualProgress == null) {
                break missingId;
            }

            id = R.id.uploadImage;
            ImageView uploadImage = rootView.findViewById(id);
            if (uploadImage == null) {
                break missingId;
            }

            id = R.id.checkIv;
            ImageView checkIv = rootView.findViewById(id);
            if (checkIv == null) {
                break missingId;
            }

            // The cast requires the root itself to be a LinearLayout; any other root throws
            // ClassCastException.
            return new ItemPhotoUploadBinding((LinearLayout) rootView, textView, invidiualProgress, uploadImage, checkIv);
        }
        // getResourceName yields the full name in package:type/entry form, which goes into the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
