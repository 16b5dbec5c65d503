package photo.editor.sdk.core.backend.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the editor's widgets drawn over the panels (SeekSlider): a view that knows the screen
 * density before its subclass's fields are set.
 */
public class OverlayWidget extends View {
  public float density;

  public OverlayWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Set in the constructor, so subclass field initialisers, which run after super(), can already
    // use density.
    density = getResources().getDisplayMetrics().density;
  }
}
