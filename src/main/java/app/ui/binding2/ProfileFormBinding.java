/*
 * Collects a ConstraintLayout-rooted profile form into final fields: title, avatar and cover
 * images, name, email and password labels, three text inputs, two switches, and the row and button
 * containers. Callers fill and read these views directly. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ProfileFormBinding implements ViewBinding {
    public final ImageView avatarImage;
    public final ImageView coverImage;
    public final SwitchCompat darkSwitch;
    public final TextView emailLabel;
    /**
     * emailLayout is the only TextInputLayout here. The email entry has no TextInputEditText field
     * of its own, unlike the name and password inputs.
     */
    public final TextInputLayout emailLayout;
    public final LinearLayout buttonLayout;
    public final TextInputEditText firstNameInput;
    public final LinearLayout formLayout;
    public final RelativeLayout footerRow;
    public final TextView footerText;
    public final TextView nameLabel;
    public final RelativeLayout nameRow;
    public final TextInputEditText lastNameInput;
    public final SwitchCompat notifySwitch;
    public final TextInputEditText passwordInput;
    public final RelativeLayout passwordRow;
    public final TextView passwordLabel;
    public final ConstraintLayout rootView;
    public final TextView titleText;

    /**
     * firstNameInput, lastNameInput and passwordInput are the 9th, 10th and 13th arguments and
     * share a type, so they can be swapped without a compile error. The same holds for darkSwitch
     * and notifySwitch, and for the three RelativeLayout rows nameRow, passwordRow and footerRow.
     */
    public ProfileFormBinding(ConstraintLayout rootView, TextView titleText, ImageView avatarImage,
            ImageView coverImage, TextView nameLabel, SwitchCompat darkSwitch, TextView emailLabel,
            RelativeLayout nameRow, TextInputEditText firstNameInput, TextInputEditText lastNameInput,
            LinearLayout formLayout, TextView passwordLabel, TextInputEditText passwordInput,
            RelativeLayout passwordRow, LinearLayout buttonLayout, TextInputLayout emailLayout,
            SwitchCompat notifySwitch, RelativeLayout footerRow, TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.nameLabel = nameLabel;
        this.darkSwitch = darkSwitch;
        this.emailLabel = emailLabel;
        this.nameRow = nameRow;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.formLayout = formLayout;
        this.passwordLabel = passwordLabel;
        this.passwordInput = passwordInput;
        this.passwordRow = passwordRow;
        this.buttonLayout = buttonLayout;
        this.emailLayout = emailLayout;
        this.notifySwitch = notifySwitch;
        this.footerRow = footerRow;
        this.footerText = footerText;
    }

    /**
     * Returns the ConstraintLayout stored from the first argument.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
