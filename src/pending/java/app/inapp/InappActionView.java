/*
 * Builds a transparent view that fills its FrameLayout parent's height, takes the position
 * argument as its width, and is placed by the given gravity. Presses on it are routed to
 * ActionTouchListener.
 */
package app.inapp;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.useinsider.insider.Insider;

public class InappActionView extends View {

    public InappActionView(Context context, int position, int gravity,
                           int actionId, String actionValue, InappCallback handler) {
        super(context);
        try {
            setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(position, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = gravity;
            setLayoutParams(layoutParams);
            setOnTouchListener(new ActionTouchListener(handler, actionId, actionValue));
        } catch (Exception e) {
            // Any setup failure goes to Insider's exception log, and the view stays only partly
            // configured instead of failing construction.
            Insider.Instance.putException(e);
        }
    }

}
