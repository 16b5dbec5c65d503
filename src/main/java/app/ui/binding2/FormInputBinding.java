/*
 * Holds the views of a form on a ConstraintLayout root: nine TextInputEditText fields, a
 * PhoneInputLayout, an avatar ImageView, and layouts grouping fields and buttons. The constructor
 * stores every reference as passed and does no lookup or validation, so reading or checking the
 * inputs happens in the code that holds this binding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.valdefen.android.ui.common.components.phonefield.PhoneInputLayout;

public final class FormInputBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Each TextInputEditText field is read through getText, whose value can be empty when the user
     * typed nothing.
     */
    public final TextInputEditText nameInput;

    public final ImageView avatarImage;

    public final TextInputEditText emailInput;

    public final TextInputEditText passwordInput;

    public final RelativeLayout buttonLayout;

    public final TextInputEditText firstNameInput;

    public final TextInputEditText lastNameInput;

    public final TextInputEditText addressInput;

    public final TextInputEditText cityInput;

    public final LinearLayout fieldsLayout;

    public final TextInputEditText zipInput;

    /**
     * Typed as the project's PhoneInputLayout rather than a text field, so phone entry is read
     * through that class and not through getText on this field.
     */
    public final PhoneInputLayout phoneInput;

    public final TextInputEditText notesInput;

    public final RelativeLayout footerLayout;

    /**
     * Nine parameters share the TextInputEditText type, so a positional slip at a call site
     * compiles and binds, for example, emailInput to the password box.
     */
    public FormInputBinding(
        final ConstraintLayout rootView,
        final TextInputEditText nameInput,
        final ImageView avatarImage,
        final TextInputEditText emailInput,
        final TextInputEditText passwordInput,
        final RelativeLayout buttonLayout,
        final TextInputEditText firstNameInput,
        final TextInputEditText lastNameInput,
        final TextInputEditText addressInput,
        final TextInputEditText cityInput,
        final LinearLayout fieldsLayout,
        final TextInputEditText zipInput,
        final PhoneInputLayout phoneInput,
        final TextInputEditText notesInput,
        final RelativeLayout footerLayout
    ) {
        this.rootView = rootView;
        this.nameInput = nameInput;
        this.avatarImage = avatarImage;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.buttonLayout = buttonLayout;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.fieldsLayout = fieldsLayout;
        this.zipInput = zipInput;
        this.phoneInput = phoneInput;
        this.notesInput = notesInput;
        this.footerLayout = footerLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
