package ly.img.android.events;

import java.util.HashMap;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.LoadState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.VideoState;
import ly.img.android.pesdk.backend.operator.rox.RoxCropMaskOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxLayerCombineOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxScreenOperation;

import app.tool.overlay.AspectRotationSubscriber;
import app.tool.overlay.AspectRotationListener;
import app.sdk.engine.editor.model.ui.layer.LayerEventSubscriber;
import app.layer.base.SingleEventSubscriberBase;
import app.layer.base.ReactiveLayer;
import app.layer.base.Overlay;
import app.sdk.engine.editor.model.event.state.LoadStateHandler;
import app.sdk.engine.editor.model.event.state.EditorShowStateHandler;
import app.sdk.engine.editor.model.event.state.LayerListStateHandler;
import app.sdk.engine.editor.model.event.state.TransformStateHandler;
import app.sdk.engine.editor.model.event.state.VideoStateHandler;
import app.sdk.engine.editor.model.tool.ToolStateHolder;
import app.sdk.engine.editor.model.tool.ToolStateSubscriber;
import app.sdk.engine.gl.thread.GlThread;
import app.sdk.engine.gl.thread.GlThreadSubscriber;
import app.edit.dirty.CropMaskDirtyHandler;
import app.edit.dirty.LayerCombineDirtyHandler;
import app.edit.dirty.VideoLoadDirtyHandler;
import app.edit.dirty.ScreenDirtyHandler;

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
        accessorMap.put(ReactiveLayer.class, LayerEventSubscriber.class);
        accessorMap.put(AspectRotationListener.class, AspectRotationSubscriber.class);
        accessorMap.put(TransformSettings.class, TransformStateHandler.class);
        accessorMap.put(ToolStateHolder.class, ToolStateSubscriber.class);
        accessorMap.put(Overlay.class, SingleEventSubscriberBase.class);
        accessorMap.put(VideoState.class, VideoStateHandler.class);
        accessorMap.put(GlThread.class, GlThreadSubscriber.class);
        // The four operation classes map to dirty handlers, while the state classes map to state
        // handlers.
        accessorMap.put(RoxCropMaskOperation.class, CropMaskDirtyHandler.class);
        accessorMap.put(RoxLoadOperation.class, VideoLoadDirtyHandler.class);
        accessorMap.put(EditorShowState.class, EditorShowStateHandler.class);
        accessorMap.put(RoxLayerCombineOperation.class, LayerCombineDirtyHandler.class);
        accessorMap.put(LayerListSettings.class, LayerListStateHandler.class);
        accessorMap.put(RoxScreenOperation.class, ScreenDirtyHandler.class);
        // The order of these puts has no effect, because HashMap does not keep insertion order.
        accessorMap.put(LoadState.class, LoadStateHandler.class);
    }
}
