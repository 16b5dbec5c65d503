/*
 * Exposes the views of a sign-in form under a LinearLayout root. These include the email and
 * password inputs with their containers, a custom login row alongside an SDK LoginButton, divider
 * lines, an "or" separator, a header and register texts. The constructor sets every field from its
 * arguments, and getRoot returns the root.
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
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding2 implements ViewBinding {
	public final LinearLayout root;

	public final ImageView backBtn;

	public final LinearLayout eMailRootView;

	public final TextInputEditText emailEt;

	public final RelativeLayout facebookBtn;

	/**
	 * The SDK button is kept next to the custom facebookBtn row, so both can be reached from one
	 * binding.
	 */
	public final LoginButton fbLoginButton;

	public final TextView forgotPasswordBtn;

	public final RelativeLayout header;

	/**
	 * line1 and line2 are typed as plain View because only their position and visibility are
	 * reachable through this binding.
	 */
	public final View line1;

	public final View line2;

	public final RelativeLayout loginBtn;

	public final ImageView loginImage;

	public final TextView orText;

	public final RelativeLayout orView;

	public final TextInputEditText passwordEt;

	public final LinearLayout passwordRootView;

	public final TextView registerDesc;

	public final LinearLayout registerRootView;

	/**
	 * The only TextInputLayout here; the two TextInputEditText fields are referenced separately.
	 */
	public final TextInputLayout textField;

	/**
	 * Nineteen arguments, several of the same type, are matched by position; no lookup or null
	 * check happens, so the argument order decides which view each field holds.
	 */
	public LoginFormBinding2(LinearLayout rootView, ImageView backBtn, LinearLayout eMailRootView,
			TextInputEditText emailEt, RelativeLayout facebookBtn, LoginButton fbLoginButton,
			TextView forgotPasswordBtn, RelativeLayout header, View line1,
			View line2, RelativeLayout loginBtn, ImageView loginImage,
			TextView orText, RelativeLayout orView, TextInputEditText passwordEt,
			LinearLayout passwordRootView, TextView registerDesc, LinearLayout registerRootView,
			TextInputLayout textField) {
		this.root = rootView;
		this.backBtn = backBtn;
		this.eMailRootView = eMailRootView;
		this.emailEt = emailEt;
		this.facebookBtn = facebookBtn;
		this.fbLoginButton = fbLoginButton;
		this.forgotPasswordBtn = forgotPasswordBtn;
		this.header = header;
		this.line1 = line1;
		this.line2 = line2;
		this.loginBtn = loginBtn;
		this.loginImage = loginImage;
		this.orText = orText;
		this.orView = orView;
		this.passwordEt = passwordEt;
		this.passwordRootView = passwordRootView;
		this.registerDesc = registerDesc;
		this.registerRootView = registerRootView;
		this.textField = textField;
	}

	@Override
	public View getRoot() {
		return root;
	}
}
