/*
 * Wraps a phone input field whose error and hint are shown through an inner Material
 * TextInputLayout, found by tag once the view is prepared. setError and setHint forward to that
 * layout, so they need prepareView to have run first.
 */
package com.valdefen.android.ui.common.components.phonefield;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import app.phone.PhoneInputField;

import tr.com.drarenor.valdefen.R;

public class PhoneInputLayout extends PhoneInputField {

    /**
     * Stays null until prepareView assigns it.
     */
    public TextInputLayout textInputLayout;

    public PhoneInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void prepareView() {
        super.prepareView();
        // The inner TextInputLayout is located through its tag
        textInputLayout = findViewWithTag(this.getResources().getString(R.string.phonefield_til_phone));
    }

    public TextInputLayout getTextInputLayout() {
        return textInputLayout;
    }

    @Override
    public void setError(String error) {
        // A null or empty message turns the error area off. Any other text turns it on before the
        // text is set.
        if (error != null && error.length() != 0) {
            textInputLayout.setErrorEnabled(true);
        } else {
            textInputLayout.setErrorEnabled(false);
        }
        textInputLayout.setError(error);
    }

    @Override
    public void setHint(int hint) {
        // hint is a string resource id, resolved through the view's context.
        textInputLayout.setHint(getContext().getString(hint));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.phone_text_input_layout;
    }
}
