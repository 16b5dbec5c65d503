/*
 * Registers, once during class initialization, which handler class goes with each of twelve editor
 * UI types by putting Class-to-Class entries into the map it shares with $EventAccessorMap.
 * Nothing here reads the entries back, so code that needs them must first make this class
 * initialize, as ImageFilterAccessorRegistry does by touching eventAccessorMap.
 */
package app.ui.accessors;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.viewholder.ColorViewHolder;
import ly.img.android.pesdk.ui.widgets.EditorRootView;
import ly.img.android.pesdk.ui.widgets.ImgLyTitleBar;
import ly.img.android.pesdk.ui.widgets.ProgressView;
import ly.img.android.pesdk.ui.widgets.ToolContainer;
import ly.img.android.pesdk.ui.widgets.buttons.AcceptButton;
import ly.img.android.pesdk.ui.widgets.buttons.CancelButton;

import app.ui.dialogs.ExportProgressHandler;
import app.ui.dialogs.ExportStateHandler;
import app.ui.dialogs.ToolBarStateHandler;
import app.ui.dialogs.ToolStackHandler;
import app.ui.events.ColorPipetteHandler;
import app.editor.toolpanels.ColorPipettePanelHandler;
import ly.img.android.pesdk.ui.panels.ColorOptionToolPanel;
import app.ui.menu.AcceptButtonBinder;
import app.ui.menu.CancelButtonBinder;
import app.ui.menu.MenuButtonView;
import app.ui.menu.MenuTextBinder;
import app.ui.menu.MenuTextButton;
import app.ui.menu.ToolButtonBinder;
import editor.menu.sync.SelectedLayerSync;
import editor.menu.sync.ToolStackSync;

/**
 * Holds only static members, and its work is the static block, which the JVM runs once when the
 * class is first initialized.
 */
public final class UiEventRegistry {
    /**
     * This is the same map object as $EventAccessorMap.accessorMap, not a copy. Every put below lands in the
     * map that other registries also fill.
     */
    public static final HashMap<Class<?>, Class<?>> eventAccessorMap = $EventAccessorMap.accessorMap;

    static {
        // touching the shared map makes sure its owner is initialized first
        eventAccessorMap.size();
        // HashMap compares Class keys by identity, so this entry covers UiState only, and
        // UiStateMenu needs its own put further down.
        eventAccessorMap.put(UiState.class, ToolStackSync.class);
        // HashMap.put replaces any earlier value for the same key, so if another registry already
        // paired CancelButton with a class, this binder now wins; AcceptButton gets a binder of
        // its own.
        eventAccessorMap.put(CancelButton.class, CancelButtonBinder.class);
        // The colour-option panels: the pipette's colour reaches the open panel.
        eventAccessorMap.put(ColorOptionToolPanel.class, ColorPipettePanelHandler.class);
        eventAccessorMap.put(MenuTextButton.class, MenuTextBinder.class);
        eventAccessorMap.put(ProgressView.class, ExportProgressHandler.class);
        eventAccessorMap.put(EditorRootView.class, ExportStateHandler.class);
        eventAccessorMap.put(UiStateMenu.class, SelectedLayerSync.class);
        eventAccessorMap.put(MenuButtonView.class, ToolButtonBinder.class);
        eventAccessorMap.put(ImgLyTitleBar.class, ToolBarStateHandler.class);
        eventAccessorMap.put(ColorViewHolder.class, ColorPipetteHandler.class);
        eventAccessorMap.put(AcceptButton.class, AcceptButtonBinder.class);
        eventAccessorMap.put(ToolContainer.class, ToolStackHandler.class);
    }
}
