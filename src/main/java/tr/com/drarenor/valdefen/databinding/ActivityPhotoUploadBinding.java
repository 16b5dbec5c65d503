/*
 * Gives typed access to the photo upload layout: inflate builds the view tree, and bind finds four
 * child views by id and wraps them with the root in a final object. The views are a RecyclerView,
 * a Button, a NestedScrollView and a TextView. Callers then read the public fields and never call
 * findViewById again. The root must be a LinearLayout and every id must resolve, or bind throws
 * before any instance exists.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_photo_upload (activity photo upload): its root and the views the callers use.
 */
public final class ActivityPhotoUploadBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it receives to LinearLayout, so a root of another
     * type fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView photoUploadRcv;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final NestedScrollView nestedSv;

    @NonNull
    public final TextView uploadStateTv;

    private ActivityPhotoUploadBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView photoUploadRcv, @NonNull Button cancelBtn, @NonNull NestedScrollView nestedSv, @NonNull TextView uploadStateTv) {
        this.rootView = rootView;
        this.photoUploadRcv = photoUploadRcv;
        this.cancelBtn = cancelBtn;
        this.nestedSv = nestedSv;
        this.uploadStateTv = uploadStateTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false leaves the root detached, with no layout params taken from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoUploadBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added by hand, because inflate with attach true
        // returns the parent rather than the new root, and bind needs the root. When
        // attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_photo_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityPhotoUploadBinding bind(@NonNull View rootView) {
        int id;
        // id is set just before each lookup, so after any break it still holds the id that came
        // back null.
        missingId: {
            id = R.id.photoUploadRcv;
            RecyclerView photoUploadRcv = rootView.findViewById(id);
            if (photoUploadRcv == null) {
                break missingId;
            }

            id = R.id.cancelBtn;
            Button cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.nestedSv;
            NestedScrollView nestedSv = rootView.findViewById(id);
            if (nestedSv == null) {
                break missingId;
            }

            id = R.id.uploadStateTv;
            TextView uploadStateTv = rootView.findViewById(id);
            if (uploadStateTv == null) {
                break missingId;
            }

            return new ActivityPhotoUploadBinding((LinearLayout) rootView, photoUploadRcv, cancelBtn, nestedSv, uploadStateTv);
        }
        // getResourceName turns the int id into a readable package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
