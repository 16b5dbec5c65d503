/*
 * Gives the photo list preview layout typed access to its nine child views plus its LinearLayout
 * root. inflate creates the layout and hands it to bind, which looks each view up in a fixed order
 * and builds the binding only when none is missing; otherwise it throws with the name of the first
 * missing id. The private constructor only stores the references, so every field of an instance is
 * non-null.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_photo_list_preview (activity photo list preview): its root and the views the callers use.
 */
public final class ActivityPhotoListPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView photoListRv;

    @NonNull
    public final LinearLayout colorAndFontLl;

    /**
     * Declared as a plain View, so the lookup accepts whatever class the layout uses under this
     * id.
     */
    @NonNull
    public final View colors;

    @NonNull
    public final RadioGroup colorSelectionGroup;

    @NonNull
    public final RadioGroup fontSelectionRg;

    @NonNull
    public final Button continueBtn;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final NestedScrollView nestedSV;

    @NonNull
    public final TextView photoSizeTv;

    private ActivityPhotoListPreviewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView photoListRv, @NonNull LinearLayout colorAndFontLl, @NonNull View colors, @NonNull RadioGroup colorSelectionGroup, @NonNull RadioGroup fontSelectionRg, @NonNull Button continueBtn, @NonNull Button backBtn, @NonNull NestedScrollView nestedSV, @NonNull TextView photoSizeTv) {
        this.rootView = rootView;
        this.photoListRv = photoListRv;
        this.colorAndFontLl = colorAndFontLl;
        this.colors = colors;
        this.colorSelectionGroup = colorSelectionGroup;
        this.fontSelectionRg = fontSelectionRg;
        this.continueBtn = continueBtn;
        this.backBtn = backBtn;
        this.nestedSV = nestedSV;
        this.photoSizeTv = photoSizeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach; the root's layout_ attributes then have no parent to
     * produce layout parameters.
     */
    @NonNull
    public static ActivityPhotoListPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoListPreviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always false here so the inflater returns the layout's own root; attaching is done
        // separately and needs a non-null parent when requested.
        View root = inflater.inflate(R.layout.activity_photo_list_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityPhotoListPreviewBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it identifies the view that was missing.
        int id;
        missingId: {
            // photoListRv is checked first, so if it is absent the error names it even when later
            // views are missing too.
            id = R.id.photoListRv;
            RecyclerView photoListRv = rootView.findViewById(id);
            if (photoListRv == null) {
                break missingId;
            }

            id = R.id.colorAndFontLl;
            LinearLayout colorAndFontLl = rootView.findViewById(id);
            if (colorAndFontLl == null) {
                break missingId;
            }

            id = R.id.colors;
            // Any view class satisfies this assignment, so only an absent id stops here.
            View colors = rootView.findViewById(id);
            if (colors == null) {
                break missingId;
            }

            id = R.id.colorSelectionGroup;
            RadioGroup colorSelectionGroup = rootView.findViewById(id);
            if (colorSelectionGroup == null) {
                break missingId;
            }

            id = R.id.fontSelectionRg;
            RadioGroup fontSelectionRg = rootView.findViewById(id);
            if (fontSelectionRg == null) {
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

            id = R.id.nestedSV;
            NestedScrollView nestedSV = rootView.findViewById(id);
            if (nestedSV == null) {
                break missingId;
            }

            id = R.id.photoSizeTv;
            TextView photoSizeTv = rootView.findViewById(id);
            if (photoSizeTv == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a root of another class throws a ClassCastException
            // here, after all lookups succeeded.
            return new ActivityPhotoListPreviewBinding((LinearLayout) rootView, photoListRv, colorAndFontLl, colors, colorSelectionGroup, fontSelectionRg, continueBtn, backBtn, nestedSV, photoSizeTv);
        }
        // getResourceName turns the int id into a name of the form package:id/entry, for example
        // one ending in :id/photoSizeTv when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
