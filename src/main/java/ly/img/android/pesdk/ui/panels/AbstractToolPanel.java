package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import app.core.ToolType;
import ly.img.android.pesdk.ui.activity.EditorActivity;

import ly.img.android.pesdk.backend.model.constant.ERROR;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Base class of a tool panel that is attached to an {@link EditorActivity}.
 */
public abstract class AbstractToolPanel {
  public static final int ANIMATION_DURATION = 300;

  /**
   * @return the layout resource of the panel view
   */
  public abstract int getLayoutResource();

  public final StateHandler stateHandler;
  public PanelToolView toolView;
  public ViewGroup parentView;
  public boolean isActivated = false;
  public Animator currentAnimator;
  public float uiDensity;
  public boolean isInited = false;
  /**
   * The history level this panel uses.
   *
   * @see #getHistoryLevel
   */
  public int toolHistoryLevel = getHistoryLevel();
  /**
   * List of Settings this Panel refers to.
   *
   * @see #getHistorySettings
   */
  public Class<? extends Settings>[] historySettings = getHistorySettings();
  /**
   * @see EditorShowState
   */
  public EditorShowState showState;

  /**
   * Checks that the licence covers the feature of this panel and throws an exception if not.
   *
   * @param stateHandler the stateHandler from which this Panel was called
   */
  @Keep
  public AbstractToolPanel(StateHandler stateHandler) {
    // feature() is called before the stateHandler field is set, so an override must not read
    // instance fields assigned in subclass constructors; they are still unset here.
    final ToolType feature = feature();
    // The default feature() returns null, so coversFeature must accept null for panels that do not
    // override it.
    if (feature != null && !stateHandler.supports(feature)) {
      throw new ERROR.LicenceDoNotCoverFeatureException("Sorry but your licence do not cover the feature: \"" + feature.name() + "\"");
    }

    this.stateHandler = stateHandler;
    showState = stateHandler.findState(EditorShowState.class);
  }

  /**
   * Publishes the stage overlap to the {@link EditorShowState}.
   *
   * @param maxHeight the overlap value, -1 for none
   */
  public void updateStageOverlapping(int maxHeight) {
    if (showState != null) {
      showState.setMaxHeight(maxHeight);
      showState.notifyChanged("EditorShowState.STAGE_OVERLAP");
    }
  }

  /**
   * Create an exit Animator for the Panel View.
   *
   * @param view the current Panel View
   * @return animator
   */
  public abstract Animator createExitAnimator(View view);

  /**
   * Create a show Animator for the Panel View.
   *
   * @param view the current Panel View
   * @return animator
   */
  public abstract Animator createShowAnimator(View view);

  /**
   * Creates the Panel View if needed and adds it to the parent view.
   *
   * @param parentView The view in which the Panel view should be placed
   * @return the added view
   */
  public final View attach(final ViewGroup parentView) {
    // History for this level is cleared on every attach, so undo steps never survive from one
    // opening of the panel to the next.
    setupHistory();
    this.uiDensity = parentView.getResources().getDisplayMetrics().density;

    isActivated = true;
    this.parentView = parentView;
    // A view kept from an earlier attach is reused, so the layout is inflated only once while
    // toolView stays set.
    PanelToolView toolView = this.toolView;
    if (toolView == null) {
      toolView = new PanelToolView(this, parentView.getContext(), getLayoutResource());
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      toolView.setLayoutParams(layoutParams);
      this.toolView = toolView;
    } else if (toolView.getChildCount() > 0) {
      // An already inflated view gets no new inflate callback, so setup runs again here.
      callAttached(parentView.getContext(), toolView);
    }

    // The reused view may still sit in its old parent; adding a view that already has a parent
    // throws, so it is removed first.
    if (toolView.getParent() instanceof ViewGroup) {
      ((ViewGroup) toolView.getParent()).removeView(toolView);
      // Leaving the window cleared the panel's view references, so they are set again.
      this.toolView = toolView;
      this.parentView = parentView;
    }
    parentView.addView(toolView);

    // The view stays invisible until inflation finishes and the show animation sets it visible.
    toolView.setVisibility(View.INVISIBLE);

    return toolView;
  }

