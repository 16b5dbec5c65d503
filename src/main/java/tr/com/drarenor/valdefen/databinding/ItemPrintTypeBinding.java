/*
 * Binds an item_print_type row. It finds three text views, an image view and a content container
 * under a LinearLayout root and keeps them as final fields. Both inflate overloads end in bind,
 * which checks the five ids in a fixed order and stops at the first one missing. The error message
 * therefore names the earliest absent view in that order. Callers then fill the views through the
 * public fields.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.item_print_type (item print type): its root and the views the callers use.
 */
public final class ItemPrintTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView printName;

    @NonNull
    public final TextView printShortDesc;

    @NonNull
    public final TextView printLongDesc;

    /**
     * Typed as plain View, so any view type under this id is accepted without a cast failure.
     */
    @NonNull
    public final View contentLayout;

    @NonNull
    public final ImageView printImage;

    /**
     * Private; only bind creates instances, after each of the five views has been found.
     */
    private ItemPrintTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView printName, @NonNull TextView printShortDesc, @NonNull TextView printLongDesc, @NonNull View contentLayout, @NonNull ImageView printImage) {
        this.rootView = rootView;
        this.printName = printName;
        this.printShortDesc = printShortDesc;
        this.printLongDesc = printLongDesc;
        this.contentLayout = contentLayout;
        this.printImage = printImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPrintTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPrintTypeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated against parent only for its layout params; addView below attaches it when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_print_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ItemPrintTypeBinding bind(@NonNull View rootView) {
        // Names the view being looked up, and after a break identifies the one that was null. For
        // example, with printName and printShortDesc present but printLongDesc absent, id is
        // R.id.printLongDesc and printImage is never looked up.
        int id;
        missingId: {
            id = R.id.printName;
            // The generic findViewById casts to the declared type, so a wrong view type under this
            // id throws ClassCastException here.
            TextView printName = rootView.findViewById(id);
            if (printName == null) {
                break missingId;
            }

            id = R.id.printShortDesc;
            TextView printShortDesc = rootView.findViewById(id);
            if (printShortDesc == null) {
                break missingId;
            }

            id = R.id.printLongDesc;
            TextView printLongDesc = rootView.findViewById(id);
            if (printLongDesc == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            View contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.printImage;
            ImageView printImage = rootView.findViewById(id);
            if (printImage == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout or the cast throws ClassCastException.
            return new ItemPrintTypeBinding((LinearLayout) rootView, printName, printShortDesc, printLongDesc, contentLayout, printImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
