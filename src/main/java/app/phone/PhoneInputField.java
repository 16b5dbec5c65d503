package app.phone;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.valdefen.android.ui.common.components.phonefield.Country;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import tr.com.drarenor.valdefen.R;

/**
 * A phone number field: a spinner of countries and the number's text. With auto fill, choosing a
 * country puts its calling code into an empty field; with auto format, the number is formatted as
 * it is typed. Subclasses give the layout, which holds R.id.phone_country_spinner and
 * R.id.phone_number_input.
 */
public abstract class PhoneInputField extends FrameLayout {

    private final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
    private final List<Country> countries = new ArrayList<>();
    private Spinner spinner;
    private EditText editText;
    private PhoneNumberTextWatcher textWatcher;
    private boolean autoFill;

    public PhoneInputField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        prepareView();
    }

    public abstract int getLayoutResId();

    public void prepareView() {
        inflate(getContext(), getLayoutResId(), this);
        spinner = findViewById(R.id.phone_country_spinner);
        editText = findViewById(R.id.phone_number_input);

        Locale locale = Locale.getDefault();
        for (String region : phoneUtil.getSupportedRegions()) {
            String name = new Locale("", region).getDisplayCountry(locale);
            countries.add(new Country(region, name, phoneUtil.getCountryCodeForRegion(region)));
        }
        Collator collator = Collator.getInstance(locale);
        Collections.sort(countries, (a, b) -> collator.compare(a.toString(), b.toString()));

        ArrayAdapter<Country> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                fillDialCode(countries.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public Spinner getSpinner() {
        return spinner;
    }

    /** Selects the country of the given region code ("tr"). */
    public void setDefaultCountry(String code) {
        int index = indexOf(code);
        if (index >= 0) {
            spinner.setSelection(index);
            fillDialCode(countries.get(index));
        }
    }

    public void setAutoFill(boolean autoFill) {
        this.autoFill = autoFill;
    }

    public void setAutoFormat(boolean autoFormat) {
        if (autoFormat && textWatcher == null) {
            textWatcher = new PhoneNumberTextWatcher();
            editText.addTextChangedListener(textWatcher);
        } else if (!autoFormat && textWatcher != null) {
            editText.removeTextChangedListener(textWatcher);
            textWatcher = null;
        }
    }

    /** Shows the number; a number that parses selects its country. */
    public void setPhoneNumber(String number) {
        if (number == null) number = "";
        try {
            Phonenumber.PhoneNumber parsed = phoneUtil.parse(number, selectedRegion());
            int index = indexOf(phoneUtil.getRegionCodeForNumber(parsed));
            if (index >= 0) spinner.setSelection(index);
            number = phoneUtil.format(parsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            // shown as given
        }
        editText.setText(number);
    }

    public String getRawInput() {
        return editText.getText().toString();
    }

    /** Whether the text is a valid number, read in the selected country when it has no calling code. */
    public boolean isValid() {
        try {
            return phoneUtil.isValidNumber(phoneUtil.parse(getRawInput(), selectedRegion()));
        } catch (NumberParseException e) {
            return false;
        }
    }

    public void setError(String error) {
        editText.setError(error);
    }

    public void setHint(int hint) {
        editText.setHint(hint);
    }

    private String selectedRegion() {
        Country country = (Country) spinner.getSelectedItem();
        return country == null ? null : country.getCode().toUpperCase(Locale.ROOT);
    }

    private int indexOf(String code) {
        if (code == null) return -1;
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getCode().equalsIgnoreCase(code)) return i;
        }
        return -1;
    }

    /** With auto fill, an empty field or one holding only a calling code takes the country's code. */
    private void fillDialCode(Country country) {
        String raw = getRawInput().trim();
        if (autoFill && (raw.isEmpty() || raw.matches("\\+\\d{0,3}"))) {
            editText.setText(country.getDialCode(true));
            editText.setSelection(editText.getText().length());
        }
    }
}
