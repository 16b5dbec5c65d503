/*
 * Lists the frame assets a user can pick and applies a tapped asset to FrameSettings. On attach,
 * the configured frame items are filtered by isFrameAvailable against the crop aspect from
 * TransformSettings, and the current frame is marked as selected. A tap replaces the frame config,
 * and the frameSelected flag decides whether the frame scale is reset to the new asset's aspect
 * scale. When the panel detaches while the "none" frame is set, FrameSettings is made inactive.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.utils.FilteredDataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;

import app.ui.adapter.EntityAdapter;
import app.ui.adapter.EntityAdapter.OptionItemClickListener;
import app.ui.resources.ViewIds;
import tr.com.drarenor.valdefen.R;
import app.gesture.touch.LayerTypeAnimatorListener;

/**
 * The {@link ly.img.android.pesdk.ui.panels.AbstractToolPanel} uses to select a {@link
 * ly.img.android.pesdk.backend.model.config.FrameAsset}. Consists of a list of the available {@link
 * ly.img.android.pesdk.backend.model.config.FrameAsset}
 *
 * @see ly.img.android.pesdk.ui.panels.FrameOptionToolPanel
 * @see ly.img.android.pesdk.backend.model.state.FrameSettings
 */

public class FrameToolPanel extends AbstractToolPanel implements OptionItemClickListener {

  public static final int layoutResource = R.layout.imgly_panel_tool_frame;
  public FrameSettings frameSettings;
  public UiConfigFrame uiConfigFrame;
  public AssetConfig assetConfig;
  public ConfigMap<FrameAsset> frameConfig;
  public HorizontalListView optionList;
  /**
   * The crop aspect in use when the panel was attached; frames are filtered against this value.
   */
  public CropAspectAsset cropAspect;
  /**
   * True when a real frame is set, on attach or by a tap; afterwards frame taps keep the current width instead
   * of resetting it.
   */
  public boolean frameSelected = false;
  /**
   * The list shown to the user: the configured frame items, narrowed by isFrameAvailable.
   */
  public FilteredDataSourceIdItemList<FrameItem> filteredFrames = new FilteredDataSourceIdItemList<>();

  @Keep
  public FrameToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    frameSettings = stateHandler.findState(FrameSettings.class);
    assetConfig = stateHandler.findState(AssetConfig.class);
    frameConfig = assetConfig.getConfigMap(FrameAsset.class);
    uiConfigFrame = stateHandler.findState(UiConfigFrame.class);
  }

  @Override
  public int getLayoutResource() {
    return layoutResource;
  }

  @Override
  public Animator createExitAnimator(View content) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
      ObjectAnimator.ofFloat(content, "alpha", 1f, 0f),
      ObjectAnimator.ofFloat(content, "translationY", 0, (optionList != null ? optionList.getHeight() : 0))
    );
    set.addListener(new LayerTypeAnimatorListener(content));
    set.setDuration(ANIMATION_DURATION);
    return set;
  }

  @Override
  public Animator createShowAnimator(View content) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
      ObjectAnimator.ofFloat(content, "alpha", 0f, 1f),
      ObjectAnimator.ofFloat(content, "translationY", (optionList != null ? optionList.getHeight() : 0), 0)
    );
    set.addListener(new LayerTypeAnimatorListener(content));
    set.setDuration(ANIMATION_DURATION);
    return set;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Class<? extends Settings>[] getHistorySettings() {
    // Only FrameSettings is tracked, because a tap here changes only the frame config and scale.
    return new Class[]{FrameSettings.class};
  }

  @Override
  public void onAttached(Context context, View content) {
    super.onAttached(context, content);
    optionList = (HorizontalListView) content.findViewById(ViewIds.optionList);
    // Read once on attach; if the crop changes while the panel is open, the filter result does not
    // change with it.
    cropAspect = getStateHandler().findState(TransformSettings.class).resolveAspect();

    filteredFrames.setDataSource(uiConfigFrame.getFrameItemList());
    filteredFrames.setFilter(this::isFrameAvailable);
    filteredFrames.applyFilter();

    EntityAdapter adapter = new EntityAdapter();
    adapter.setData(filteredFrames, true);
    // Selects the list entry whose id matches the current frame asset so the user sees which frame
    // is set.
    adapter.setSelection(filteredFrames.findItemById(frameSettings.getFrameConfig().getAssetId()));
    adapter.onItemClickListener = this;
    if (optionList != null) {
      optionList.setAdapter(adapter);
    }
    frameSelected = !"imgly_frame_none".equals(frameSettings.getFrameConfig().getAssetId());
  }

  @Override
  public void onDetached() {
  }

  public boolean isFrameVisible(FrameItem item) {
    FrameAsset frame = item.getAsset(frameConfig);
    // Same test as isFrameAvailable: a frame is kept if it has an empty source, is patched,
    // matches the crop aspect, or has no crop aspect or a free one.
    return frame.isEmptySource()
      || frame.isPatched()
      || frame.matchesCropAspect(cropAspect)
      || (frame.getCropAspect() == null || frame.getCropAspect().isFree());
  }

  public boolean isFrameAvailable(FrameItem item) {
    FrameAsset frame = item.getAsset(frameConfig);
    // A frame with a fixed aspect of its own that differs from the crop, and that is not patched,
    // is filtered out of the list.
    return frame.isEmptySource()
      || frame.isPatched()
      || frame.matchesCropAspect(cropAspect)
      || (frame.getCropAspect() == null || frame.getCropAspect().isFree());
  }

  @Override
  public int onBeforeDetach(final View content, final boolean pop) {
    return super.onBeforeDetach(content, pop);
  }

  @Override
  public void onDetach() {
    // The "none" frame leaves nothing to draw, so the frame is deactivated only in that case; any
    // other choice stays active.
    if ("imgly_frame_none".equals(frameSettings.getFrameConfig().getAssetId())) {
      frameSettings.setActive(false, true);
    }
  }

  @Override
  public void onItemClick(DataSourceInterface dataSourceInterface) {
    AbstractIdItem item = (FrameItem) dataSourceInterface;
    FrameAsset frame = (FrameAsset) assetConfig.getConfigMap(FrameAsset.class).get(item.getIdentifier());
    frameSettings.setFrameConfig(frame);
    // Example: attached with "none", tap frame A, and the scale is set to A's aspect scale; a
    // later tap on B keeps that scale; tapping "none" clears the flag, so the next frame resets
    // the scale again.
    if (!frameSelected) {
      frameSettings.setFrameScale(frame.getAspectScale());
    }
    frameSelected = !"imgly_frame_none".equals(item.getIdentifier());
  }

  @Override
  public int getHistoryLevel() {
    return 1;
  }
}
