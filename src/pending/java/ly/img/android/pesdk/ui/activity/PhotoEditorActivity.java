package ly.img.android.pesdk.ui.activity;

import app.core.c;

/**
 * Activity for {@link c#PESDK}.
 *
 * <p>
 * This is a derived class of {@link EditorActivity}.
 */
public class PhotoEditorActivity extends EditorActivity {

  /**
   * @return The product of this activity.
   */
  @Override
  public final c p() {
    // This fixed product tells the editor which product this activity belongs to.
    return c.PESDK;
  }
}
