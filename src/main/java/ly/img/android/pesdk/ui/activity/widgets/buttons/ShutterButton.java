/*
 * A button with an animated background that, once a listener is set, forwards each click to that
 * listener and then posts a task to its own message queue.
 */
package ly.img.android.pesdk.ui.activity.widgets.buttons;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import app.ui.buttons.tasks.ShutterButtonTask;
import tr.com.drarenor.valdefen.R;

/**
 * Class representing the Shutter button.
 */
public class ShutterButton extends Button implements View.OnClickListener {

  public final AnimationDrawable pressedAnimation;

  public OnClickListener clickListener;

  public ShutterButton(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    setBackgroundResource(R.drawable.imgly_button_shutter_pressed_animation);
    // The background resource must inflate to an AnimationDrawable, or this cast throws
    // ClassCastException.
    pressedAnimation = (AnimationDrawable) getBackground();
  }

  @Override
  public void onClick(View view) {
    if (clickListener != null) {
      clickListener.onClick(view);
    }
    post(new ShutterButtonTask(this));
  }

  @Override
  public void setOnClickListener(OnClickListener listener) {
    // The constructor registers no listener, so onClick runs only after this setter has been
    // called once.
    super.setOnClickListener(this);
    clickListener = listener;
  }
}
