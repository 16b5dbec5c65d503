/*
 * Formats a phone number as it is typed. It feeds every non-separator character of the field
 * through a libphonenumber AsYouTypeFormatter for the default locale's country and replaces the
 * text with the result. Edits that remove or overwrite separators set deleting, which suspends
 * formatting until the field is emptied. The reformatting flag shields the callbacks fired by the
 * watcher's own replace, and locked, when set, stops new formatting.
 */
package app.phone;

import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Locale;

public class PhoneNumberTextWatcher implements TextWatcher {

	public AsYouTypeFormatter formatter;
	public boolean reformatting;
	public boolean deleting;
	public boolean locked;
	public String digits;

	/**Creates text watcher for phone number formatting. It formats the phone number for the country of the current user locale.
	 * */
	public PhoneNumberTextWatcher() {
		String countryName = Locale.getDefault().getCountry();
		this.reformatting = false;
		this.digits = "";

		if (countryName == null) throw new IllegalArgumentException();
		formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter(countryName);
	}

	@Override
	public synchronized void afterTextChanged(Editable editable) {
		// While deleting is set, formatting is skipped. The flag clears only when the text length
		// reaches zero.
		if (deleting) {
			deleting = editable.length() != 0;
			return;
		}

		if (reformatting || locked)
			return;

		int cursorPos = Selection.getSelectionEnd(editable);

		// Returns null when the text holds no non-separator characters, and the text is then left
		// untouched.
		String formatted = reformat(editable, cursorPos);
		if (formatted != null) {
			// The remembered digit position mapped onto the formatted output.
			int removeIndex = formatter.getRememberedPosition();
			reformatting = true;

			editable.replace(0, editable.length(), formatted, 0, formatted.length());

			// The cursor is moved only if the text was stored exactly as given. An input filter
			// could alter it, and removeIndex would then point to the wrong place.
			if (formatted.equals(editable.toString())) {
				Selection.setSelection(editable, removeIndex);
			}

			reformatting = false;
		}

	}

	public final boolean containsSeparator(CharSequence s, int start, int count) {
		for (int i = start; i < start + count; i++) {
			if (!PhoneNumberUtils.isNonSeparator(s.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		if (reformatting || deleting || locked)
			return;

		// The count != s.length() test lets a change that covers the whole text, such as clearing
		// or pasting over it, keep formatting active.
		if (count > 0 && containsSeparator(s, start, count)
				&& count != s.length()) {
			deleting = true;
			formatter.clear();
		}
	}

	public final String formatDigit(char digit, boolean remember) {
		String formatedNumber;

		if (remember)
			formatedNumber = formatter.inputDigitAndRememberPosition(digit);
		else
			formatedNumber = formatter.inputDigit(digit);
		return formatedNumber;
	}

	public final String reformat(CharSequence s, int cursor) {
		// The index of the char to the left of the cursor.
		// -1 means the cursor is at the beginning of the line.
		int curIndex = cursor - 1;
		String formatted = null;
		formatter.clear();
		digits = "";
		char lastNonSepar = 0;
		boolean hasCursor = false;

		// Each non-separator is fed to the formatter one step late, so hasCursor marks the last
		// one left of the cursor. Example: for "12-3" with cursor 3 (curIndex 2), '1' is fed
		// plainly, '2' is remembered and '3' is fed plainly. Only the last formatter output is
		// returned.
		for (int i = 0, len = s.length(); i < len; i++) {
			char c = s.charAt(i);
			if (PhoneNumberUtils.isNonSeparator(c)) {
				if (lastNonSepar != 0) {
					formatted = formatDigit(lastNonSepar, hasCursor);
					hasCursor = false;
				}
				digits += c;
				lastNonSepar = c;
			}
			if (i == curIndex)
				hasCursor = true;
		}
		if (lastNonSepar != 0) {
			formatted = formatDigit(lastNonSepar, hasCursor);
		}
		return formatted;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		if (reformatting || deleting || locked)
			return;

		// before != 0 limits this to replacements, where separators arrive in place of removed
		// text.
		if (count > 0 && containsSeparator(s, start, count)
				&& before != 0) {
			deleting = true;
			formatter.clear();
		}
	}
}
