/*
 * Exports the edited image or video. prepareOutput picks where the result goes and then runs its
 * block, resolveFormat settles the file format, and startExport renders. When a canvas view is
 * shown, startExport only stores the callback and flags the view. Otherwise it renders off-screen
 * on the GL thread while isRendering stays true, then posts the callback to the main thread.
 * hasEdits combines boolean flags kept under several settings class names with the layer list's
 * required state.
 */
package ly.img.android.pesdk.backend.model.state

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.core.OperationIds
import app.export.FileFormat
import app.edit.dirty.RenderOperator
import app.edit.dirty.RenderOperation
import app.gesture.touch.DebugInfo
import app.gesture.touch.ContentQuery
import app.gl.core.GlObject
import common.utils.android.resources.ResourceUtils
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateObservable
import ly.img.android.pesdk.utils.ThreadUtils
import java.io.File
import java.io.IOException

/**
 * StateObservable für die Einstellungen, die für die Quelle und das Ziel des zu editierenden Bilds notwendig sind.
 *
 */

class EditorSaveState : ImglyState() {
    /**
     * Volatile because the background loop in startExport reads it on the GL thread and keeps
     * rendering frames for as long as it is true.
     */
    @Volatile
    var isRendering = false
    var outputUri: Uri? = null
    var exportCallback: ExportCallback? = null
    /**
     * Null makes resolveFormat read the format from SaveSettings, and AUTO makes it detect the
     * format from the loaded source.
     */
    var exportFormat: FileFormat? = FileFormat.AUTO
    fun startExport(context: Context?, callback: ExportCallback, progressListener: ProgressState.ProgressListener?) {
        isRendering = true
        notifyChanged("EditorSaveState.EXPORT_START")
        val operationResult: EditorShowState = findState(EditorShowState::class.java)
        val canvasView = operationResult.getCanvasView()

        if (canvasView != null) {
            // Wenn es ein Canvas gibt, welches angezeigt / editiert wird,
            // dann setze den Callback und markiere den Export am Canvas.
            exportCallback = callback
            canvasView.exportPending = true
        } else {
            // Wenn es kein Canvas gibt, welches das Bild hält.
            // Rendere es im hintergrund
            exportCallback = null
            ThreadUtils.ensureGlRenderThread()
            GlObject.runOnGlThread {
                // Reuses the bound handler if there is one. Otherwise it builds a new StateHandler
                // from the SettingsList, and the cast throws if getHandler returns anything else.
                var handler = stateHandler
                if (null == handler) {
                    val settingsList = getHandler() as SettingsList
                    handler = StateHandler(context, settingsList.product, settingsList)
                }

                val loadState = handler[LoadState::class]

                loadState.loadSource()

                val editorState = handler[EditorShowState::class]


                // There is no on-screen view here, so a fixed 1000 by 1000 view size is set and
                // announced before the render operator is built.
                editorState.viewRect.set(0, 0, 1000, 1000)
                editorState.notifyChanged("EditorShowState.CHANGE_SIZE")

                val renderOperator = RenderOperator(handler, true)

                val operations = ResourceUtils.recursiveClassArrayLoad(OperationIds.imgly_operator_export_stack, RenderOperation::class.java)
                renderOperator.appendOperations(operations, true)

                if (progressListener != null) {
                    handler[ProgressState::class].progressListener = progressListener
                }

                val progressState: ProgressState = handler[ProgressState::class]
                // compareAndSet raises EXPORT_START only when exporting flips from false to true,
                // so an export already marked as running is not announced twice.
                if (progressState.exporting.compareAndSet(false, true))
                    progressState.notifyChanged("ProgressState.EXPORT_START")

                DebugInfo.log("Renderer", "start rendering")
                // The do-while renders at least one frame even if isRendering was already cleared.
                do {
                    DebugInfo.log("Renderer", "render frame")
                    renderOperator.render(false)
                    DebugInfo.log("Renderer", "after render frame")
                } while (isRendering)
                DebugInfo.log("Renderer", "render done")

                val loadSettings: LoadSettings = handler[LoadSettings::class]
                val sourceUri = loadSettings.source
                // Both URIs are copied into locals now, so the posted callback gets the values as
                // they were when rendering finished.
                val outputUri = outputUri
                val exportHandler: StateHandler = handler
                ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable() {
                    override fun run() {
                        callback.onExport(exportHandler, sourceUri, outputUri)
                    }
                })
            }
        }
    }

    fun resolveFormat(): FileFormat {
        var exportFormat = exportFormat
        if (exportFormat == null) {
            val settings: SaveSettings = findStateByKClass(SaveSettings::class)
            exportFormat = settings.exportFormat
        }

        if (exportFormat == FileFormat.AUTO) {
            // If not defined detect the expected export file format by the source file.
            val loadState: LoadState = findState(LoadState::class.java)
            // Example: exportFormat is null, SaveSettings gives AUTO and the source is a GIF
            // image, so the result is IMAGE_PNG. Any non-image source gives VIDEO_MP4.
            exportFormat = if (loadState.sourceType != LoadState.SourceType.IMAGE) {
                FileFormat.VIDEO_MP4
            } else {
                // An image with no source falls back to UNSUPPORTED; GIF and PNG choose PNG, every
                // other format chooses JPEG.
                val formatOrdinal = (loadState.imageSource?.imageFormat ?: ImageFileFormat.UNSUPPORTED).ordinal
                // PNG
                if (formatOrdinal == ImageFileFormat.GIF.ordinal || formatOrdinal == ImageFileFormat.PNG.ordinal)
                    FileFormat.IMAGE_PNG
                else
                    FileFormat.IMAGE_JPEG
            }
        }

        // The result is cached, so later calls return it directly until prepareOutput resets the
        // field to null.
        this.exportFormat = exportFormat
        return exportFormat
    }

    fun hasEdits(skipTrim: Boolean): Boolean {
        // Uses the non-short-circuit or, so every setting is read. Trimming joins the check only
        // when skipTrim is false.
        var result =
                this.getBooleanSetting(TransformSettings::class.java.name) or
                        this.getBooleanSetting(FilterSettings::class.java.name) or
                        this.getBooleanSetting(FocusSettings::class.java.name) or
                        this.getBooleanSetting(ColorAdjustmentSettings::class.java.name)


        if (!skipTrim) {
            result = result or this.getBooleanSetting("ly.img.android.pesdk.backend.model.state.TrimSettings")
        }

        // An unbound state has no handler reference and throws StateUnbindedException here.
        val handlerContext = handlerRef.get() ?: throw StateObservable.StateUnbindedException()
        var layerChanged = false
        if (handlerContext is StateHandler) {
            // Reads the model straight from the stateModels map, so a layer list that was never
            // created counts as no change.
            val layerListSettings = handlerContext.stateModels[StateHandler.resolveKeyClass(LayerListSettings::class.java)] as Settings?
            if (layerListSettings != null && layerListSettings.isRequired()) {
                layerChanged = true
            }
        }
        return result or layerChanged
    }

    fun prepareOutput(activity: Activity, block: () -> Unit) {
        // Both fields are cleared first so that resolveFormat recomputes the format from
        // SaveSettings for this export.
        outputUri = null
        exportFormat = null
        val settings: SaveSettings = findStateByKClass(SaveSettings::class);

        // Branches on the output type's ordinal position, so reordering that enum changes which
        // branch runs.
        when (settings.outputTypeValue.ordinal) {
            1 -> {
                outputUri = settings.outputUri
                block()
            }
            0 -> {
                val type = resolveFormat().extension
                try {
                    // If temp-file creation fails, outputUri stays null and block still runs.
                    outputUri = Uri.fromFile(File.createTempFile("imgly_", type))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                block()
            }
            2 -> {
                val exportFormat = resolveFormat()
                val directory = settings.outputFolder ?: ""
                // The elvis operator binds looser than plus, so a null outputName falls back to
                // the current millis as text before nameTransform. For example, 12345 becomes
                // "12345".
                val fileName = SaveSettings.nameTransform((settings.outputName
                        ?: "" + System.currentTimeMillis()))
                ContentQuery.createOutputUri(activity, exportFormat, directory, fileName) { uri: Uri? ->
                    outputUri = uri
                    block()
                }
            }
        }
    }

    interface ExportCallback {
        /**
         * Receives the handler used for the export, the source URI and the output URI.
         */
        fun onExport(handler: StateHandler, currentPhotoUri: Uri?, sessionPhotoUri: Uri?)
    }
}
