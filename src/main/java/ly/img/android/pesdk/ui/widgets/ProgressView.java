/*
 * Shows export progress as a line of text. On construction it inflates a spinner layout and passes
 * itself to the observers of the StateHandler found in its context. This step is skipped in the
 * layout editor, and a missing handler becomes a RuntimeException. updateIndeterminate switches
 * the view between visible and gone according to whether an export runs, and updateProgress only
 * rewrites the text.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

import app.editor.event.ImgLyEditorActivity;
import overlay.surface.StateRelativeLayout;
import tr.com.drarenor.valdefen.R;

public class ProgressView extends StateRelativeLayout {

  public TextView progressText;
  public Resources resources;

  public ProgressView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    resources = getResources();
    final LayoutInflater inflater = ImgLyEditorActivity.inflaterFrom(getContext());
    View view = inflater.inflate(R.layout.imgly_popup_activity_spinner, this);
    progressText = view.findViewById(R.id.progress);

    try {
      if(!isInEditMode()) {
        StateHandler.findInContext(getContext()).observers.dispatch(this);
      }
    } catch (StateHandler.StateHandlerNotFoundException e) {
      throw new RuntimeException(e);
    }
  }

  public void updateProgress(ProgressState progressState) {
    if (progressState.isExporting()) {
      // Keeps one decimal: a progress of 0.4567 becomes 456.7, then 456 after the int cast, then
      // 45.6, giving "45.6%".
      String percent = ((int) (1000 * progressState.getProgress())) / 10f + "%";
      String format = resources.getString(R.string.pesdk_editor_text_exportProgress, percent);
      progressText.setText(format);
    }
  }

  /**
   * Only this method changes visibility. While exporting it shows the unknown-progress text;
   * otherwise the whole view is gone.
   */
  public void updateIndeterminate(ProgressState progressState) {
    if (progressState.isExporting()) {
      progressText.setText(R.string.pesdk_editor_text_exportProgressUnknown);
      setVisibility(VISIBLE);
    } else {
      setVisibility(GONE);
    }
  }
}
