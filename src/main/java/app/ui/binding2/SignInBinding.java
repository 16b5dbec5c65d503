/*
 * Exposes a sign-in screen's views under a LinearLayout root: a logo, an SDK LoginButton, a title
 * and subtitle, email and password rows, one email input, a form layout, forgot and footer texts
 * and a social row. Only the constructor sets the fields, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;

public final class SignInBinding implements ViewBinding {
	public final LinearLayout root;

	public final ImageView logo;

	public final LoginButton facebookButton;

	public final TextView titleText;

	public final RelativeLayout emailRow;

	public final RelativeLayout passwordRow;

	public final RelativeLayout headerRow;

	public final TextView subtitle;

	public final TextInputEditText emailInput;

	public final LinearLayout formLayout;

	public final TextView forgotText;

	public final LinearLayout socialRow;

	public final TextView footerText;

	/**
	 * Thirteen arguments are stored by position with no lookup or null check; several share a
	 * type, so the argument order decides which view each field holds.
	 */
	public SignInBinding(LinearLayout rootView, ImageView logo, LoginButton facebookButton,
			TextView titleText, RelativeLayout emailRow, RelativeLayout passwordRow,
			RelativeLayout headerRow, TextView subtitle, TextInputEditText emailInput,
			LinearLayout formLayout, TextView forgotText, LinearLayout socialRow,
			TextView footerText) {
		this.root = rootView;
		this.logo = logo;
		this.facebookButton = facebookButton;
		this.titleText = titleText;
		this.emailRow = emailRow;
		this.passwordRow = passwordRow;
		this.headerRow = headerRow;
		this.subtitle = subtitle;
		this.emailInput = emailInput;
		this.formLayout = formLayout;
		this.forgotText = forgotText;
		this.socialRow = socialRow;
		this.footerText = footerText;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