  /**
   * Calls {@link AbstractToolPanel#onAttached(Context, View)} with the hidden View,
   * saves the initial state and then plays the show animation.
   *
   * @param context The context
   * @param view    The loaded Panel View
   */
  public final void callAttached(final Context context, final View view) {
    // Posting defers setup until after the current layout pass, so onAttached sees the inflated
    // children in place.
    view.post(new Runnable() {
      @Override
      public void run() {
        // INVISIBLE hides the half-initialised view but keeps it in layout until playShowAnimation
        // makes it visible.
        view.setVisibility(View.INVISIBLE);

        AbstractToolPanel.this.onAttached(context, view);
        // The initial state is saved after onAttached, so a subclass can prepare its settings
        // before the snapshot is taken.
        saveInitialState();

        isInited = true;

        refresh();

        // A second post lets refresh's changes be laid out before the animator reads view sizes.
        view.post(new Runnable() {
          @Override
          public void run() {
            playShowAnimation(view);
          }
        });
      }
    });
  }

  /**
   * Detaches the panel. The view is removed from the parent after the delay returned by
   * {@link AbstractToolPanel#onBeforeDetach(View, boolean)}.
   *
   * @param forceRollback if true, all changes are reverted instead of saved
   */
  public final void detach(boolean forceRollback) {
    if (isAttached()) {
      if (stateHandler != null) {
        // Unregistering first means the panel leaves the registry even when removal of the view is
        // delayed by the exit animation.
        stateHandler.observers.apply(this);
      }
      isActivated = false;
      if (parentView != null) {
        // The delay is the exit animation length from onBeforeDetach, for example 300 ms with
        // ANIMATION_DURATION.
        toolView.postDelayed(new Runnable() {
          @Override
          public void run() {
            // The isActivated check keeps a re-attach made during the exit animation from losing
            // its view to this delayed removal.
            if (parentView != null && !isActivated) {
              parentView.removeView(toolView);
              parentView = null;
              toolView = null;
            }
          }
        }, onBeforeDetach(toolView, forceRollback));
      }
      onDetach();
    }
  }

  /**
   * Called when the layout view was loaded.
   *
   * @param context The context
   * @param view    The loaded Panel View
   */
  public void onAttached(Context context, View view) {
  }

  /**
   * Called when the panel gets detached.
   */
  public void onDetach() {
  }

  /**
   * Called when the panel view was detached from the window.
   */
  public abstract void onDetached();

  /**
   * Called before the panel is detached from the parent View.
   * Saves or reverts the {@link Settings} state and starts the exit animation.
   *
   * @param currentView   The layout view where the panel is attached.
   * @param forceRollback if true, the changes are reverted instead of saved
   * @return The delay in milliseconds before the view is removed from the parent view.
   */
  public int onBeforeDetach(final View currentView, boolean forceRollback) {
    Animator exitAnimator;
    // Saving or reverting happens before the animation so settings are final even if the animator
    // throws.
    if (!forceRollback) {
      saveEndState();
    } else {
      revertChanges();
    }
    // -1 tells EditorShowState there is no stage overlap anymore.
    updateStageOverlapping(-1);

    if (currentAnimator != null) {
      currentAnimator.cancel();
    }

    // If the panel never finished init, no exit animation is built and the cancelled animator's
    // duration decides the removal delay.
    exitAnimator = currentAnimator;
    if (isInited) {
      try {
        exitAnimator = createExitAnimator(currentView);
        exitAnimator.start();
      } catch (Exception e) {
        // A failing exit animator is logged instead of thrown so detach still completes; the old
        // animator's duration is used.
        e.printStackTrace();
      }
    }
    currentAnimator = exitAnimator;
    isInited = false;

    // With no animator the view is removed on the next loop pass, a delay of 0.
    return (int) (exitAnimator != null ? exitAnimator.getDuration() : 0);
  }


  /**
   * @return true if the changes of this panel may be applied
   */
  public boolean isAcceptable() {
    return true;
  }

  /**
   * @return true if this panel may be cancelled
   */
  public boolean isCancelable() {
    return true;
  }

  /**
   * Called after {@link AbstractToolPanel#onAttached(Context, View)} and before the show animation starts.
   */
  public void refresh() {
  }

  /**
   * Play the show animation of the panel view.
   *
   * @param view The attached panel view.
   */
  public void playShowAnimation(View view) {
    if (currentAnimator != null) {
      currentAnimator.cancel();
    }
    Animator showAnimator = createShowAnimator(view);
    view.setVisibility(View.VISIBLE);
    showAnimator.start();
    currentAnimator = showAnimator;

    if (stateHandler != null) {
      // The panel is registered only once its show animation starts, not at attach time.
      stateHandler.observers.dispatch(this);
    }
  }

