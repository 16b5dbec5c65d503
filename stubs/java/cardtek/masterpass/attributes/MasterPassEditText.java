// Stand-in for the Masterpass card wallet SDK (cardtek.masterpass, a vendor library that is not
// served), written from the app's calls.
package cardtek.masterpass.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The card number field; the app only asks whether it is empty. */
public class MasterPassEditText extends EditText {
    public MasterPassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isEmpty() {
        return getText() == null || getText().toString().trim().isEmpty();
    }
}
