/*
 * Gives typed access to the storage picker screen: an albumName text, a RecyclerView list, back
 * and continue buttons and a selectedSize text under a LinearLayout root. Both inflate overloads
 * end in bind, which finds the five views in field order and builds the binding only when every
 * one is present. It holds references only and binds no data.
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
 * Binding for R.layout.activity_storage_picker (activity storage picker): its root and the views the callers use.
 */
public final class ActivityStoragePickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView albumName;

    @NonNull
    public final RecyclerView recyclerPickerList;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final Button continueBtn;

    @NonNull
    public final TextView selectedSize;

    /**
     * Private so that instances come from bind. albumName and selectedSize are both TextViews, so
     * swapping them in the call would compile yet bind the wrong view, and the same holds for the
     * two buttons.
     */
    private ActivityStoragePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView albumName, @NonNull RecyclerView recyclerPickerList, @NonNull Button backBtn, @NonNull Button continueBtn, @NonNull TextView selectedSize) {
        this.rootView = rootView;
        this.albumName = albumName;
        this.recyclerPickerList = recyclerPickerList;
        this.backBtn = backBtn;
        this.continueBtn = continueBtn;
        this.selectedSize = selectedSize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStoragePickerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStoragePickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; attaching is left to addView.
        View root = inflater.inflate(R.layout.activity_storage_picker, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityStoragePickerBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id left on that view, so the throw names the first
        // missing one in field order; for example, with albumName present and the list absent, the
        // message names recyclerPickerList.
        missingId: {
            id = R.id.albumName;
            TextView albumName = rootView.findViewById(id);
            if (albumName == null) {
                break missingId;
            }

            id = R.id.recyclerPickerList;
            RecyclerView recyclerPickerList = rootView.findViewById(id);
            if (recyclerPickerList == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.continueBtn;
            Button continueBtn = rootView.findViewById(id);
            if (continueBtn == null) {
                break missingId;
            }

            id = R.id.selectedSize;
            TextView selectedSize = rootView.findViewById(id);
            if (selectedSize == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root element is not a LinearLayout.
            return new ActivityStoragePickerBinding((LinearLayout) rootView, albumName, recyclerPickerList, backBtn, continueBtn, selectedSize);
        }
        // getResourceName turns the numeric id into its package, type and entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
