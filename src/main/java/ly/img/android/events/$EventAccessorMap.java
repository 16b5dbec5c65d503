package ly.img.android.events;

import app.editor.toolpanels.StickerOptionSettings;
import app.editor.toolpanels.ObviLixPanelHandler;
import ly.img.android.pesdk.ui.panels.ObviLixOptionToolPanel;
import ly.img.android.pesdk.ui.panels.StickerOptionToolPanel;
import java.util.HashMap;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.VideoState;

import app.tool.overlay.AspectRotationSubscriber;
import app.tool.overlay.AspectRotationListener;
import app.layer.base.TransformationStateHandler;
import app.layer.base.SingleEventSubscriberBase;
import app.layer.base.ReactiveLayer;
import app.layer.base.Overlay;
import app.editor.state.LoadStateListener;
import app.editor.state.ShowStateListener;
import app.editor.state.LayerListListener;
import app.editor.state.SourceInfoListener;
import app.editor.state.VideoStateListener;
import app.editor.event.EditorEventHandler;
import app.editor.toolpanels.AdjustmentPanelHandler;
import app.editor.toolpanels.MenuPanelHandler;
import app.editor.toolpanels.TransformToolSettings;
import app.ui.dialogs.ToolStackHandler;
import ly.img.android.pesdk.ui.activity.EditorActivity;
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;
import ly.img.android.pesdk.ui.panels.TransformToolPanel;
import ly.img.android.pesdk.ui.widgets.ToolContainer;
import app.editor.toolpanels.TextPanelHandler;
import ly.img.android.pesdk.ui.panels.TextOptionToolPanel;
// the export stack's operations and their dirty handlers.
import app.edit.dirty.ClarityDirtyHandler;
import app.edit.dirty.ColorAdjustmentDirtyHandler;
import app.edit.dirty.CropMaskDirtyHandler;
import app.edit.dirty.FilterDirtyHandler;
import app.edit.dirty.LayerCombineDirtyHandler;
import app.edit.dirty.ScreenDirtyHandler;
import app.edit.dirty.SharpnessDirtyHandler;
import ly.img.android.pesdk.backend.operator.rox.RoxAdjustOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxClarityOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxCropMaskOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxFilterOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxLayerCombineOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxScreenOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxSharpnessOperation;
// the text layer's renderer gets the show state's transformation.
import app.tool.overlay.ShowStateSubscriber;
import app.tool.overlay.TextRenderer;
// the load operation's video dirty handler.
import app.edit.dirty.VideoLoadDirtyHandler;
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation;
// the layers' UI view and the colour pipette's layer.
import app.editor.state.UiOverlayHandler;
import app.tool.overlay.ColorPipetteOverlay;
import app.tool.overlay.ColorPipetteSubscriber;
import ly.img.android.pesdk.backend.views.UiOverlayView;

/**
 * Maps each event-bearing class to the accessor class that delivers its events.
 */
public final class $EventAccessorMap {
    /**
     * Keys are exact classes, so a lookup with a subclass of a key does not find its entry; each
     * subclass that needs an accessor must be put here under its own class.
     */
    public static final HashMap<Class<?>, Class<?>> accessorMap = new HashMap<Class<?>, Class<?>>();

    static {
        // Entries are filled once, when this class is initialized, so they exist before any code
        // reads the map.
        accessorMap.put(ReactiveLayer.class, TransformationStateHandler.class);
        accessorMap.put(AspectRotationListener.class, AspectRotationSubscriber.class);
        accessorMap.put(TransformSettings.class, SourceInfoListener.class);
        // The editor activity: its menu, load and save events.
        accessorMap.put(EditorActivity.class, EditorEventHandler.class);
        accessorMap.put(Overlay.class, SingleEventSubscriberBase.class);
        accessorMap.put(VideoState.class, VideoStateListener.class);
        // Waits for the preview view: EditorPreviewView (on app/gl/thread ListenerHandle) ->
        // app/editor/SettingsEventListener.
        // accessorMap.put(GlThread.class, GlThreadSubscriber.class);
        // The four operation classes map to dirty handlers, while the state classes map to state
        // handlers.
        accessorMap.put(RoxCropMaskOperation.class, CropMaskDirtyHandler.class);
        accessorMap.put(RoxLoadOperation.class, VideoLoadDirtyHandler.class);
        accessorMap.put(EditorShowState.class, ShowStateListener.class);
        accessorMap.put(RoxLayerCombineOperation.class, LayerCombineDirtyHandler.class);
        accessorMap.put(LayerListSettings.class, LayerListListener.class);
        accessorMap.put(RoxScreenOperation.class, ScreenDirtyHandler.class);
        // The order of these puts has no effect, because HashMap does not keep insertion order.
        accessorMap.put(LoadState.class, LoadStateListener.class);
        // The tool panels: the main menu's, the transform and adjustment tools' handlers.
        accessorMap.put(AdjustmentToolPanel.class, AdjustmentPanelHandler.class);
        accessorMap.put(MenuToolPanel.class, MenuPanelHandler.class);
        accessorMap.put(TransformToolPanel.class, TransformToolSettings.class);
        // The activity's tool container shows the open panels.
        accessorMap.put(ToolContainer.class, ToolStackHandler.class);
        // the text options panel.
        accessorMap.put(TextOptionToolPanel.class, TextPanelHandler.class);
        // the sticker options panel's handler.
        accessorMap.put(StickerOptionToolPanel.class, StickerOptionSettings.class);
        // the text-design options panel's handler.
        accessorMap.put(ObviLixOptionToolPanel.class, ObviLixPanelHandler.class);
        // the filter and adjustment operations of the export stack.
        accessorMap.put(RoxFilterOperation.class, FilterDirtyHandler.class);
        accessorMap.put(RoxAdjustOperation.class, ColorAdjustmentDirtyHandler.class);
        accessorMap.put(RoxClarityOperation.class, ClarityDirtyHandler.class);
        accessorMap.put(RoxSharpnessOperation.class, SharpnessDirtyHandler.class);
        accessorMap.put(TextRenderer.class, ShowStateSubscriber.class);
        // the layers' UI view over the preview, and the colour pipette's layer.
        accessorMap.put(UiOverlayView.class, UiOverlayHandler.class);
        accessorMap.put(ColorPipetteOverlay.class, ColorPipetteSubscriber.class);
    }
}
