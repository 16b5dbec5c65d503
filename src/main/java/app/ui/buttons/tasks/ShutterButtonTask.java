package app.ui.buttons.tasks;

import ly.img.android.pesdk.ui.activity.widgets.buttons.ShutterButton;

/**
 * Runnable that replays the shutter button's pressed animation when posted.
 */
public class ShutterButtonTask implements Runnable {

    public final ShutterButton button;

    public ShutterButtonTask(ShutterButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        // Restart the animation if it is already running
        if (this.button.pressedAnimation.isRunning()) {
            this.button.pressedAnimation.stop();
        }
        // A stop before start makes the animation replay from its beginning instead of leaving a
        // running one untouched.
        this.button.pressedAnimation.start();
    }


}
