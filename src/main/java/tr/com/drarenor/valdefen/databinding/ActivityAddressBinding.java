/*
 * View binding for the address form. inflate inflates the layout, adds it to a parent when asked
 * and hands the root to bind. bind looks up twelve views in a fixed order and passes them to the
 * private constructor, which stores them in final fields. The phone input is looked up as
 * R.id.phoneField but exposed as the field phone.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.valdefen.android.ui.common.components.phonefield.PhoneInputLayout;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_address (activity address): its root and the views the callers use.
 */
public final class ActivityAddressBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as the layout's LinearLayout root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText countryEt;

    @NonNull
    public final EditText cargoCompanyEt;

    @NonNull
    public final EditText cityEt;

    @NonNull
    public final EditText districtEt;

    @NonNull
    public final EditText hoodName;

    @NonNull
    public final EditText giftNoteEt;

    @NonNull
    public final Button continueBtn;

    @NonNull
    public final Button backBtn;

    /**
     * Holds the view with id R.id.phoneField, which the constructor receives as phoneField.
     */
    @NonNull
    public final PhoneInputLayout phone;

    @NonNull
    public final EditText nameEt;

    @NonNull
    public final EditText addressEt;

    @NonNull
    public final EditText postCodeEt;

    /**
     * The arguments must come in the order bind passes them. Most are EditText, so swapping two
     * would still compile but would wire a field to the wrong view.
     */
    private ActivityAddressBinding(@NonNull LinearLayout rootView, @NonNull EditText countryEt, @NonNull EditText cargoCompanyEt, @NonNull EditText cityEt, @NonNull EditText districtEt, @NonNull EditText hoodName, @NonNull EditText giftNoteEt, @NonNull Button continueBtn, @NonNull Button backBtn, @NonNull PhoneInputLayout phoneField, @NonNull EditText nameEt, @NonNull EditText addressEt, @NonNull EditText postCodeEt) {
        this.rootView = rootView;
        this.countryEt = countryEt;
        this.cargoCompanyEt = cargoCompanyEt;
        this.cityEt = cityEt;
        this.districtEt = districtEt;
        this.hoodName = hoodName;
        this.giftNoteEt = giftNoteEt;
        this.continueBtn = continueBtn;
        this.backBtn = backBtn;
        this.phone = phoneField;
        this.nameEt = nameEt;
        this.addressEt = addressEt;
        this.postCodeEt = postCodeEt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's own layout_ attributes are not turned into LayoutParams,
        // so a caller that adds the root later must supply them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached and added by hand, so the returned view is the layout root
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityAddressBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order and stop at the first miss, so later views are not
        // checked. If both cityEt and nameEt are absent, the message names only cityEt.
        missingId: {
            id = R.id.countryEt;
            EditText countryEt = rootView.findViewById(id);
            if (countryEt == null) {
                break missingId;
            }

            id = R.id.cargoCompanyEt;
            EditText cargoCompanyEt = rootView.findViewById(id);
            if (cargoCompanyEt == null) {
                break missingId;
            }

            id = R.id.cityEt;
            EditText cityEt = rootView.findViewById(id);
            if (cityEt == null) {
                break missingId;
            }

            id = R.id.districtEt;
            EditText districtEt = rootView.findViewById(id);
            if (districtEt == null) {
                break missingId;
            }

            id = R.id.hoodName;
            EditText hoodName = rootView.findViewById(id);
            if (hoodName == null) {
                break missingId;
            }

            id = R.id.giftNoteEt;
            EditText giftNoteEt = rootView.findViewById(id);
            if (giftNoteEt == null) {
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

            // The id is phoneField, not phone, and a miss here reports R.id.phoneField.
            id = R.id.phoneField;
            PhoneInputLayout phoneField = rootView.findViewById(id);
            if (phoneField == null) {
                break missingId;
            }

            id = R.id.nameEt;
            EditText nameEt = rootView.findViewById(id);
            if (nameEt == null) {
                break missingId;
            }

            id = R.id.addressEt;
            EditText addressEt = rootView.findViewById(id);
            if (addressEt == null) {
                break missingId;
            }

            id = R.id.postCodeEt;
            EditText postCodeEt = rootView.findViewById(id);
            if (postCodeEt == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root. The argument order mirrors the constructor's
            // parameters one for one.
            return new ActivityAddressBinding((LinearLayout) rootView, countryEt, cargoCompanyEt, cityEt, districtEt, hoodName, giftNoteEt, continueBtn, backBtn, phoneField, nameEt, addressEt, postCodeEt);
        }
        // id still holds the first view that was not found, turned here into its full resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
