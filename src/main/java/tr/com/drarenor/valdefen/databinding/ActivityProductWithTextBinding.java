/*
 * Wraps the product-with-text layout: inflate creates the tree, and bind finds thirteen child
 * views and keeps them with the LinearLayout root in public final fields. The views are three
 * RecyclerViews, an ImageView, an EditText, four TextViews, two Buttons and two views typed only
 * as View. Lookups run in declaration order, and the first missing id aborts with a
 * NullPointerException naming it, so any instance callers hold is fully populated.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_product_with_text (activity product with text): its root and the views the callers use.
 */
public final class ActivityProductWithTextBinding implements ViewBinding {
    /**
     * bind casts the view it receives to LinearLayout, so the layout must have that root type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * productColorRcv, emojiRcv and textColorsRcv share a type, so their order in the constructor
     * call must not be changed. A swap would compile but bind the wrong list.
     */
    @NonNull
    public final RecyclerView productColorRcv;

    @NonNull
    public final RecyclerView emojiRcv;

    @NonNull
    public final RecyclerView textColorsRcv;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final TextView productColorTv;

    /**
     * Declared as EditText, so the view with this id must be an EditText or a subclass, or the
     * lookup throws ClassCastException.
     */
    @NonNull
    public final EditText textInput;

    /**
     * Held as a plain View, so any widget class with this id is accepted. Callers get only View
     * methods without a cast.
     */
    @NonNull
    public final View infoLayout;

    @NonNull
    public final TextView emojiTitle;

    @NonNull
    public final TextView customizationTitle;

    /**
     * Like infoLayout, this is typed as View, so its concrete class is not checked here.
     */
    @NonNull
    public final View customizationInput;

    @NonNull
    public final TextView textColorTv;

    @NonNull
    public final Button continueBtn;

    @NonNull
    public final Button backBtn;

    /**
     * The constructor is private, so instances come only from bind, which has null-checked every
     * argument.
     */
    private ActivityProductWithTextBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView productColorRcv, @NonNull RecyclerView emojiRcv, @NonNull RecyclerView textColorsRcv, @NonNull ImageView productImage, @NonNull TextView productColorTv, @NonNull EditText textInput, @NonNull View infoLayout, @NonNull TextView emojiTitle, @NonNull TextView customizationTitle, @NonNull View customizationInput, @NonNull TextView textColorTv, @NonNull Button continueBtn, @NonNull Button backBtn) {
        this.rootView = rootView;
        this.productColorRcv = productColorRcv;
        this.emojiRcv = emojiRcv;
        this.textColorsRcv = textColorsRcv;
        this.productImage = productImage;
        this.productColorTv = productColorTv;
        this.textInput = textInput;
        this.infoLayout = infoLayout;
        this.emojiTitle = emojiTitle;
        this.customizationTitle = customizationTitle;
        this.customizationInput = customizationInput;
        this.textColorTv = textColorTv;
        this.continueBtn = continueBtn;
        this.backBtn = backBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductWithTextBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach leaves the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductWithTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and added by hand, so bind always sees the inflated
        // root, never the parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_product_with_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityProductWithTextBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves it naming the view that was not found.
        missingId: {
            id = R.id.productColorRcv;
            RecyclerView productColorRcv = rootView.findViewById(id);
            if (productColorRcv == null) {
                break missingId;
            }

            id = R.id.emojiRcv;
            RecyclerView emojiRcv = rootView.findViewById(id);
            if (emojiRcv == null) {
                break missingId;
            }

            id = R.id.textColorsRcv;
            RecyclerView textColorsRcv = rootView.findViewById(id);
            if (textColorsRcv == null) {
                break missingId;
            }

            id = R.id.productImage;
            ImageView productImage = rootView.findViewById(id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.productColorTv;
            TextView productColorTv = rootView.findViewById(id);
            if (productColorTv == null) {
                break missingId;
            }

            // The generic findViewById casts to EditText here. A wrong widget type fails with
            // ClassCastException, not with the missing-id exception.
            id = R.id.textInput;
            EditText textInput = rootView.findViewById(id);
            if (textInput == null) {
                break missingId;
            }

            id = R.id.infoLayout;
            View infoLayout = rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.emojiTitle;
            TextView emojiTitle = rootView.findViewById(id);
            if (emojiTitle == null) {
                break missingId;
            }

            id = R.id.customizationTitle;
            TextView customizationTitle = rootView.findViewById(id);
            if (customizationTitle == null) {
                break missingId;
            }

            id = R.id.customizationInput;
            View customizationInput = rootView.findViewById(id);
            if (customizationInput == null) {
                break missingId;
            }

            id = R.id.textColorTv;
            TextView textColorTv = rootView.findViewById(id);
            if (textColorTv == null) {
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

            // The thirteen views are passed in the constructor's parameter order. The TextView and
            // Button arguments are interchangeable to the compiler, so this order must be kept by
            // hand.
            return new ActivityProductWithTextBinding((LinearLayout) rootView, productColorRcv, emojiRcv, textColorsRcv, productImage, productColorTv, textInput, infoLayout, emojiTitle, customizationTitle, customizationInput, textColorTv, continueBtn, backBtn);
        }
        // For example, if only textColorTv is absent, the first ten lookups succeed and the
        // message names R.id.textColorTv as package:id/textColorTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
