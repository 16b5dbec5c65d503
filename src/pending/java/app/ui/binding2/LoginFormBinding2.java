package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds direct references to the views of one login form layout; every field is final and set once
 * in the constructor, so a binding never points at a different view later.
 */
public final class LoginFormBinding2 implements ViewBinding {
	public final LinearLayout root;

	public final ImageView logo;

	public final LinearLayout formLayout;

	public final TextInputEditText emailInput;

	public final RelativeLayout emailRow;

	public final LoginButton loginButton;

	public final TextView titleText;

	public final RelativeLayout passwordRow;

	public final View divider;

	public final View separator;

	public final RelativeLayout header;

	public final ImageView avatar;

	public final TextView subtitle;

	public final RelativeLayout footer;

	public final TextInputEditText passwordInput;

	public final LinearLayout buttonBar;

	public final TextView forgotText;

	public final LinearLayout socialRow;

	public final TextInputLayout passwordLayout;

	/**
	 * Arguments are stored as given with no null checks, so the caller must pass views that belong
	 * to the same inflated layout as rootView.
	 */
	public LoginFormBinding2(LinearLayout rootView, ImageView logo, LinearLayout formLayout,
			TextInputEditText emailInput, RelativeLayout emailRow, LoginButton loginButton,
			TextView titleText, RelativeLayout passwordRow, View divider,
			View separator, RelativeLayout header, ImageView avatar,
			TextView subtitle, RelativeLayout footer, TextInputEditText passwordInput,
			LinearLayout buttonBar, TextView forgotText, LinearLayout socialRow,
			TextInputLayout passwordLayout) {
		this.root = rootView;
		this.logo = logo;
		this.formLayout = formLayout;
		this.emailInput = emailInput;
		this.emailRow = emailRow;
		this.loginButton = loginButton;
		this.titleText = titleText;
		this.passwordRow = passwordRow;
		this.divider = divider;
		this.separator = separator;
		this.header = header;
		this.avatar = avatar;
		this.subtitle = subtitle;
		this.footer = footer;
		this.passwordInput = passwordInput;
		this.buttonBar = buttonBar;
		this.forgotText = forgotText;
		this.socialRow = socialRow;
		this.passwordLayout = passwordLayout;
	}

	/**
	 * Returns the outermost LinearLayout, which is the view a host attaches or sets as content.
	 */
	@Override
	public View getRoot() {
		return root;
	}
}