  /**
   * Return the view that currently attached.
   *
   * @return may null if no view exists
   */
  public View getPanelView() {
    return toolView;
  }

  /**
   * @return true if the panel is currently in use
   */
  public boolean isAttached() {
    // Both conditions are needed: toolView is kept during the exit delay while isActivated is
    // already false.
    return toolView != null && isActivated;
  }

  /**
   * @return true if {@link AbstractToolPanel#onAttached(Context, View)} was called.
   */
  public boolean isInited() {
    return toolView != null && isInited;
  }

  /**
   * The panel is view ready.
   * Like isAttached and isInited.
   * @return true if the panel is ready for all action
   */
  public boolean isReady() {
    return isAttached() && isInited();
  }

  /**
   * @return the EditorActivity that shows this Panel
   */
  public EditorActivity getActivity() {
    // Throws if no view exists; the cast needs the view context to be an EditorActivity.
    return (EditorActivity) toolView.getContext();
  }

  /**
   * Clears the history list of this panel's history level.
   */
  public final void setupHistory() {
    HistoryState historyState = getHistoryState();
    // toolHistoryLevel must be a valid index into historyLevels.
    historyState.stacks.get(toolHistoryLevel).clear();
    historyState.notifyChanged("HistoryState.HISTORY_LEVEL_LIST_CREATED");
  }

  /**
   * Stores the current state of the history settings in the panel's history level.
   *
   * @see AbstractToolPanel#getHistorySettings
   * @see AbstractToolPanel#getHistoryLevel
   */
  public void saveLocalState() {
    getHistoryState().save(toolHistoryLevel, historySettings);
  }

  /**
   * Stores the current settings in the latest snapshot and steps one snapshot back.
   *
   * @see AbstractToolPanel#saveLocalState
   */
  public void undoLocalState() {
    HistoryState historyState = getHistoryState();
    HistoryState.HistoryStack snapshotList = historyState.stacks.get(toolHistoryLevel);
    HistoryState.HistorySnapshot currentSnapshot = snapshotList.get(snapshotList.size() - 1);
    // When the position is at the newest snapshot, it is overwritten with the current settings
    // first, so undoing from unsaved slider changes keeps them for redo.
    if (historyState.getCurrentIndex(toolHistoryLevel) == snapshotList.size() - 1) {
      for (Class<? extends Settings> settingsClass : historySettings) {
        Settings.SettingsSnapshot saveState = ((Settings) historyState.findState(settingsClass)).createSnapshot();
        currentSnapshot.settings.put(settingsClass, saveState);
      }
    }
    historyState.notifyChanged("HistoryState.HISTORY_CREATED");

    // At position 0 this asks for index -1, and the position is still lowered even when no
    // snapshot is found.
    HistoryState.HistorySnapshot previousSnapshot = historyState.stacks.get(toolHistoryLevel).get(historyState.getCurrentIndex(toolHistoryLevel) - 1);
    historyState.stateIndex.append(toolHistoryLevel, historyState.getCurrentIndex(toolHistoryLevel) - 1);
    // The dispatched event name is the reverse of the action; listeners depend on this pairing.
    if (previousSnapshot != null) {
      previousSnapshot.restore();
      historyState.notifyChanged("HistoryState.REDO");
    }
  }

  /**
   * Steps one snapshot forward.
   *
   * @see AbstractToolPanel#saveLocalState
   */
  public void redoLocalState() {
    HistoryState historyState = getHistoryState();
    HistoryState.HistorySnapshot nextSnapshot = historyState.stacks.get(toolHistoryLevel).get(historyState.getCurrentIndex(toolHistoryLevel) + 1);
    // The position moves forward even when nextSnapshot is null.
    historyState.stateIndex.append(toolHistoryLevel, historyState.getCurrentIndex(toolHistoryLevel) + 1);
    if (nextSnapshot != null) {
      nextSnapshot.restore();
      historyState.notifyChanged("HistoryState.UNDO");
    }
  }

  /**
   * Returns the state settings which are saved in the history of this panel.
   *
   * @return the settings classes
   */
  public Class[] getHistorySettings() {
    return new Class[]{};
  }

  /**
   * @return the history level used by this panel.
   */
  public int getHistoryLevel() {
    return 1;
  }

