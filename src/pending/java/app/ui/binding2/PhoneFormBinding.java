package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.valdefen.android.ui.common.components.phonefield.PhoneInputLayout;

/**
 * Binding for a form with name, email, password, address, city, district and zip inputs and a
 * PhoneInputLayout.
 */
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
	 * Many parameters share the type TextInputEditText, so a wrong argument order compiles and
	 * silently swaps fields.
	 */
	public PhoneFormBinding(ConstraintLayout rootView, TextInputEditText nameInput,
			ImageView logo, TextInputEditText emailInput, TextInputEditText passwordInput,
			RelativeLayout phoneRow, TextInputEditText addressInput,
			TextInputEditText cityInput, TextInputEditText districtInput,
			PhoneInputLayout phoneField, TextInputEditText zipInput,
			RelativeLayout buttonRow) {
		// Each field is assigned once; there is no validation of the passed views.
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
}
