/*
 * Shrinks a TextView's text by half a pixel per layout pass until it fits on one line, then makes
 * the view visible and unregisters itself.
 */
package app.inapp;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class AutoShrinkTextListener implements ViewTreeObserver.OnGlobalLayoutListener {
  
  public final float originalTextSize;
  public final TextView textView;
  public float currentTextSize;
  
  public AutoShrinkTextListener(float originalTextSize,
                                TextView textView) {
    this.originalTextSize = originalTextSize;
    this.textView = textView;
    currentTextSize = originalTextSize;
  }
  
  @Override
  public void onGlobalLayout() {
    if (textView.getLineCount() > 1) {
      currentTextSize = currentTextSize - 0.5f;
      // Resizing lays the view out again and calls back here: e.g. 14px over two lines becomes
      // 13.5px, then 13px, and so on until one line remains. An empty view (zero lines) stops at
      // once.
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);
    } else {
      textView.setVisibility(View.VISIBLE);
      ViewTreeObserver observer = textView.getViewTreeObserver();
      observer.removeOnGlobalLayoutListener(this);
    }
  }
}
