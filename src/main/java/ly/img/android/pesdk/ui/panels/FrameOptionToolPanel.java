/*
 * Edits the settings of the current frame layer. Taps on the main option list and the quick option
 * list both go to onItemClick, which brings the layer to front, opens the replacement tool, runs
 * undo or redo, or picks a SeekBarMode. That mode decides what updateSlider animates in and where
 * onValueChange writes slider values in FrameSettings (scale or opacity), and
 * onValueChangeFinished then saves one history step. onAttached must run before the other UI
 * methods, because it finds the views and builds the adapters they use. updateToggleStates and
 * updateLayerOptions refresh the enabled state of the quick toggles from history level 1 and the
 * layer order.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;
import ly.img.android.pesdk.utils.DataSourceArrayList;

import app.ui.adapter.EntityAdapter;
import app.ui.adapter.EntityAdapter.OptionItemClickListener;
import app.ui.resources.ViewIds;
import editor.tool.ranges.SeekBarMode;
import tr.com.drarenor.valdefen.R;
import app.gesture.touch.LayerTypeAnimatorListener;

/**
 * The {@link ly.img.android.pesdk.ui.panels.AbstractToolPanel} to configure the settings of {@link
 * ly.img.android.pesdk.backend.model.state.FrameSettings}
 */

public class FrameOptionToolPanel extends AbstractToolPanel implements OptionItemClickListener,
  SeekSlider.OnValueChangeListener {

  public static final int layoutResource = R.layout.imgly_panel_tool_frame_options;
  public FrameSettings frameSettings;
  public UiConfigFrame uiConfigFrame;
  public LayerListSettings layerListSettings;
  public HorizontalListView optionList;
  public HorizontalListView quickOptionList;
  /**
   * Which property the slider edits; NONE means the slider is hidden and slider changes are
   * ignored.
   */
  public SeekBarMode mode = SeekBarMode.NONE;
  public ArrayList<OptionItem> options;
  public ArrayList<OptionItem> quickOptions;
  public EntityAdapter optionAdapter;
  public EntityAdapter quickOptionAdapter;
  public SeekSlider seekSlider;
  public AnimatorSet currentAnimator = null;

  @Keep
  public FrameOptionToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    frameSettings = getStateHandler().findState(FrameSettings.class);
    uiConfigFrame = stateHandler.findState(UiConfigFrame.class);
    layerListSettings = getStateHandler().findState(LayerListSettings.class);
  }

  @Override
  public int getLayoutResource() {
    return layoutResource;
  }

  @Override
  public Animator createExitAnimator(View content) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
      ObjectAnimator.ofFloat(content, "alpha", new float[]{1f, 0f}),
      ObjectAnimator.ofFloat(content, "translationY", 0, optionList.getHeight())
    );
    set.addListener(new LayerTypeAnimatorListener(content));
    set.setDuration(ANIMATION_DURATION);
    return set;
  }

  @Override
  public Animator createShowAnimator(View content) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
      ObjectAnimator.ofFloat(optionList, "alpha", 0, 1f),
      ObjectAnimator.ofFloat(quickOptionList, "alpha", 0, 1f),
      ObjectAnimator.ofFloat(optionList, "translationY", optionList.getHeight(), 0f),
      ObjectAnimator.ofFloat(quickOptionList, "translationY", quickOptionList.getHeight() / 2, seekSlider.getHeight())
    );
    set.addListener(new LayerTypeAnimatorListener(optionList, quickOptionList));
    set.setDuration(ANIMATION_DURATION);
    return set;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Class<? extends Settings>[] getHistorySettings() {
    // LayerListSettings is listed because "bring to front" changes the layer order, which undo and
    // redo must also restore.
    return new Class[]{FrameSettings.class, LayerListSettings.class};
  }

  /**
   * Starts from the configured option items and hides the width option (id 3) when the frame has
   * an empty source, since there is no frame to scale.
   */
  public ArrayList<OptionItem> buildOptions() {
    DataSourceArrayList<OptionItem> options = new DataSourceArrayList<>(uiConfigFrame.getOptionItems());
    if (frameSettings.getFrameConfig().isEmptySource()) {
      // Drop the width option
      for (OptionItem item : options) {
        if (item.optionId == 3) {
          // Breaking right after the remove ends the for-each before its iterator steps again, so
          // the list is not iterated after it was changed.
          options.remove(item);
          break;
        }
      }
    }
    return options;
  }

  public void updateToggleStates(HistoryState history) {
    if (quickOptions != null) {
      for (OptionItem obj : quickOptions) {
        if (obj instanceof ToggleOption) {
          ToggleOption item = (ToggleOption) obj;
          // Only redo (id 1) and undo (id 2) depend on history; each is enabled when a step exists
          // at history level 1, the level this panel reports.
          if (item.optionId == 1 || item.optionId == 2) {
            item.enabled = (item.optionId == 1 && history.canRedo(1)
              || (item.optionId == 2 && history.canUndo(1)));
          }
          // Every toggle is redrawn, including those whose state this method did not change.
          quickOptionAdapter.invalidateItem(item);
        }
      }
    }
  }

  @Override
  public void onAttached(Context context, View content) {
    super.onAttached(context, content);
    seekSlider = (SeekSlider) content.findViewById(ViewIds.seekBar);
    optionList = (HorizontalListView) content.findViewById(ViewIds.optionList);
    quickOptionList = (HorizontalListView) content.findViewById(ViewIds.quickOptionList);

    // Marks the frame as active while the panel is open; onBeforeDetach clears the flag again.
    frameSettings.setActive(true, true);

    // With no real frame set there is nothing to edit, so the replacement tool is pushed on top
    // right away.
    if ("imgly_frame_none".equals(frameSettings.getFrameConfig().getAssetId())) {
      getStateHandler().findState(UiStateMenu.class).pushTool("imgly_tool_frame_replacement");
    }

    // Setup the slider seek
    if (seekSlider != null) {
      seekSlider.setOnSeekBarChangeListener(this);
      // Default range of -1 to 1 in 100 steps; updateSlider later animates min and max to the
      // range of the chosen mode.
      seekSlider.setMin(-1f);
      seekSlider.setMax(1f);
      seekSlider.setSteps(100);
      seekSlider.setAlpha(0);
      // The slider starts hidden and shifted down by its own height, and the quick option list is
      // pushed down by the same amount so it takes the slider's place.
      seekSlider.setTranslationY(seekSlider.getHeight());
      quickOptionList.setTranslationY(seekSlider.getHeight());
    }

    // Setup the options
    optionAdapter = new EntityAdapter();
    options = buildOptions();
    // Both lists use this panel as click listener, so ids from either list go to the same switch
    // in onItemClick.
    optionAdapter.setData(options, true);
    optionAdapter.onItemClickListener = this;
    optionList.setAdapter(optionAdapter);

    // Setup the quick options
    quickOptionAdapter = new EntityAdapter();
    quickOptions = uiConfigFrame.getQuickOptionItems();
    quickOptionAdapter.setData(quickOptions, true);
    quickOptionAdapter.onItemClickListener = this;
    quickOptionList.setAdapter(quickOptionAdapter);
  }

  @Override
  public int onBeforeDetach(final View content, final boolean pop) {
    // Drops the active flag set in onAttached before the base class runs its detach handling.
    frameSettings.setActive(false, true);
    return super.onBeforeDetach(content, pop);
  }

  @Override
  public void onDetached() {
  }

  @Override
  public void onItemClick(DataSourceInterface dataSourceInterface) {
    OptionItem item = (OptionItem) dataSourceInterface;

    switch (item.optionId) {
      // Moves the frame layer to the top of the layer list; updateLayerOptions then disables this
      // option while the frame is topmost.
      case 0: // bring to front
        ((LayerListSettings) frameSettings.findState(LayerListSettings.class)).bringToFront(frameSettings);
        break;
      case 3: // width
        setMode(SeekBarMode.WIDTH);
        float aspectStrength = frameSettings.getFrameConfig().getAspectScale();

        // A positive aspect scale becomes a snap point on the slider, for example 0.5 makes the
        // handle snap at 0.5; zero or less gives no snap.
        seekSlider.setSnapValue(aspectStrength > 0f ? aspectStrength : null);
        break;
      case 4: // opacity
        setMode(SeekBarMode.OPACITY);
        seekSlider.setSnapValue(null);
        break;
      case 5: // replace
        UiStateMenu stateMenu = getStateHandler().findState(UiStateMenu.class);
        // Opening the replacement tool also hides the slider. If the mode was already NONE,
        // setMode's toggle leaves it at NONE.
        stateMenu.pushTool("imgly_tool_frame_replacement");
        setMode(SeekBarMode.NONE);
        break;
      case 2: // undo
        undoLocalState();
        break;
      case 1: // redo
        redoLocalState();
        break;
    }
  }

  /**
   * Choosing the mode that is already active switches it off: with mode WIDTH, tapping width again
   * gives NONE and the slider hides.
   */
  public final void setMode(SeekBarMode mode) {
    if (this.mode == mode) {
      this.mode = SeekBarMode.NONE;
    } else {
      this.mode = mode;
    }
    updateSlider();
  }

  @Override
  public void onValueChange(SeekSlider slider, float currentValue) {
    // Values are written live while dragging; in NONE mode they are dropped.
    switch (mode) {
      case WIDTH:

        if (frameSettings != null) {
          frameSettings.setFrameScale(currentValue);
        }
        break;
      case OPACITY:
        if (frameSettings != null) {
          frameSettings.setFrameOpacity(currentValue);
        }
        break;
    }
  }

  @Override
  public void onValueChangeFinished(SeekSlider slider, float currentValue) {
    // Saves history once when a drag ends, not once for every value change during the drag.
    saveLocalState();
  }

  /**
   * Animates the slider from its current range, value, alpha and offset to those of the current
   * mode, then tells the stage how much of it the slider covers.
   */
  public void updateSlider() {
    if (seekSlider != null) {
      // Save the old values
      float oldValue = seekSlider.getValue();
      float oldMax = seekSlider.getMax();
      float oldMin = seekSlider.getMin();

      //setup the new values
      float newMax = mode.max;
      float newMin = mode.min;
      float newValue = 0;

      switch (mode) {
        case NONE:
          newValue = 0f;
          break;
        case WIDTH:
          // The new range comes from the mode's min and max fields, and the start value comes from
          // the frame's current scale or opacity.
          newValue = frameSettings == null ? Float.POSITIVE_INFINITY : frameSettings.getFrameScale();
          break;
        case OPACITY:
          newValue = frameSettings == null ? Float.POSITIVE_INFINITY : frameSettings.getFrameOpacity();
          break;
        default:
          throw new RuntimeException("Unhandled SeekBar mode");
      }

      boolean visible = this.mode != SeekBarMode.NONE;

      if (currentAnimator != null) {
        // Cancelling the running animation sets its cancelled flag, so its end callback cannot
        // hide a slider that the new animation is about to show.
        currentAnimator.cancel();
        currentAnimator = null;
      }

      AnimatorSet set = new AnimatorSet();
      set.playTogether(
        ObjectAnimator.ofFloat(seekSlider, "min", oldMin, newMin),
        ObjectAnimator.ofFloat(seekSlider, "max", oldMax, newMax),
        ObjectAnimator.ofFloat(seekSlider, "value", oldValue, newValue),
        ObjectAnimator.ofFloat(seekSlider, "alpha", seekSlider.getAlpha(), visible ? 1 : 0),
        ObjectAnimator.ofFloat(seekSlider, "translationY", seekSlider.getTranslationY(), visible ? 0 : seekSlider.getHeight()),
        ObjectAnimator.ofFloat(quickOptionList, "translationY", seekSlider.getTranslationY(), visible ? 0 : seekSlider.getHeight())
      );

      set.addListener(new Animator.AnimatorListener() {
        boolean cancelled = false;

        @Override
        public void onAnimationStart(Animator animation) {
          seekSlider.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          if (!cancelled) {
            // After a normal end the slider is made INVISIBLE only if it faded out to alpha 0, so
            // a hidden slider takes no touches.
            seekSlider.setVisibility(seekSlider.getAlpha() == 0f ? View.INVISIBLE : View.VISIBLE);
          }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          cancelled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      });
      set.setDuration(300);
      currentAnimator = set;

      set.start();

      if (visible) {
        int[] location = new int[2];
        seekSlider.getLocationOnScreen(location);
        // getLocationOnScreen includes the current translation. Subtracting it gives the slider's
        // top at translation 0, the position the animation ends at.
        updateStageOverlapping((int) (location[1] - seekSlider.getTranslationY()));
      } else {
        // -1 is passed when the slider is hidden.
        updateStageOverlapping(-1);

      }
    }
  }

  @Override
  public void refresh() {
    super.refresh();
    // Rebuilt because the frame may have changed, which decides whether the width option is shown.
    options = buildOptions();
    if (optionAdapter != null) {
      optionAdapter.setData(options, true);
    }
  }

  @Override
  public int getHistoryLevel() {
    // History level 1 keeps this panel's undo and redo steps apart from the main menu's level 0.
    return 1;
  }

  public void updateLayerOptions() {
    if (quickOptions != null) {
      for (OptionItem obj : quickOptions) {
        if (obj instanceof ToggleOption) {
          ToggleOption item = (ToggleOption) obj;
          if (item.optionId == 0) {
            // Bring-to-front (id 0) is enabled only while another layer lies above the frame.
            item.enabled = !layerListSettings.isTopmost(frameSettings);
          }
          quickOptionAdapter.invalidateItem(item);
        }
      }
    }
  }
}
