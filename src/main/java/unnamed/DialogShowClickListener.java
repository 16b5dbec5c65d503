/*
 * Click listener that shows a dialog from a stored AlertDialog.Builder; both variants do the same
 * thing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public final class DialogShowClickListener implements View.OnClickListener {
    public final Object dialogBuilder;
    // Selects which of the merged click handlers this instance runs.
    public final int variant;

    public DialogShowClickListener(int i, Object obj) {
        this.variant = i;
        this.dialogBuilder = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        // AlertDialog.Builder.show() creates a new dialog from the builder and displays it, so
        // repeated clicks each produce a separate dialog.
        if (i == 0) {
            ((AlertDialog.Builder) this.dialogBuilder).show();
        } else if (i == 1) {
            ((AlertDialog.Builder) this.dialogBuilder).show();
        } else {
            // Unknown variants throw null, which raises a NullPointerException.
            throw null;
        }
    }
}