  /**
   * Adds the state of all history settings that are still missing to the latest snapshot
   * of the level below this panel's history level.
   */
  public void saveInitialState() {
    // historySettings is set by a field initializer, so this is null only if getHistorySettings
    // returned null.
    if (historySettings == null) {
      throw new RuntimeException("You need to call setupHistory before you can call saveInitialState");
    }
    HistoryState historyState = getHistoryState();
    // The parent level (toolHistoryLevel - 1) receives only settings it lacks, so existing earlier
    // values are never overwritten.
    HistoryState.HistoryStack snapshotList = historyState.stacks.get(toolHistoryLevel - 1);
    HistoryState.HistorySnapshot snapshot = snapshotList.get(snapshotList.size() - 1);
    for (Class<? extends Settings> settingsClass : historySettings) {
      if (!snapshot.settings.containsKey(settingsClass)) {
        Settings.SettingsSnapshot saveState = ((Settings) historyState.findState(settingsClass)).createSnapshot();
        if (saveState != null) {
          snapshot.settings.put(settingsClass, saveState);
        }
      }
    }
    historyState.notifyChanged("HistoryState.HISTORY_CREATED");
  }

  /**
   * Stores the history settings in the level below this panel's history level.
   *
   * @see AbstractToolPanel#saveLocalState
   */
  public void saveEndState() {
    // Committing to the parent level makes the panel's edits one step of the outer history.
    getHistoryState().save(toolHistoryLevel - 1, historySettings);
  }

  /**
   * Restores the first snapshot of this panel's history level.
   */
  public void revertToInitialState() {
    HistoryState historyState = getHistoryState();
    HistoryState.HistorySnapshot firstSnapshot = historyState.stacks.get(toolHistoryLevel).get(0);
    // Reverting resets the position to the first snapshot of this level, which setupHistory
    // cleared on attach.
    historyState.stateIndex.append(toolHistoryLevel, 0);
    if (firstSnapshot != null) {
      firstSnapshot.restore();
      historyState.notifyChanged("HistoryState.REDO");
    }
  }

  /**
   * Restores the original values when this panel is cancelled.
   *
   * @see AbstractToolPanel#onBeforeDetach(View, boolean)
   * @see AbstractToolPanel#revertToInitialState()
   */
  public void revertChanges() {
    revertToInitialState();
  }

  /**
   * @see HistoryState
   */
  public HistoryState getHistoryState() {
    return stateHandler.findState(HistoryState.class);
  }

  /**
   * @see AssetConfig
   */
  public AssetConfig getConfig() {
    return stateHandler.findState(AssetConfig.class);
  }

  /**
   * @see StateHandler
   */
  public StateHandler getStateHandler() {
    return stateHandler;
  }

  @Override
  public boolean equals(Object o) {
    // Equality is by class only, so two instances of the same panel type count as the same panel,
    // for example in panelRegistry.
    return o != null && this.getClass() == o.getClass();
  }

  @Override
  public int hashCode() {
    return this.getClass().hashCode();
  }

  @Override
  public String toString() {
    return this.getClass().getName();
  }

  /**
   * The feature checked against the licence when the panel is created.
   *
   * @return the {@link ToolType} of this panel
   */
  public ToolType feature() {
    return null;
  }

  /**
   * Container view of the panel that inflates the panel layout asynchronously.
   */
  @SuppressLint("ViewConstructor")
  public static class PanelToolView extends RelativeLayout implements AsyncLayoutInflater.OnInflateFinishedListener {

    public final AbstractToolPanel panel;

    public PanelToolView(AbstractToolPanel panel, Context context, final int layoutID) {
      super(context);


      // Inflation uses the activity's default context rather than the passed one so the layout
      // gets the editor theme.
      final Context activityContext = EditorActivity.defaultContextOf(getContext());
      final AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(activityContext);
      this.panel = panel;
      // Inflation runs off the main thread; onInflateFinished is then called on the main thread.
      asyncLayoutInflater.inflate(layoutID, this, this);
    }

    @Override
    public void onInflateFinished(View view, int resid, ViewGroup parent) {
      addView(view);
      // The container itself, not the inflated child, is handed to onAttached, so findViewById
      // searches the whole panel.
      panel.callAttached(getContext(), this);
    }

    public AbstractToolPanel getPanel() {
      return panel;
    }

    @Override
    public void onDetachedFromWindow() {
      super.onDetachedFromWindow();

      panel.onDetached();
      // Leaving the window clears the view references so the next attach inflates a fresh view.
      panel.toolView = null;
      panel.parentView = null;
    }
  }
}
