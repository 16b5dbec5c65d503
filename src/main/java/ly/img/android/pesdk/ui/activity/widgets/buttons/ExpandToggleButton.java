/*
 * A toggle button that stays the click and checked-change listener of its own superclass and keeps
 * the caller's listeners in public fields, so the overridden setters never remove that wiring. On
 * each change of checked state it forwards to the stored listener and then posts a task to its own
 * message queue. createRotationAnimator builds a 500 ms bounce rotation toward 0 degrees when
 * checked and 180 degrees when unchecked.
 */
package ly.img.android.pesdk.ui.activity.widgets.buttons;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import app.ui.buttons.tasks.ExpandToggleTask;
import tr.com.drarenor.valdefen.R;

public class ExpandToggleButton extends ToggleButton implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

  public OnClickListener clickListener;
  public CompoundButton.OnCheckedChangeListener checkedChangeListener;

  public ExpandToggleButton(Context context, AttributeSet attrs) {
    super(context, attrs, 0);

    setBackgroundResource(R.drawable.imgly_icon_show_filter);

    // Registers through super because the overridden setters below only store into the fields;
    // going through them would leave the button with no listener of its own.
    super.setOnClickListener(this);
    super.setOnCheckedChangeListener(this);
    setTextOn("");
    setTextOff("");

    // An unchecked button starts at 180 degrees, the same angle the animator targets for the
    // unchecked state.
    if (!this.isChecked()) {
      setRotation(180.0f);
    }
  }

  public static AnimatorSet createRotationAnimator(
    ExpandToggleButton expandToggleButton, boolean isChecked) {
    // Starts from the current rotation, so an interrupted run continues from where it stopped; at
    // 90 degrees with isChecked true it turns 90 degrees to reach 0.
    ObjectAnimator rotation = ObjectAnimator
      .ofFloat(expandToggleButton, "rotation", expandToggleButton.getRotation(), isChecked ? 0f : 180f);
    AnimatorSet set = new AnimatorSet();
    set
      .play(rotation);
    set.setDuration(500)
      .setInterpolator(new BounceInterpolator());
    return set;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
    if (checkedChangeListener != null) {
      checkedChangeListener.onCheckedChanged(compoundButton, b);
    }
    // The external listener has already run by the time the posted task executes, later on the
    // view's thread.
    post(new ExpandToggleTask(this));
  }

  @Override
  public void onClick(View view) {
    if (clickListener != null) {
      clickListener.onClick(view);
    }
  }

  /**
   * Only stores the listener; the superclass keeps this instance from the constructor.
   */
  @Override
  public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    this.checkedChangeListener = listener;
  }

  /**
   * Registers a callback to be invoked when this ToggleButton is clicked.
   *
   * @param listener
   *   The callback that will run
   */
  @Override
  public void setOnClickListener(OnClickListener listener) {
    this.clickListener = listener;
  }
}
