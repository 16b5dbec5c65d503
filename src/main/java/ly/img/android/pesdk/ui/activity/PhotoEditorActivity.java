package ly.img.android.pesdk.ui.activity;

import app.core.Product;

/**
 * Activity for {@link Product#PESDK}.
 *
 * <p>
 * This is a derived class of {@link EditorActivity}.
 */
public class PhotoEditorActivity extends EditorActivity {

  /**
   * @return The product of this activity.
   */
  @Override
  public final Product createCustomState() {
    // This fixed product tells the editor which product this activity belongs to.
    return Product.PESDK;
  }
}
