/*
 * Handles splash screen dialog buttons: kinds 0 and 2 send the user to the store, and kind 1
 * dismisses the dialog and then resumes start-up. Resuming checks the view model in order: load if
 * it is not ready, else run a pending action if one exists, else open the next screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.valdefen.android.ui.splash.SplashActivity;

public final class SplashDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object activity;
    /**
     * Stored but not read by any kind.
     */
    public final Object extra;

    public SplashDialogListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.activity = obj;
        this.extra = obj2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                SplashActivity.openStore((SplashActivity) this.activity);
                return;
            case 1:
                // Dismissed first, so the dialog is gone whichever of the three branches follows.
                dialogInterface.dismiss();
                if (!SplashActivity.viewModelOf((SplashActivity) this.activity).isReady()) {
                    ((SplashActivity) this.activity).getViewModel().load();
                    return;
                } else if (((SplashActivity) this.activity).getViewModel().hasPendingAction()) {
                    ((SplashActivity) this.activity).getViewModel().runPendingAction();
                    return;
                } else {
                    ((SplashActivity) this.activity).openNextScreen();
                    return;
                }
            case 2:
                SplashActivity.openStore((SplashActivity) this.activity);
                return;
            default:
                throw null;
        }
    }
}
