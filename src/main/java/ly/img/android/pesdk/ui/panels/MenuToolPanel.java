/*
 * Shows the main menu: a list of tools and an optional quick option list for undo and redo.
 * Tapping a tool calls UiStateMenu.switchTool with the tool's id, while quick options go through
 * the separate OptionClickListener to the undo or redo methods. updateToggleStates enables the
 * undo and redo toggles from history level 0, the level this panel reports.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.panels.item.ToolItem;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;

import app.ui.adapter.EntityAdapter;
import app.ui.adapter.EntityAdapter.OptionItemClickListener;
import app.ui.resources.LayoutIds;
import app.ui.resources.ViewIds;
import app.gesture.touch.LayerTypeAnimatorListener;

/**
 * {@link ly.img.android.pesdk.ui.panels.AbstractToolPanel} to display the list of available options.
 */

public class MenuToolPanel extends AbstractToolPanel implements OptionItemClickListener {

  public static final int layoutResource = LayoutIds.imgly_panel_tool_menu;
  public UiConfigMainMenu uiConfigMainMenu;
  public UiStateMenu uiStateMenu;
  public RecyclerView quickOptionList;
  public EntityAdapter quickOptionAdapter;
  public ArrayList<OptionItem> quickOptions;

  /**
   * The Default constructor
   *
   * @param stateHandler the stateHandler
   */
  @Keep
  public MenuToolPanel(StateHandler stateHandler) {
    super(stateHandler);
    uiStateMenu = stateHandler.findState(UiStateMenu.class);
    uiConfigMainMenu = stateHandler.findState(UiConfigMainMenu.class);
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
      ObjectAnimator.ofFloat(content, "translationY", 0, content.getHeight())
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
      ObjectAnimator.ofFloat(content, "translationY", content.getHeight(), 0)
    );
    set.addListener(new LayerTypeAnimatorListener(content));
    // Duration 0, so the menu appears at once instead of being animated in.
    set.setDuration(0);
    return set;
  }

  public void updateToggleStates(HistoryState history) {
    if (quickOptions != null) {
      for (OptionItem obj : quickOptions) {
        if (obj instanceof ToggleOption) {
          ToggleOption item = (ToggleOption) obj;
          // 1 is redo, 0 is undo
          item.enabled = (item.optionId == 1 && history.canRedo(0)
            || (item.optionId == 0 && history.canUndo(0)));
          quickOptionAdapter.invalidateItem(item);
        }
      }
    }
  }

  @Override
  public void onAttached(Context context, View content) {
    super.onAttached(context, content);

    // The local variable hides the field set in the constructor; the tool list comes from this
    // fresh lookup, while the quick options further down use the field.
    UiConfigMainMenu uiConfigMainMenu
      = getStateHandler().findState(UiConfigMainMenu.class);
    ArrayList<ToolItem> items = uiConfigMainMenu.getToolList();

    HorizontalListView optionList = (HorizontalListView) content.findViewById(ViewIds.optionList);
    EntityAdapter adapter = new EntityAdapter();

    // Add the Tools to the List
    adapter.setData(items, true);
    adapter.onItemClickListener = this;
    optionList.setAdapter(adapter);

    quickOptionList = (HorizontalListView) content.findViewById(ViewIds.quickOptionList);
    // The quick option list is optional in the layout; without it, quickOptions stays null and
    // updateToggleStates does nothing.
    if (quickOptionList != null) {
      quickOptionAdapter = new EntityAdapter();
      quickOptions = this.uiConfigMainMenu.getQuickOptionItems();
      quickOptionAdapter.setData(quickOptions, true);
      // A separate listener is used here so that quick option ids (0 undo, 1 redo) are not read as
      // tool items by onItemClick below.
      quickOptionAdapter.onItemClickListener = new OptionClickListener();
      quickOptionList.setAdapter(quickOptionAdapter);
    }
  }

  @Override
  public void onDetached() {
  }

  @Override
  public void onItemClick(DataSourceInterface dataSourceInterface) {
    AbstractIdItem item = (ToolItem) dataSourceInterface;
    if (item != null) {
      // Switches to the tool whose identifier the tapped item carries.
      uiStateMenu.switchTool(item.getIdentifier());
    }
  }

  @Override
  public int getHistoryLevel() {
    return 0;
  }

  /**
   * Sends quick option taps to undo or redo; other ids are ignored.
   */
  public class OptionClickListener implements OptionItemClickListener {

    @Override
    public void onItemClick(DataSourceInterface dataSourceInterface) {
      OptionItem item = (OptionItem) dataSourceInterface;

      switch (item.optionId) {
        case 0: // undo
          undoLocalState();
          break;
        case 1: // redo
          redoLocalState();
          break;
      }
    }
  }
}
