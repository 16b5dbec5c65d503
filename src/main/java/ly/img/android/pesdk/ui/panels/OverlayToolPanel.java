/*
 * A panel for choosing an overlay image, its blend mode and its intensity, writing each choice
 * into OverlaySettings and marking the preview dirty. onAttached finds the views, fills two
 * adapters from UiConfigOverlay and preselects the entries that match the current settings. The
 * intensity slider and mode bar are shown only while the current asset differs from OverlayAsset
 * NONE. Clicking an overlay sets its asset, blend mode and opacity, then brings the mode selection
 * and slider in line with the settings. The listener on hideTimer hides the mode bar again after
 * setDelay(2000) is called from a touch or an overlay choice.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.config.OverlayAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.BlendModeItem;
import ly.img.android.pesdk.ui.panels.item.OverlayItem;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;

import editor.overlay.resources.LayoutIds;
import editor.overlay.resources.ViewIds;
import app.ui.adapter.EntityAdapter;
import app.ui.viewutils.SliderAnimatorListener;
import app.gesture.touch.DelayedValue;
import app.gesture.touch.LayerTypeAnimatorListener;

public class OverlayToolPanel extends AbstractToolPanel implements SeekSlider.OnValueChangeListener {
  public static final int LAYOUT = LayoutIds.imgly_panel_tool_overlay;
  public static boolean INTERACTIVE = true;
  public EntityAdapter optionAdapter;
  public EntityAdapter modeAdapter;
  public HorizontalListView optionList;
  public HorizontalListView modesList;
  public UiConfigOverlay uiConfig;
  public AssetConfig assetConfig;
  public OverlaySettings overlaySettings;
  public SeekSlider seekSlider;
  public View modeBar;
  /**
   * Its listener, registered in the constructor, hides the mode bar; setDelay is called on it
   * after touches on the modes list and after choosing an overlay.
   */
  public DelayedValue<Enum> hideTimer = new DelayedValue<>(null);
  /**
   * Holds the last mode-bar animation so the next one can cancel it before starting.
   */
  public Animator currentAnimator = null;

  /**
   * Base Constructor of a PESDK panel that will be called by reflection.
   *
   * @param stateHandler This is a link to a state of the same instance as linked in {@link
   *                     #getStateHandler()}
   */
  @Keep
  public OverlayToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    // Passing true here adds the 300 start delay in animateModeBar, so the hide starts a little
    // after the timer fires.
    hideTimer.listeners.touch(value -> animateModeBar(false, true));

    // These states are looked up once and shared by both click listeners and the slider callback.
    assetConfig = stateHandler.findState(AssetConfig.class);
    overlaySettings = stateHandler.findState(OverlaySettings.class);
    uiConfig = stateHandler.findState(UiConfigOverlay.class);
  }

  @Override
  public void onAttached(Context context, View panelView) {
    super.onAttached(context, panelView);
    modeBar = panelView.findViewById(ViewIds.modeBar);
    seekSlider = (SeekSlider) panelView.findViewById(ViewIds.seekBar);
    optionList = (HorizontalListView) panelView.findViewById(ViewIds.optionList);
    modesList = (HorizontalListView) panelView.findViewById(ViewIds.modesList);

    final UiConfigOverlay menuState = getStateHandler().findState(UiConfigOverlay.class);

    optionAdapter = new EntityAdapter();
    optionAdapter.setData(menuState.overlayItems, true);
    optionAdapter.onItemClickListener = new OverlayItemClickListener();
    // Preselects the overlay item whose id equals the id of the asset already in the settings.
    optionAdapter.setSelection(menuState.overlayItems.findItemById(overlaySettings.getOverlayAsset().getAssetId()));

    modeAdapter = new EntityAdapter();
    modeAdapter.setData(menuState.blendModeItems, true);
    modeAdapter.onItemClickListener = new BlendModeClickListener();

    // Selects the first blend item whose mode equals the current one; if none matches, no mode is
    // selected.
    for (BlendModeItem blendModeItem : menuState.blendModeItems) {
      if (blendModeItem.blendMode == overlaySettings.getBlendMode()) {
        modeAdapter.setSelection(blendModeItem);
        break;
      }
    }

    // Each view is set up only if the layout contains it.
    if (optionList != null) {
      optionList.setAdapter(optionAdapter);
      optionList.scrollToPosition(optionAdapter.getSelectedIndex());

    }

    if (modesList != null) {
      modesList.setAdapter(modeAdapter);
      modesList.scrollToPosition(modeAdapter.getSelectedIndex());
      modesList.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
          // Every touch on the list calls setDelay(2000) again, which keeps the bar up while the
          // user scrolls; returning false leaves the event to the list itself.
          hideTimer.setDelay(2000);
          return false;
        }
      });
    }


    if (seekSlider != null) {
      seekSlider.setMin(0.0F);
      seekSlider.setMax(1.0F);
      // 255 steps over the range 0 to 1 give intensity values in increments of 1/255.
      seekSlider.setSteps(255);
      seekSlider.setValue(overlaySettings.getIntensity());
      seekSlider.setOnSeekBarChangeListener(this);
      // Starts shifted down by its own height, the same hidden position that animateSeekBar uses.
      seekSlider.setTranslationY(seekSlider.getHeight());
    }

    // false means no start delay, so the bars take their first state without waiting.
    animateSeekBar(!OverlayAsset.Companion.getNONE().equals(overlaySettings.getOverlayAsset()), false);
    animateModeBar(!OverlayAsset.Companion.getNONE().equals(overlaySettings.getOverlayAsset()), false);
  }

  /**
   * Animates alpha and translationY from their current values to shown (1 and 0) or hidden (0 and
   * the view's height).
   */
  public final void animateSeekBar(boolean b, boolean isAnimated) {
    if (seekSlider != null) {
      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(
          ObjectAnimator
              .ofFloat(seekSlider, "alpha", seekSlider.getAlpha(),
                  b ? 1 : 0),
          ObjectAnimator.ofFloat(seekSlider, "translationY", seekSlider.getTranslationY(),
              b ? 0 : seekSlider.getHeight()));

      if (b) {
        int[] xy = new int[2];
        seekSlider.getLocationOnScreen(xy);
        // Reports the slider's untranslated top edge, e.g. screen y 1800 with translationY 150
        // gives 1650; -1 is passed when the slider is hidden.
        updateStageOverlapping((int) (xy[1] - seekSlider.getTranslationY()));
      } else {
        updateStageOverlapping(-1);
      }
      animatorSet.addListener(new SliderAnimatorListener(seekSlider));

      if (isAnimated) {
        // With isAnimated the animation waits 300 before starting; otherwise it starts at once
        // with the default duration.
        animatorSet.setStartDelay(300);
      }
      animatorSet.start();
    }
  }

  public final void animateModeBar(boolean b, boolean isAnimated) {
    if (modeBar != null) {
      // Cancelling first stops two animations from driving the same properties of the mode bar at
      // once.
      if (currentAnimator != null) {
        currentAnimator.cancel();
      }

      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(
          ObjectAnimator
              .ofFloat(modeBar, "alpha", modeBar.getAlpha(),
                  b ? 1 : 0),
          ObjectAnimator.ofFloat(modeBar, "translationY", modeBar.getTranslationY(),
              !b ? modeBar.getHeight() : 0));

      animatorSet.addListener(new SliderAnimatorListener(modeBar));

      if (isAnimated) {
        animatorSet.setStartDelay(300);
      }

      animatorSet.start();
      currentAnimator = animatorSet;
    }
  }

  @Override
  public void onValueChange(SeekSlider seekBar, float newValue) {
    // Every slider move writes the intensity and redraws the preview; nothing more happens when
    // the drag ends.
    overlaySettings.setIntensity(newValue);
    overlaySettings.markPreviewDirty();
  }

  @Override
  public void onValueChangeFinished(SeekSlider seekBar, float newValue) {
  }

  @Override
  public Class<? extends Settings>[] getHistorySettings() {
    // OverlaySettings is the only settings class this panel reports for history.
    return new Class[]{OverlaySettings.class};
  }

  @Override
  public int getLayoutResource() {
    return LAYOUT;
  }

  @Override
  public Animator createShowAnimator(View panelView) {
    AnimatorSet as = new AnimatorSet();
    // Fades in while sliding up from a distance equal to the option list's height.
    as.playTogether(
        ObjectAnimator.ofFloat(panelView, "alpha", 0, 1),
        ObjectAnimator.ofFloat(panelView, "translationY", optionList.getHeight(), 0)
    );

    as.addListener(new LayerTypeAnimatorListener(panelView));

    as.setDuration(ANIMATION_DURATION);
    return as;
  }

  @Override
  public Animator createExitAnimator(View panelView) {
    AnimatorSet as = new AnimatorSet();
    // Mirrors the show animation: fades out while sliding down by the option list's height.
    as.playTogether(
        ObjectAnimator.ofFloat(panelView, "alpha", 1, 0),
        ObjectAnimator.ofFloat(panelView, "translationY", 0, optionList.getHeight())
    );
    as.addListener(new LayerTypeAnimatorListener(panelView));

    as.setDuration(ANIMATION_DURATION);
    return as;
  }

  @Override
  public void onDetached() {
  }

  public class OverlayItemClickListener implements EntityAdapter.OptionItemClickListener {
    @Override
    public void onItemClick(DataSourceInterface dataSourceInterface) {
      final AbstractIdItem item = (OverlayItem) dataSourceInterface;
      if (item != null) {
        OverlayAsset asset = assetConfig.getConfigMap(OverlayAsset.class).findById(item.getIdentifier());
        // For any overlay except the none item, picking the overlay already in use cycles to the
        // next blend mode; with 5 modes and index 4 selected, 5 ≥ 5 wraps to index 0. Picking a
        // different overlay takes that asset's own blend mode. The none item leaves the blend mode
        // unchanged.
        if (!"imgly_overlay_none".equals(item.getIdentifier())) {
          if (asset.getAssetId().equals(overlaySettings.getOverlayAsset().getAssetId())) {
            if (modeAdapter != null) {
              int index = modeAdapter.getSelectedIndex() + 1;
              if (index >= modeAdapter.getEntityCount()) {
                index = 0;
              }
              BlendModeItem blendMode = (BlendModeItem) modeAdapter
                  .getItem(index);

              if (blendMode != null) {
                overlaySettings.setBlendMode(blendMode.blendMode);
              }
            }
          } else {
            overlaySettings.setBlendMode(asset.getBlendMode());
          }
        }

        overlaySettings.setOverlayAsset(asset);
        // Intensity is reset to the asset's opacity on every click, including a repeat click that
        // only cycles the blend mode.
        overlaySettings.setIntensity(asset.getOpacity());
        overlaySettings.markPreviewDirty();

        if (optionList != null) {
          optionList.scrollToEntityDefault(item);
        }

        // Moves the mode selection to whichever blend mode the settings now hold.
        for (BlendModeItem blendModeItem : uiConfig.blendModeItems) {
          if (blendModeItem.blendMode == overlaySettings.getBlendMode()) {
            if (modeAdapter != null) {
              modeAdapter.setSelection(blendModeItem);
            }
            break;
          }
        }
        if (modesList != null) {
          modesList.startSmoothScroll(modeAdapter.getSelectedIndex(), true);
        }

        // Keeps the slider in step with the opacity that was just applied.
        seekSlider.setValue(overlaySettings.getIntensity());

        // The none item hides both bars at once; any other item shows them and starts the hide
        // timer for the mode bar.
        if ("imgly_overlay_none".equals(item.getIdentifier())) {
          animateSeekBar(false, false);
          animateModeBar(false, false);
        } else {
          animateSeekBar(true, false);
          animateModeBar(true, false);

          hideTimer.setDelay(2000);
        }
      }
    }
  }

  public class BlendModeClickListener implements EntityAdapter.OptionItemClickListener {
    @Override
    public void onItemClick(DataSourceInterface dataSourceInterface) {
      // Changes only the blend mode; the asset, the intensity and the hide timer are left as they
      // are.
      final BlendModeItem item = (BlendModeItem) dataSourceInterface;
      if (item != null) {
        overlaySettings.setBlendMode(item.blendMode);
        if (modesList != null) {
          modesList.scrollToEntityDefault(item);
        }
        overlaySettings.markPreviewDirty();
      }
    }
  }
}
