/*
 * Shows the title for the current UI state in an action bar and animates each change of title. A
 * placeholder TextView is inflated invisible at construction, and the first setTitle call only
 * fills it in. Each later call inflates a second title view and runs a half-second cross-fade with
 * a vertical slide between the old view and the new one. The old view is removed from both the
 * list and the box when the animation ends. showTitle and animateTitle both look up the TitleData
 * for uiState's name and differ only in slide direction.
 */
package ly.img.android.pesdk.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;

import app.editor.event.ImgLyEditorActivity;
import overlay.surface.StateFrameLayout;
import tr.com.drarenor.valdefen.R;

public class ImgLyTitleBar extends StateFrameLayout {
  public final ViewGroup titleBox;
  /**
   * The last element is the title currently shown; during a transition the outgoing view stays in
   * the list until its animation ends.
   */
  public final List<TextView> titleViews;
  /**
   * True until the first setTitle call, which reuses the invisible placeholder instead of
   * animating.
   */
  public boolean firstTitle;
  public LayoutInflater inflater;
  /**
   * Must be assigned before showTitle or animateTitle, since both call getName on it with no null
   * check.
   */
  public UiState uiState;

  public ImgLyTitleBar(final Context cont, AttributeSet attributeSet) {
    super(cont, attributeSet, 0);

    inflater = ImgLyEditorActivity.inflaterFrom(cont);
    inflate(cont, R.layout.imgly_widget_actionbar, this);

    titleBox = findViewById(R.id.actionBarTitleBox);
    final TextView firstTitle =
        (TextView) inflater.inflate(R.layout.imgly_widget_actionbar_title, titleBox, false);

    // Index 0 makes this the first child of the box, so every title added later in the same way is
    // drawn behind the earlier ones.
    titleBox.addView(firstTitle, 0);
    firstTitle.setText("");
    firstTitle.setVisibility(INVISIBLE);
    titleViews = new ArrayList<>();
    titleViews.add(firstTitle);

    this.firstTitle = true;
  }

  public void showTitle() {
    TitleData titleData = null;

    String productKey = uiState.getName();
    if (productKey != null) {
      titleData = UiState.Companion.getTitleData(productKey);
    }
    // A null name, or a name with no TitleData, leaves the current title unchanged.
    if (titleData != null) {
      setTitle(titleData.title, false);
    }
  }

  /**
   * Does the same lookup as showTitle but passes isBack = true, so after the first title the new
   * text slides in from above instead of from below.
   */
  public void animateTitle() {
    TitleData titleData = null;

    String productKey = uiState.getName();
    if (productKey != null) {
      titleData = UiState.Companion.getTitleData(productKey);
    }
    if (titleData != null) {
      setTitle(titleData.title, true);
    }
  }

  /**
   * Replaces the displayed title. The first call only shows it, later calls animate the change.
   *
   * @param title  the new title.
   * @param isBack if set, the new title slides in from above, otherwise from below.
   */
  public void setTitle(final CharSequence title, boolean isBack) {
    final TextView oldTitle = titleViews.get(titleViews.size() - 1);
    if (firstTitle) {
      firstTitle = false;
      oldTitle.setText(title);
      oldTitle.setVisibility(VISIBLE);
    } else {
      final TextView newTitleView =
          (TextView) inflater.inflate(R.layout.imgly_widget_actionbar_title, titleBox, false);
      titleBox.addView(newTitleView, 0);
      titleViews.add(newTitleView);
      newTitleView.setText(title);
      newTitleView.setVisibility(VISIBLE);

      // The slide distance is half the bar's height. With a 56 px bar and isBack false, the old
      // title moves from its current offset to -28 and the new one moves from +28 to 0.
      final float titleHeight = getHeight();

      AnimatorSet animation = new AnimatorSet();

      if (isBack) {
        animation.playTogether(ObjectAnimator.ofFloat(oldTitle, "alpha", oldTitle.getAlpha(), 0),
            ObjectAnimator.ofFloat(oldTitle, "translationY", oldTitle.getTranslationY(),
                titleHeight / 2),
            ObjectAnimator.ofFloat(newTitleView, "alpha", 0, newTitleView.getAlpha()),
            ObjectAnimator.ofFloat(newTitleView, "translationY", -(titleHeight / 2), 0));

      } else {
        animation.playTogether(ObjectAnimator.ofFloat(oldTitle, "alpha", oldTitle.getAlpha(), 0),
            ObjectAnimator.ofFloat(oldTitle, "translationY", oldTitle.getTranslationY(),
                -(titleHeight / 2)),
            ObjectAnimator.ofFloat(newTitleView, "alpha", 0, newTitleView.getAlpha()),
            ObjectAnimator.ofFloat(newTitleView, "translationY", (titleHeight / 2), 0));
      }
      // This runs after the animators have read getAlpha(), so the fade-in target is the view's
      // original alpha. Zeroing it here keeps the new title hidden until the first frame runs.
      newTitleView.setAlpha(0);


      animation.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(final Animator animation) {
        }

        @Override
        public void onAnimationEnd(final Animator animation) {
          // Only the outgoing view is removed, so when no other transition is running a single
          // title view remains.
          titleViews.remove(oldTitle);
          titleBox.removeView(oldTitle);
        }

        @Override
        public void onAnimationRepeat(final Animator pAnimator) {
        }

        @Override
        public void onAnimationStart(final Animator animation) {
        }
      });
      animation.setInterpolator(new AccelerateDecelerateInterpolator());
      animation.setDuration(500);
      animation.start();
    }
  }

}
