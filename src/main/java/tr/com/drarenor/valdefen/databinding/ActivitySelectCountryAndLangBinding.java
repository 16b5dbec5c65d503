/*
 * Gives typed access to the country-and-language screen: two text views, a Spinner, two buttons,
 * two images and two RelativeLayout rows under a LinearLayout root. Both inflate overloads end in
 * bind, which looks the nine views up in field order and calls the private constructor only if all
 * of them were found. It holds references only, and no data is bound here.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_select_country_and_lang (activity select country and lang): its root and the views the callers use.
 */
public final class ActivitySelectCountryAndLangBinding implements ViewBinding {
    /**
     * The layout's root element, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView langTv;

    @NonNull
    public final Spinner langSpinner;

    @NonNull
    public final TextView countryTv;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final ImageView iconIV;

    @NonNull
    public final ImageView profileIV;

    @NonNull
    public final RelativeLayout selectCountryRl;

    @NonNull
    public final RelativeLayout selectLangRl;

    /**
     * Private so that every instance is built by bind with all nine views present. The same-typed
     * parameters come in pairs (two TextViews, Buttons, ImageViews and RelativeLayouts), so a
     * swapped argument in bind would still compile but bind the wrong view.
     */
    private ActivitySelectCountryAndLangBinding(@NonNull LinearLayout rootView, @NonNull TextView langTv, @NonNull Spinner langSpinner, @NonNull TextView countryTv, @NonNull Button okBtn, @NonNull Button backBtn, @NonNull ImageView iconIV, @NonNull ImageView profileIV, @NonNull RelativeLayout selectCountryRl, @NonNull RelativeLayout selectLangRl) {
        this.rootView = rootView;
        this.langTv = langTv;
        this.langSpinner = langSpinner;
        this.countryTv = countryTv;
        this.okBtn = okBtn;
        this.backBtn = backBtn;
        this.iconIV = iconIV;
        this.profileIV = profileIV;
        this.selectCountryRl = selectCountryRl;
        this.selectLangRl = selectLangRl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectCountryAndLangBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectCountryAndLangBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; attaching is left to addView.
        View root = inflater.inflate(R.layout.activity_select_country_and_lang, parent, false);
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
    public static ActivitySelectCountryAndLangBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id left on that view, so the throw after the block
        // names the first missing one in this order; for example, if both okBtn and iconIV were
        // absent, the message names okBtn.
        missingId: {
            id = R.id.langTv;
            TextView langTv = rootView.findViewById(id);
            if (langTv == null) {
                break missingId;
            }

            id = R.id.langSpinner;
            Spinner langSpinner = rootView.findViewById(id);
            if (langSpinner == null) {
                break missingId;
            }

            id = R.id.countryTv;
            TextView countryTv = rootView.findViewById(id);
            if (countryTv == null) {
                break missingId;
            }

            id = R.id.okBtn;
            Button okBtn = rootView.findViewById(id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.iconIV;
            ImageView iconIV = rootView.findViewById(id);
            if (iconIV == null) {
                break missingId;
            }

            id = R.id.profileIV;
            ImageView profileIV = rootView.findViewById(id);
            if (profileIV == null) {
                break missingId;
            }

            id = R.id.selectCountryRl;
            RelativeLayout selectCountryRl = rootView.findViewById(id);
            if (selectCountryRl == null) {
                break missingId;
            }

            id = R.id.selectLangRl;
            RelativeLayout selectLangRl = rootView.findViewById(id);
            if (selectLangRl == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root element is not a LinearLayout.
            return new ActivitySelectCountryAndLangBinding((LinearLayout) rootView, langTv, langSpinner, countryTv, okBtn, backBtn, iconIV, profileIV, selectCountryRl, selectLangRl);
        }
        // getResourceName gives the package, type and entry name of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
