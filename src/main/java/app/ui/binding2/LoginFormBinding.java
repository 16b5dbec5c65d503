/*
 * Holds typed references to the twenty-eight views of a form under a LinearLayout root, among them
 * four TextInputEditText fields, a TextInputLayout, two CheckBoxes, two plain View dividers and a
 * LoginButton from the Facebook SDK. The constructor assigns each parameter to the same-named
 * final field and nothing more, so the binding neither looks views up nor validates them; getRoot
 * returns the LinearLayout root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LoginFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final LoginButton loginButton;

    @NonNull
    public final RelativeLayout wrapper;

    @NonNull
    public final CheckBox checkOne;

    @NonNull
    public final LinearLayout section;

    @NonNull
    public final TextView textOne;

    /**
     * dividerOne and dividerTwo are typed as plain View, so only View methods are reachable on
     * them without a cast.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final RelativeLayout panel;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final CheckBox checkTwo;

    @NonNull
    public final LinearLayout sectionTwo;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final LinearLayout sectionThree;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final RelativeLayout containerTwo;

    @NonNull
    public final TextInputEditText inputOne;

    @NonNull
    public final TextInputEditText inputTwo;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final RelativeLayout rowContainer;

    @NonNull
    public final TextView textFour;

    /**
     * A single TextInputLayout; nothing here links it to any one of the four edit texts.
     */
    @NonNull
    public final TextInputLayout inputLayout;

    /**
     * With twenty-eight positional parameters, many sharing a type (six LinearLayouts besides the
     * root, five RelativeLayouts, four TextViews, four TextInputEditTexts), a shifted argument
     * compiles and quietly mismatches fields, so callers must follow this exact order.
     */
    public LoginFormBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
                             @NonNull LinearLayout sectionOne, @NonNull TextInputEditText emailInput,
                             @NonNull RelativeLayout container, @NonNull LoginButton loginButton,
                             @NonNull RelativeLayout wrapper, @NonNull CheckBox checkOne,
                             @NonNull LinearLayout section, @NonNull TextView textOne,
                             @NonNull View dividerOne, @NonNull View dividerTwo,
                             @NonNull RelativeLayout panel, @NonNull ImageView avatar,
                             @NonNull CheckBox checkTwo, @NonNull LinearLayout sectionTwo,
                             @NonNull TextView textTwo, @NonNull TextInputEditText passwordInput,
                             @NonNull LinearLayout sectionThree, @NonNull TextView textThree,
                             @NonNull RelativeLayout containerTwo, @NonNull TextInputEditText inputOne,
                             @NonNull TextInputEditText inputTwo, @NonNull LinearLayout rowOne,
                             @NonNull LinearLayout rowTwo, @NonNull RelativeLayout rowContainer,
                             @NonNull TextView textFour, @NonNull TextInputLayout inputLayout) {
        // Assignments follow parameter order; a new field needs both a parameter and an assignment
        // here, since Java requires each final field to be set exactly once in the constructor.
        this.rootView = rootView;
        this.image = image;
        this.sectionOne = sectionOne;
        this.emailInput = emailInput;
        this.container = container;
        this.loginButton = loginButton;
        this.wrapper = wrapper;
        this.checkOne = checkOne;
        this.section = section;
        this.textOne = textOne;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.panel = panel;
        this.avatar = avatar;
        this.checkTwo = checkTwo;
        this.sectionTwo = sectionTwo;
        this.textTwo = textTwo;
        this.passwordInput = passwordInput;
        this.sectionThree = sectionThree;
        this.textThree = textThree;
        this.containerTwo = containerTwo;
        this.inputOne = inputOne;
        this.inputTwo = inputTwo;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowContainer = rowContainer;
        this.textFour = textFour;
        this.inputLayout = inputLayout;
    }

    /**
     * Returns rootView typed as View; the other twenty-seven views are reached through their
     * fields.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
