/*
 * Wraps the profile layout: inflate builds the tree, and bind finds ten child views and stores
 * them with the LinearLayout root in public final fields. The views are three EditTexts, two
 * ImageViews, two Buttons, a RadioGroup and two RadioButtons. Lookups run in declaration order,
 * and binding stops at the first id not found, so a returned object has every view present.
 */
package tr.com.drarenor.valdefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import tr.com.drarenor.valdefen.R;

/**
 * Binding for R.layout.activity_profile (activity profile): its root and the views the callers use.
 */
public final class ActivityProfileBinding implements ViewBinding {
    /**
     * bind casts its argument to LinearLayout, so the layout's top element must be that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * birthdayEt, nameEt and emailEt are all EditText, so their positions in the constructor call
     * must match exactly. A swap would compile but bind the wrong field.
     */
    @NonNull
    public final EditText birthdayEt;

    @NonNull
    public final ImageView iconIV;

    @NonNull
    public final ImageView profileIV;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final EditText nameEt;

    @NonNull
    public final EditText emailEt;

    /**
     * genderRG, femaleRB and maleRB are looked up separately from the root, not through the group.
     * Each must exist somewhere in the tree under its own id.
     */
    @NonNull
    public final RadioGroup genderRG;

    @NonNull
    public final RadioButton femaleRB;

    @NonNull
    public final RadioButton maleRB;

    /**
     * The constructor is private, so only bind creates instances, and only after every lookup has
     * succeeded.
     */
    private ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull EditText birthdayEt, @NonNull ImageView iconIV, @NonNull ImageView profileIV, @NonNull Button backBtn, @NonNull Button okBtn, @NonNull EditText nameEt, @NonNull EditText emailEt, @NonNull RadioGroup genderRG, @NonNull RadioButton femaleRB, @NonNull RadioButton maleRB) {
        this.rootView = rootView;
        this.birthdayEt = birthdayEt;
        this.iconIV = iconIV;
        this.profileIV = profileIV;
        this.backBtn = backBtn;
        this.okBtn = okBtn;
        this.nameEt = nameEt;
        this.emailEt = emailEt;
        this.genderRG = genderRG;
        this.femaleRB = femaleRB;
        this.maleRB = maleRB;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false leaves the root detached, without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated unattached and then added with addView, so bind gets the inflated
        // root. A null parent with attachToParent true throws from addView.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view by id; a missing one throws a NullPointerException naming its id.
     */
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each findViewById, so a break carries the failing id to the message
        // lines after the block.
        missingId: {
            id = R.id.birthdayEt;
            EditText birthdayEt = rootView.findViewById(id);
            if (birthdayEt == null) {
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

            id = R.id.backBtn;
            Button backBtn = rootView.findViewById(id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.okBtn;
            Button okBtn = rootView.findViewById(id);
            if (okBtn == null) {
                break missingId;
            }

            id = R.id.nameEt;
            EditText nameEt = rootView.findViewById(id);
            if (nameEt == null) {
                break missingId;
            }

            id = R.id.emailEt;
            EditText emailEt = rootView.findViewById(id);
            if (emailEt == null) {
                break missingId;
            }

            id = R.id.genderRG;
            RadioGroup genderRG = rootView.findViewById(id);
            if (genderRG == null) {
                break missingId;
            }

            // The RadioButton lookups cast the found view, so a view of another class with this id
            // throws ClassCastException instead of the missing-id exception.
            id = R.id.femaleRB;
            RadioButton femaleRB = rootView.findViewById(id);
            if (femaleRB == null) {
                break missingId;
            }

            id = R.id.maleRB;
            RadioButton maleRB = rootView.findViewById(id);
            if (maleRB == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The paired ImageViews, Buttons
            // and RadioButtons would each compile if swapped.
            return new ActivityProfileBinding((LinearLayout) rootView, birthdayEt, iconIV, profileIV, backBtn, okBtn, nameEt, emailEt, genderRG, femaleRB, maleRB);
        }
        // For example, if maleRB alone is missing, the nine earlier lookups succeed and the
        // message ends with package:id/maleRB.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
