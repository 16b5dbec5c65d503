/*
 * Reports a touch on a view to the in-app handler as action 7, together with the stored action id
 * and value. It fires once per gesture, at the initial press. The handler must be an
 * InappCallbackHandler, or the cast throws.
 */
package app.inapp;

import android.view.MotionEvent;
import android.view.View;

public class ActionTouchListener implements View.OnTouchListener {
    public final InappCallback handler;
    public final int actionId;
    public final String actionValue;

    public ActionTouchListener(InappCallback handler, int actionId, String actionValue) {
        this.handler = handler;
        this.actionId = actionId;
        this.actionValue = actionValue;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // notify the in-app handler of the touched action
            ((InappCallbackHandler) handler).onAction(7, actionId, actionValue);
        }

        // Returning false leaves the touch unconsumed, so the view's other touch handling still
        // runs.
        return false;
    }
}
