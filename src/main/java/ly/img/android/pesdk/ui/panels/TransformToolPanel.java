/*
 * Drives the transform tool's panel. On attach it fills the aspect list from UiConfigAspect, wires
 * the rotate and flip buttons, marks the aspect already in use and turns on TransformSettings;
 * before detach it turns that off again. Aspect taps, rotation and flipping each write to
 * TransformSettings and then call saveLocalState. onAspectChanged and onFlipChanged read the
 * settings back into the list selection and the flip button's activated state. TransformSettings
 * is the only settings class it reports for history.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ToolType;
import app.gesture.touch.LayerTypeAnimatorListener;
import app.ui.adapter.EntityAdapter;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigAspect;
import ly.img.android.pesdk.ui.panels.item.CropAspectItem;
import tr.com.drarenor.valdefen.R;

/**
 * {@link AbstractToolPanel} of the transform tool: the crop aspects of {@link UiConfigAspect},
 * a quarter-turn rotation and a horizontal flip, all kept in {@link TransformSettings}.
 * app/editor/toolpanels/TransformToolSettings hands it the ASPECT and HORIZONTAL_FLIP events.
 */
public class TransformToolPanel extends AbstractToolPanel implements EntityAdapter.OptionItemClickListener<CropAspectItem> {

  public static final int layoutResource = R.layout.imgly_panel_tool_transform;

  public TransformSettings transformSettings;
  public UiConfigAspect uiConfigAspect;
  public EntityAdapter aspectAdapter;
  public RecyclerView aspectList;

  @Keep
  public TransformToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    // Both states are looked up once here and kept for the panel's lifetime; later methods
    // dereference them without a null check.
    transformSettings = stateHandler.findState(TransformSettings.class);
    uiConfigAspect = stateHandler.findState(UiConfigAspect.class);
  }

  @Override
  public int getLayoutResource() {
    return layoutResource;
  }

  @Override
  public ToolType feature() {
    return ToolType.TRANSFORM;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{TransformSettings.class};
  }

  @Override
  public Animator createExitAnimator(View content) {
    // Fades out while sliding down by the content's own height. The height is read when the
    // animator is built, so on a view not yet laid out it is 0 and only the fade shows.
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
      ObjectAnimator.ofFloat(content, "alpha", 1f, 0f),
      ObjectAnimator.ofFloat(content, "translationY", 0, content.getHeight())
    );
    set.addListener(new LayerTypeAnimatorListener(content));
    set.setDuration(ANIMATION_DURATION);
    return set;
  }

  @Override
  public Animator createShowAnimator(View content) {
    // The reverse of createExitAnimator: the content starts one height below and transparent and
    // ends in place and opaque.
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
      ObjectAnimator.ofFloat(content, "alpha", 0f, 1f),
      ObjectAnimator.ofFloat(content, "translationY", content.getHeight(), 0)
    );
    set.addListener(new LayerTypeAnimatorListener(content));
    set.setDuration(ANIMATION_DURATION);
    return set;
  }

  @Override
  public void onAttached(Context context, View content) {
    super.onAttached(context, content);
    aspectList = (RecyclerView) content.findViewById(R.id.cropAspectList);
    // The adapter is built and given this panel as click listener even when the list view is
    // missing, so onAspectChanged can still set a selection on it.
    aspectAdapter = new EntityAdapter();
    aspectAdapter.setData(uiConfigAspect.aspectItems, true);
    aspectAdapter.onItemClickListener = this;
    if (aspectList != null) {
      aspectList.setAdapter(aspectAdapter);
    }
    View rotate = content.findViewById(R.id.rotateButton);
    if (rotate != null) {
      rotate.setOnClickListener(v -> rotate());
    }
    View flip = content.findViewById(R.id.flipButton);
    if (flip != null) {
      flip.setOnClickListener(v -> flip());
    }
    // Called once here so the list marks the aspect already set, before any ASPECT event arrives.
    onAspectChanged();
    // The crop frame takes the preview's touches while the panel is open; onBeforeDetach ends it.
    transformSettings.setActive(true, true);
  }

  @Override
  public int onBeforeDetach(View content, boolean pop) {
    // Undoes the setActive(true, true) made in onAttached.
    transformSettings.setActive(false, true);
    return super.onBeforeDetach(content, pop);
  }

  @Override
  public void onDetached() {
  }

  /**
   * Sets the tapped aspect on the {@link TransformSettings}.
   */
  @Override
  public void onItemClick(CropAspectItem item) {
    // The tapped item's id is looked up in the config's CropAspectAsset map. With no asset for
    // that id, the settings stay as they are and nothing is saved.
    CropAspectAsset aspect = item.getAsset(getConfig().getConfigMap(CropAspectAsset.class));
    if (aspect != null) {
      transformSettings.setAspect(aspect);
      saveLocalState();
    }
  }

  /**
   * Turns the image a quarter turn clockwise.
   */
  public void rotate() {
    // The angle wraps into 0..270. For example, 270 gives (270 + 90) % 360 = 0, and 90 gives 180.
    transformSettings.rotateOrientation((transformSettings.getOrientationRotationValue() + 90) % 360);
    saveLocalState();
  }

  /**
   * Mirrors the image horizontally.
   */
  public void flip() {
    // Toggles the stored flag; the button's look follows through onFlipChanged, not here.
    transformSettings.setHorizontalFlipped(!transformSettings.isHorizontalFlipped());
    saveLocalState();
  }

  /**
   * TransformSettings.ASPECT: selects the aspect now in use in the list.
   */
  public void onAspectChanged() {
    // aspectAdapter is only set in onAttached, so an event that arrives before attach does
    // nothing.
    if (aspectAdapter != null) {
      CropAspectAsset aspect = transformSettings.getAspectAsset();
      // With no aspect set, the selection is cleared by passing null.
      aspectAdapter.setSelection(aspect != null ? uiConfigAspect.aspectItems.findItemById(aspect.getAssetId()) : null);
    }
  }

  /**
   * TransformSettings.HORIZONTAL_FLIP: the flip button shows the current state.
   */
  public void onFlipChanged() {
    // toolView is null while the panel is not shown, so the button is then left as it is.
    View flip = toolView != null ? toolView.findViewById(R.id.flipButton) : null;
    if (flip != null) {
      flip.setActivated(transformSettings.isHorizontalFlipped());
    }
  }
}
