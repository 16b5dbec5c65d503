/*
 * Lets the user pick one colour adjustment at a time and drive it with a single slider, undo and
 * redo steps included. onAttached binds the option list, the optional quick option list and the
 * slider, all inflated by the base class, then hides the slider below the panel. A click on an
 * option sets seekMode, and animateSeekSliderIn loads the matching setting into the slider and
 * slides it in or out. Slider moves go through onValueChange into ColorAdjustmentSettings, and
 * each finished drag is stored by saveLocalState as a snapshot that the undo and redo buttons step
 * through.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.gesture.touch.LayerTypeAnimatorListener;
import app.ui.adapter.EntityAdapter;
import app.ui.resources.LayoutIds;
import app.ui.resources.ViewIds;
import app.ui.viewutils.SliderAnimatorListener;

import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.model.state.UiConfigAdjustment;
import ly.img.android.pesdk.ui.panels.item.AdjustOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;

/**
 * Tool panel for the color adjustments with a slider per adjustment option
 * and undo/redo quick options.
 */
public class AdjustmentToolPanel extends AbstractToolPanel implements SeekSlider.OnValueChangeListener, EntityAdapter.OptionItemClickListener {

  public static final int LAYOUT_RESOURCE = LayoutIds.imgly_panel_tool_adjust;

  public EntityAdapter optionAdapter;
  public EntityAdapter quickOptionAdapter;
  public SeekSlider seekSlider;
  /**
   * Selects which setting the slider drives. 2 is the start value: onValueChange ignores it and
   * animateSeekSliderIn hides the slider for it.
   */
  public int seekMode = 2;
  public HorizontalListView optionList;
  public ColorAdjustmentSettings colorSettings;
  public RecyclerView quickOptionList;
  public ArrayList<OptionItem> quickOptions;
  public UiConfigAdjustment uiConfig;

  /**
   * Instantiates a new Adjustment panel.
   *
   * @param stateHandler the stateHandler
   */
  @Keep
  public AdjustmentToolPanel(StateHandler stateHandler) {
    // The base constructor may throw a licence exception before the settings below are looked up.
    super(stateHandler);

    colorSettings = stateHandler.findState(ColorAdjustmentSettings.class);
    uiConfig = stateHandler.findState(UiConfigAdjustment.class);
  }

  /**
   * This method is called when the slider value changes
   */
  @Override
  public void onValueChange(SeekSlider slider, float newValue) {
    float po;
    // Each case maps the slider range -1..1 onto one setting. animateSeekSliderIn holds the
    // inverse of each mapping, so both must be changed together.
    switch (seekMode) {
      case 10:
        colorSettings.setExposure(newValue);
        break;
      case 3:
        // negative slider values are scaled by half
        po = newValue;
        // Example: slider -0.4 gives po -0.2 and gamma 0.8, while slider 0.4 gives gamma 1.4.
        if (!(po > 0)) {
          po *= 0.5f;
        }
        colorSettings.setGamma(1 + po);
        break;
      case 5:
        // Positive values are doubled, so slider 0.3 gives contrast 0.6 and slider -0.3 gives
        // -0.3.
        po = newValue > 0 ? 2 * newValue : newValue;
        colorSettings.setContrast(po);
        break;
      case 7:
        colorSettings.setBrightness(newValue);
        break;
      case 6:
        colorSettings.setSaturation(newValue);
        break;
      case 4:
        colorSettings.setClarity(newValue);
        break;
      case 9:
        colorSettings.setHighlight(newValue);
        break;
      case 11:
        // Slider 0.25 gives shadow 0.5. animateSeekSliderIn halves it again when the slider is
        // shown.
        colorSettings.setShadow(2 * newValue);
        break;
      case 13:
        colorSettings.setWhites(newValue);
        break;
      case 12:
        colorSettings.setBlacks(newValue);
        break;
      case 8:
        colorSettings.setTemperature(newValue);
        break;
      case 15:
        colorSettings.setSharpness(newValue);
        break;
      default:
        break;
    }
  }

  /**
   * This method is called when the slider value changes has finished
   */
  @Override
  public void onValueChangeFinished(SeekSlider slider, float newValue) {
    // Only the end of a drag is saved, so one drag becomes one undo step, not one per value
    // change.
    saveLocalState();
  }

  /**
   * Gets the layout resource.
   *
   * @return the layout resource
   */
  @Override
  public int getLayoutResource() {
    return LAYOUT_RESOURCE;
  }

