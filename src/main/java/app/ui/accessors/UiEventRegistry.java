package app.ui.accessors;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.viewholder.ColorViewHolder;
import ly.img.android.pesdk.ui.widgets.EditorRootView;
import ly.img.android.pesdk.ui.widgets.ProgressView;

import app.ui.dialogs.ExportProgressHandler;
import app.ui.dialogs.ExportStateHandler;
import app.ui.events.ColorPipetteHandler;
import app.editor.toolpanels.ColorPipettePanelHandler;
import ly.img.android.pesdk.ui.panels.ColorOptionToolPanel;
import editor.menu.sync.SelectedLayerSync;
import editor.menu.sync.ToolStackSync;

/**
 * Adds UI event accessors to the shared map when this class initializes. It has no instances or
 * methods, so the puts run only once, the first time something touches the class, for example by
 * reading eventAccessorMap.
 */
public final class UiEventRegistry {
    /**
     * This is the same map object as $EventAccessorMap.accessorMap, not a copy. Every put below lands in the
     * map that other registries also fill.
     */
    public static final HashMap<Class<?>, Class<?>> eventAccessorMap = $EventAccessorMap.accessorMap;

    static {
        // WAITS-WIDGETS: the title bar, the accept/cancel and menu buttons and the tool container
        // (issue 6) need the editor's styles and inflater helpers; their entries wait with them.
        // touching the shared map makes sure its owner is initialized first
        eventAccessorMap.size();
        // The key is the event source class and the value is its accessor class. A second put for
        // the same key replaces the first, so each key must stay unique across every registry
        // sharing this map.
        eventAccessorMap.put(UiState.class, ToolStackSync.class);
        // WAITS-WIDGETS eventAccessorMap.put(CancelButton.class, CancelButtonBinder.class);
        // The colour-option panels (s7-text): the pipette's colour reaches the open panel.
        eventAccessorMap.put(ColorOptionToolPanel.class, ColorPipettePanelHandler.class);
        // WAITS-WIDGETS eventAccessorMap.put(MenuTextButton.class, MenuTextBinder.class);
        eventAccessorMap.put(ProgressView.class, ExportProgressHandler.class);
        eventAccessorMap.put(EditorRootView.class, ExportStateHandler.class);
        eventAccessorMap.put(UiStateMenu.class, SelectedLayerSync.class);
        // WAITS-WIDGETS eventAccessorMap.put(MenuButtonView.class, ToolButtonBinder.class);
        // WAITS-WIDGETS eventAccessorMap.put(ImgLyTitleBar.class, ToolBarStateHandler.class);
        eventAccessorMap.put(ColorViewHolder.class, ColorPipetteHandler.class);
        // WAITS-WIDGETS eventAccessorMap.put(AcceptButton.class, AcceptButtonBinder.class);
        // WAITS-WIDGETS eventAccessorMap.put(ToolContainer.class, ToolStackHandler.class);
    }
}
