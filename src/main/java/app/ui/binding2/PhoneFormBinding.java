/*
 * Binds the phone_form layout: a ConstraintLayout root holding text inputs, a logo, a phone input
 * layout and two RelativeLayout rows. The inflate overloads build the tree, attach it to a parent
 * only on request and delegate to bind. bind can also be called on a tree inflated elsewhere. bind
 * finds all eleven children by id in a fixed order and builds the binding. The first missing child
 * stops the search with an exception that names it.
 */
package app.ui.binding2;

import tr.com.drarenor.valdefen.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.valdefen.android.ui.common.components.phonefield.PhoneInputLayout;

public final class PhoneFormBinding implements ViewBinding {
	public final ConstraintLayout root;

	public final TextInputEditText nameInput;

	public final ImageView logo;

	public final TextInputEditText emailInput;

	public final TextInputEditText passwordInput;

	public final RelativeLayout phoneRow;

	public final TextInputEditText addressInput;

	public final TextInputEditText cityInput;

	public final TextInputEditText districtInput;

	public final PhoneInputLayout phoneField;

	public final TextInputEditText zipInput;

	public final RelativeLayout buttonRow;

	/**
	 * Stores each argument with no null check; only bind guarantees that all eleven views are
	 * non-null.
	 */
	public PhoneFormBinding(ConstraintLayout rootView, TextInputEditText nameInput,
			ImageView logo, TextInputEditText emailInput, TextInputEditText passwordInput,
			RelativeLayout phoneRow, TextInputEditText addressInput,
			TextInputEditText cityInput, TextInputEditText districtInput,
			PhoneInputLayout phoneField, TextInputEditText zipInput,
			RelativeLayout buttonRow) {
		this.root = rootView;
		this.nameInput = nameInput;
		this.logo = logo;
		this.emailInput = emailInput;
		this.passwordInput = passwordInput;
		this.phoneRow = phoneRow;
		this.addressInput = addressInput;
		this.cityInput = cityInput;
		this.districtInput = districtInput;
		this.phoneField = phoneField;
		this.zipInput = zipInput;
		this.buttonRow = buttonRow;
	}

	@Override
	public View getRoot() {
		return root;
	}

    /**
     * Passes a null parent with attachToParent false, so addView is never reached and the null
     * parent is never used; the root is inflated without parent-derived layout params.
     */
    public static PhoneFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.phone_form and binds it; when attachToParent is true, parent must not be null.
     */
    public static PhoneFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the layout's own root, which bind then
        // casts; attaching is left to the explicit addView.
        View root = inflater.inflate(R.layout.phone_form, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws, parent already contains the
            // new view.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view of R.layout.phone_form by its id; a missing one throws a NullPointerException
     * naming the id.
     */
    public static PhoneFormBinding bind(View rootView) {
        int id;
        // id is reassigned before every lookup, so at any break it still holds the id whose lookup
        // returned null. Example: nameInput, logo and emailInput are found but passwordInput is
        // not; id is R.id.passwordInput, the seven later lookups never run, and that resource is
        // reported. Leaving the block other than by break means every view was found and the
        // return has run.
        missingId: {
            id = R.id.nameInput;
            TextInputEditText nameInput = rootView.findViewById(id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.emailInput;
            TextInputEditText emailInput = rootView.findViewById(id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            TextInputEditText passwordInput = rootView.findViewById(id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.phoneRow;
            RelativeLayout phoneRow = rootView.findViewById(id);
            if (phoneRow == null) {
                break missingId;
            }

            id = R.id.addressInput;
            TextInputEditText addressInput = rootView.findViewById(id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.cityInput;
            TextInputEditText cityInput = rootView.findViewById(id);
            if (cityInput == null) {
                break missingId;
            }

            id = R.id.districtInput;
            TextInputEditText districtInput = rootView.findViewById(id);
            if (districtInput == null) {
                break missingId;
            }

            id = R.id.phoneField;
            // Found by the same findViewById as the other children; the generic return is inferred
            // as PhoneInputLayout, and a view of another type under this id throws
            // ClassCastException at this assignment.
            PhoneInputLayout phoneField = rootView.findViewById(id);
            if (phoneField == null) {
                break missingId;
            }

            id = R.id.zipInput;
            TextInputEditText zipInput = rootView.findViewById(id);
            if (zipInput == null) {
                break missingId;
            }

            id = R.id.buttonRow;
            RelativeLayout buttonRow = rootView.findViewById(id);
            if (buttonRow == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the view given to bind is a
            // ConstraintLayout.
            return new PhoneFormBinding((ConstraintLayout) rootView, nameInput, logo, emailInput, passwordInput, phoneRow, addressInput, cityInput, districtInput, phoneField, zipInput, buttonRow);
        }
        // The resource name is in package:type/entry form, so the message points to the exact view
        // that the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
