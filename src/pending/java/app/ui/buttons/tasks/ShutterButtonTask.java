package app.ui.buttons.tasks;

import ly.img.android.pesdk.ui.activity.widgets.buttons.ShutterButton;

/**
 * Runnable that replays the shutter button's a_4 animation when posted.
 */
public class ShutterButtonTask implements Runnable {

    public final ShutterButton button;

    public ShutterButtonTask(ShutterButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        // Restart the animation if it is already running
        if (this.button.a_4.isRunning()) {
            this.button.a_4.stop();
        }
        // A stop before start makes the animation replay from its beginning instead of leaving a
        // running one untouched.
        this.button.a_4.start();
    }


}