  /**
   * Gets the history settings.
   *
   * @return the history settings
   */
  @Override
  public Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{
        ColorAdjustmentSettings.class
    };
  }

  /**
   * Animate the Seek slider to show or hide it for the current mode and set the states.
   */
  public void animateSeekSliderIn() {
    float offset;

    int overlap = 1;
    // Reads the current setting back into slider units. Example: gamma 0.8 gives offset -0.2, and
    // -0.2 / 0.5 gives -0.4, the slider value that produced it.
    switch (seekMode) {
      case 3:
        seekSlider.setSnapValue(0f);
        offset = colorSettings.getGamma() - 1f;
        offset = offset > 0 ? offset : offset / 0.5f;
        break;
      case 5:
        seekSlider.setSnapValue(0f);
        offset = colorSettings.getContrast();
        offset = offset > 0 ? offset / 2f : offset;
        break;
      case 7:
        seekSlider.setSnapValue(0f);
        offset = colorSettings.getBrightness();
        break;
      case 6:
        seekSlider.setSnapValue(0f);
        offset = colorSettings.getSaturation();
        break;
      case 4:
        seekSlider.setSnapValue(0f);
        offset = colorSettings.getClarity();
        break;
      case 10:
        seekSlider.setSnapValue(0f);
        offset = colorSettings.getExposure();
        break;
      case 11:
        seekSlider.setSnapValue(0f);
        offset = colorSettings.getShadow();
        offset /= 2f;
        break;
      case 9:
        seekSlider.setSnapValue(0f);
        offset = colorSettings.getHighlight();
        break;
      case 13:
        seekSlider.setSnapValue(0f);
        offset = colorSettings.getWhites();
        break;
      case 12:
        seekSlider.setSnapValue(0f);
        offset = colorSettings.getBlacks();
        break;
      case 8:
        seekSlider.setSnapValue(0f);
        offset = colorSettings.getTemperature();
        break;
      case 15:
        seekSlider.setSnapValue(0f);
        offset = colorSettings.getSharpness();
        break;
      case 2:
      case 14:
        // For the hiding modes, the current values are saved as a snapshot before the slider goes
        // away. This also covers the values just reset by option 14 in onItemClick.
        saveLocalState();
        overlap = 0;
        offset = 0;
        break;
      default:
        // Any seekMode without a case here fails loudly instead of animating to an undefined
        // value.
        throw new RuntimeException("Unsupported SeekMode " + seekMode);
    }

    // The percentage is read before the range is reset and written back after it, so changing
    // steps, min or max does not make the slider jump.
    float v = seekSlider.getPercentageProgress();
    seekSlider.setSteps(1024);
    seekSlider.setMin(-1);
    seekSlider.setMax(1);
    seekSlider.setPercentageProgress(v);

    int[] location = new int[2];

    AnimatorSet animatorSet = new AnimatorSet();
    // The slider value, alpha and offset are animated together with the quick option list, so both
    // slide by the slider height as one block.
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(seekSlider, "value", seekSlider.getValue(), offset),
        ObjectAnimator.ofFloat(seekSlider, "alpha", seekSlider.getAlpha(), overlap == 0 ? 0f : 1f),
        ObjectAnimator.ofFloat(seekSlider, "translationY", seekSlider.getTranslationY(), overlap == 0 ? seekSlider.getHeight() : 0),
        ObjectAnimator.ofFloat(quickOptionList, "translationY", seekSlider.getTranslationY(), overlap == 0 ? seekSlider.getHeight() : 0)
    );
    if (overlap != 0) {
      // location[1] minus the current translation is the screen y the slider reaches once the
      // animation ends. It is published as the stage overlap, and -1 clears it when the slider is
      // hidden.
      seekSlider.getLocationOnScreen(location);
      updateStageOverlapping((int) (location[1] - seekSlider.getTranslationY()));
    } else {
      updateStageOverlapping(-1);
    }
    animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    animatorSet.setDuration(AbstractToolPanel.ANIMATION_DURATION);
    // The listener is passed the slider for the length of the animation.
    animatorSet.addListener(new SliderAnimatorListener(seekSlider));
    animatorSet.start();
  }

  @Override
  public void onAttached(final Context context, final View view) {
    super.onAttached(context, view);
    // Runs once the base class has inflated the layout, before saveInitialState and the show
    // animation.
    optionList = (HorizontalListView) view.findViewById(ViewIds.optionList);
    optionAdapter = new EntityAdapter();
    optionAdapter.setData(uiConfig.adjustOptions, true);
    optionAdapter.onItemClickListener = this;
    optionList.setAdapter(optionAdapter);
    quickOptionList = (HorizontalListView) view.findViewById(ViewIds.quickOptionList);
    if (quickOptionList != null) {
      quickOptionAdapter = new EntityAdapter();
      // quickOptions is only set when the layout has a quick option list, so refreshToggleOptions
      // returns early without one.
      quickOptionAdapter.setData(quickOptions = uiConfig.historyItems, true);
      quickOptionAdapter.onItemClickListener = new UndoRedoClickListener();
      quickOptionList.setAdapter(quickOptionAdapter);
    }

    seekSlider = (SeekSlider) view.findViewById(ViewIds.seekBar);
    seekSlider.setAlpha(0f);
    seekSlider.setOnSeekBarChangeListener(this);
    // Posted so the slider has been laid out and getHeight is its real height when it is moved
    // down, out of sight.
    seekSlider.post(new Runnable() {
      @Override
      public void run() {
        seekSlider.setAlpha(0);
        seekSlider.setTranslationY(seekSlider.getHeight());
        // quickOptionList is checked here, because onAttached allows it to be missing.
        if (quickOptionList != null) {
          quickOptionList.setTranslationY(seekSlider.getHeight());
        }
      }
    });
  }

  /**
   * Remove the slider listener
   */
  @Override
  public void onDetached() {
    if (seekSlider != null) {
      // Without this, slider callbacks after the view leaves the window would still write into the
      // colour settings.
      seekSlider.setOnSeekBarChangeListener(null);
    }
  }

  /**
   * Main click action
   */
  @Override
  public void onItemClick(DataSourceInterface optionItem) {
    OptionItem option = ((AdjustOption) optionItem);
    // Option 14 resets every adjustment to neutral (gamma 1, all others 0). It then falls through
    // to the mode change, which hides the slider and saves the reset as a snapshot.
    if (option.optionId == 14) {
      colorSettings.setGamma(1);
      colorSettings.setBlacks(0);
      colorSettings.setWhites(0);
      colorSettings.setShadow(0);
      colorSettings.setClarity(0);
      colorSettings.setExposure(0);
      colorSettings.setContrast(0);
      colorSettings.setHighlight(0);
      colorSettings.setSharpness(0);
      colorSettings.setSaturation(0);
      colorSettings.setBrightness(0);
      colorSettings.setTemperature(0);
      optionAdapter.setSelection(null);
    }
    // A second click on the option already active switches back to mode 2, so the slider slides
    // out and the selection is cleared.
    boolean sameState = seekMode == option.optionId;
    seekMode = sameState ? 2 : option.optionId;
    if (sameState) {
      optionAdapter.setSelection(null);
    }
    animateSeekSliderIn();
  }

  /**
   * Enables toggle 1 only when a redo is possible at history level 1 and toggle 0 only when an
   * undo is possible there. Level 1 is the base class default that this panel keeps, and the ids
   * match UndoRedoClickListener.
   */
  public void refreshToggleOptions(HistoryState state) {
    if (quickOptions == null) {
      return;
    }

    for (OptionItem entry : quickOptions) {
      if (entry instanceof ToggleOption) {
        ToggleOption toggleOption = (ToggleOption) entry;
        toggleOption.enabled = ((toggleOption.optionId == 1 && state
            .canRedo(1)) || (toggleOption.optionId == 0 && state
            .canUndo(1)));
        // Each changed toggle is redrawn on its own instead of reloading the whole adapter.
        quickOptionAdapter.invalidateItem(toggleOption);
      }
    }
  }

  /**
   * Creates the exit {@link AnimatorSet}
   */
  @Override
  public Animator createExitAnimator(final View view) {
    // Uses the height of optionList as the slide distance, so it needs onAttached to have run. The
    // base class only calls it when the panel is inited.
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
        ObjectAnimator.ofFloat(view, "translationY", 0, optionList.getHeight())
    );
    animatorSet.addListener(new LayerTypeAnimatorListener(view));
    animatorSet.setDuration(AbstractToolPanel.ANIMATION_DURATION);
    return animatorSet;
  }

  /**
   * Creates the show {@link AnimatorSet}
   */
  @Override
  public Animator createShowAnimator(final View view) {
    AnimatorSet animatorSet = new AnimatorSet();
    // The mirror of createExitAnimator: it fades in and slides up by the option list height. It
    // runs after onAttached has set optionList.
    animatorSet.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
        ObjectAnimator.ofFloat(view, "translationY", optionList.getHeight(), 0)
    );
    animatorSet.addListener(new LayerTypeAnimatorListener(view));
    animatorSet.setDuration(AbstractToolPanel.ANIMATION_DURATION);
    return animatorSet;
  }

  /**
   * Undo and redo buttons of the quick option list. Ids other than 0 and 1 are ignored.
   */
  public class UndoRedoClickListener implements EntityAdapter.OptionItemClickListener {
    @Override
    public void onItemClick(DataSourceInterface item) {
      switch (((OptionItem) item).optionId) {
        case 0:
          undoLocalState();
          break;
        case 1:
          redoLocalState();
          break;
      }
    }
  }
}
