package app.editor.toolpanels;

import ly.img.android.pesdk.ui.panels.StickerToolPanel;

/**
 * Holds the panel so its expand view is read when run() executes, not at construction.
 */
public class ExpandPanelRunnable implements Runnable {
  public final StickerToolPanel panel;

  public ExpandPanelRunnable(StickerToolPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.expandView.expand();
  }
}
