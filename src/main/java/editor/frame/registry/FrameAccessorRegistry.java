package editor.frame.registry;

import java.util.HashMap;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.pesdk.ui.panels.FrameOptionToolPanel;
import ly.img.android.pesdk.ui.panels.FrameToolPanel;

import app.editor.toolpanels.FramePanelHandler;
import app.editor.toolpanels.FrameToolPanelHandler;
import app.ui.accessors.UiEventRegistry;
import editor.events.registry.AccessorRegistry;

public final class FrameAccessorRegistry {
   /**
    * Same map object as $EventAccessorMap.accessorMap, not a copy, so entries put here are seen under both
    * names.
    */
   public static final HashMap<Class<?>, Class<?>> panelAccessors = $EventAccessorMap.accessorMap;

   static {
      // Touching the other registries makes sure their entries are loaded first.
      AccessorRegistry.accessorMap.size();
      UiEventRegistry.eventAccessorMap.size();
      $EventAccessorMap.accessorMap.size();
      // These puts run after the other registries have loaded, so they replace any earlier entry
      // for the same panel class.
      panelAccessors.put(FrameOptionToolPanel.class, FramePanelHandler.class);
      panelAccessors.put(FrameToolPanel.class, FrameToolPanelHandler.class);
   }
}
