/*
 * Runnable that, when run, builds the button's rotation animator from its current isChecked value
 * and starts it at once.
 */
package app.ui.buttons.tasks;

import ly.img.android.pesdk.ui.activity.widgets.buttons.ExpandToggleButton;

public class ExpandToggleTask implements Runnable {
    public final ExpandToggleButton button;

    public ExpandToggleTask(ExpandToggleButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        ExpandToggleButton.createRotationAnimator(this.button, this.button.isChecked()).start();
    }

}
