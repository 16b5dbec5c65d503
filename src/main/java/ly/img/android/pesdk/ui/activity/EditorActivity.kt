/*
 * Runs the photo editor screen. onCreate builds the state handler, applies the theme, inflates the
 * layout and registers the activity as a state observer, while onResume and onPause switch the
 * smart sticker provider, a shared render-priority counter and the orientation sensor. Back
 * presses and cancel requests go through the menu state and confirm dialogs and end in
 * finishWithCanceledResult. An export runs on a worker: ExportTask prepares the output, then
 * runExportFlow either hands off to a render service, starts rendering, or skips rendering so that
 * ResultSavingTask builds the result. Every result leaves through deliverResult, either as a
 * broadcast or through setResult.
 */
package ly.img.android.pesdk.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.core.ToolType
import app.export.ExportMode
import app.editor.state.SaveStateListener
import tr.com.drarenor.valdefen.R
import app.service.RenderServiceLauncher
import app.editor.event.ImgLyEditorActivity
import app.editor.event.SaveAndFinishHandler
import app.ui.dialogs.ConfirmCallbackAdapter
import app.ui.dialogs.ConfirmDialog
import app.ui.dialogs.ErrorCallbackAdapter
import app.ui.dialogs.ErrorDialog
import app.ui.viewutils.PermissionUtils
import app.gesture.touch.DeviceOrientationSensor
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.SmartStickerConfig
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.ui.model.state.UiConfigAspect
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.model.state.UiConfigTheme
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.MenuToolPanel
import ly.img.android.pesdk.utils.ThreadUtils
import kotlin.math.abs

open class EditorActivity : ImgLyEditorActivity() {

    /**
     * Falls back to the window's decor view when the layout has no rootView id; dialogs are added
     * to it through a ViewGroup cast.
     */
    lateinit var rootView: View

    lateinit var menuState: UiStateMenu

    /**
     * Built once, when the activity is constructed, and bound to this activity.
     */
    var exportThread: ThreadUtils.WorkerTask = ExportTask(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, because every stateHandler lookup below, starting with the theme,
        // depends on it.
        initStateHandler()
        // The theme is set before setContentView so that the layout is inflated with it.
        setTheme(stateHandler[UiConfigTheme::class].theme)
        setContentView(R.layout.imgly_activity_photo_editor)
        rootView = findViewById<View>(R.id.rootView) ?: window.decorView
        menuState = stateHandler[UiStateMenu::class]
        // Registration comes last, after rootView and menuState are assigned.
        stateHandler.observers.dispatch(this)
    }

    override fun onPause() {
        super.onPause()
        // Any failure is swallowed, including a sticker class missing at runtime, so pausing never
        // fails because of the provider.
        try {
            stateHandler[SmartStickerConfig::class].stopProvider()
        } catch (e: NoClassDefFoundError) { /* Ignore */
        } catch (e: Exception) { /* Ignore */
        }

        // Paired with the increment in onResume, which keeps the shared counter balanced over each
        // resume and pause cycle.
        RoxSaveOperation.instancedForceLowPriority.decrementAndGet()
        DeviceOrientationSensor.getInstance().disable()
    }

    override fun onResume() {
        super.onResume()
        // Incremented before the provider starts, mirroring the order of onPause in reverse.
        RoxSaveOperation.instancedForceLowPriority.incrementAndGet()
        try {
            stateHandler[SmartStickerConfig::class].startProvider()
        } catch (e: NoClassDefFoundError) { /* Ignore */
        } catch (e: Exception) { /* Ignore */
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so that requests made through PermissionUtils receive their grant results.
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onBackPressed() {
        // The id was set in showConfirmCancelDialog. While that dialog is shown, back acts as its
        // disagree click.
        val confirmDialog = (rootView as ViewGroup).findViewById<View>(R.id.confirmCancelDialogId)
        if (confirmDialog is ConfirmDialog) {
            confirmDialog.clickDisagree.onClick(confirmDialog)
        } else {
            // With no dialog, the main tool panel closes, a cancelable panel gets a cancel event,
            // and any other panel is left through an accept event.
            if (menuState.currentPanel is MenuToolPanel) {
                menuState.onCloseClicked()
            } else if (menuState.currentPanel.isCancelable()) {
                menuState.notifyChanged("UiStateMenu.CANCEL_CLICKED")
            } else {
                menuState.notifyChanged("UiStateMenu.ACCEPT_CLICKED")
            }
        }
    }

    /**
     * Builds a CANCELED result that carries the product, the source Uri and a settings dump,
     * delivers it, then finishes.
     */
    fun finishWithCanceledResult() {
        val settingsList = stateHandler[LoadSettings::class]

        val result = EditorSDKResult.Builder(EditorSDKResult.Status.CANCELED)
        result.setProduct(stateHandler.product)
        result.setSourceUri(settingsList.source)
        result.setSettingsList(stateHandler.createSettingsListDump())
        deliverResult(result)
        finish()
    }

    open fun showConfirmCancelDialog() {
        // The activity finishes without asking when the source is broken or when
        // HistoryState.canUndo(0) is false.
        if (stateHandler.findState(LoadState::class.java).sourceType == LoadState.SourceType.BROKEN
            || !stateHandler.findState(HistoryState::class.java).canUndo(0)
        ) {
            finishWithCanceledResult()
        } else {
            ConfirmDialog(this).apply {
                // Only agreeing exits, through confirmExit. Disagreeing does nothing here.
                callback = ConfirmCallbackAdapter {
                    if (it) confirmExit(this@EditorActivity)
                }
                // A dialog that already has a parent is not added again. A new one is added at
                // alpha 0 and fades to fully opaque over 300 ms.
                if (parentView == null) {
                    val parentLayout = this@EditorActivity.rootView as ViewGroup
                    id = R.id.confirmCancelDialogId
                    parentLayout.addView(this)
                    parentView = parentLayout
                    alpha = 0.0f

                    val set = AnimatorSet()
                    set.playTogether(ObjectAnimator.ofFloat(this, "alpha", alpha, 1.0f))
                    set.duration = 300
                    set.start()
                }
            }
        }
    }

    /**
     * Works like the cancel dialog but uses confirmDialogId, which onBackPressed does not look up,
     * so back does not act on this dialog.
     */
    open fun showConfirmDialog() {
        ErrorDialog(this).apply {
            callback = ErrorCallbackAdapter {
                if (it) confirmExit(this@EditorActivity)
            }

            if (parentView == null) {
                val parentLayout = this@EditorActivity.rootView as ViewGroup
                id = R.id.confirmDialogId
                parentLayout.addView(this)
                parentView = parentLayout
                alpha = 0.0f

                val set = AnimatorSet()
                set.playTogether(ObjectAnimator.ofFloat(this, "alpha", alpha, 1.0f))
                set.duration = 300
                set.start()
            }
        }
    }

    /**
     * Picks the first tool. When no default tool is configured and transform is supported, the
     * aspect tool visibility may force the transform tool, and otherwise defaultTool is used. A
     * null tool switches nothing.
     */
    open fun openDefaultTool() {
        val options = stateHandler[UiConfigMainMenu::class]
        var toolType: String? = null
        var setToolName = true

        try {
            if (options.defaultTool == null
                && options.configType.supports(ToolType.TRANSFORM)
            ) {
                // Ordinal 1 opens transform only when the crop ratio differs from the aspect by
                // more than 0.01. For example, a 16:9 aspect (1.778) against a 1000×1000 crop
                // (1.0) differs by 0.778, so transform opens. Ordinal 2 always opens it.
                when (options.findState(UiConfigAspect::class.java).toolVisibility.ordinal) {
                    1 -> {
                        val transformSettings = options.findState(TransformSettings::class.java)
                        val cropAspect = transformSettings.aspectAsset
                            ?: transformSettings.resolveAspect()
                        val bounds = MultiRect.obtain()
                        transformSettings.computeCropRect(bounds, transformSettings.getImageRect())
                        val aspectRatio = bounds.width() / bounds.height()
                        // Released right after its width and height are read, and not used
                        // afterwards.
                        bounds.recycle2()
                        // The free aspect has no ratio, so its ratio is read only for the others.
                        if (!cropAspect.isFree() && abs(cropAspect.ratio.toFloat() - aspectRatio) > 0.01) {
                            toolType = UiConfigMainMenu.TOOL_TRANSFORM
                            setToolName = false
                        }
                    }
                    2 -> {
                        toolType = UiConfigMainMenu.TOOL_TRANSFORM
                        setToolName = false
                    }
                }
            }
        } catch (e: NoClassDefFoundError) { /* Ignore */
        }

        if (setToolName) {
            toolType = options.defaultTool
        }
        if (toolType != null) {
            menuState.switchTool(toolType)
        }
    }

    /**
     * A broadcast takes precedence over setResult. Statuses that match no branch leave the
     * activity result unchanged.
     */
    open fun deliverResult(result: EditorSDKResult.Builder) {
        val action = broadcastName
        when {
            action != null -> {
                val intent = result.intent
                intent.action = action
                sendBroadcast(intent, broadcastPermission)
            }
            // Status ordinals 2 and 4 report success, ordinal 0 a cancel
            result.status.ordinal == 2 || result.status.ordinal == 4 ->
                setResult(Activity.RESULT_OK, result.intent)
            result.status.ordinal == 0 ->
                setResult(Activity.RESULT_CANCELED, result.intent)
        }
    }

    open fun saveResult(
        sourceUri: Uri?,
        sourceImageUri: Uri?,
        success: Boolean
    ) {
        // The result is built on a worker thread rather than the caller's thread.
        ResultSavingTask(this, success, sourceUri, sourceImageUri).execute()
    }

    private class ResultSavingTask constructor(
        private val activity: EditorActivity,
        private val success: Boolean,
        private val sourceUri: Uri?,
        private val resultUri: Uri?
    ) : ThreadUtils.WorkerTask("OnResultSaving") {

        /**
         * The status follows the success flag: EXPORT_DONE when rendering happened,
         * DONE_WITHOUT_EXPORT otherwise.
         */
        override fun run() {
            val result = EditorSDKResult.Builder(
                if (success) EditorSDKResult.Status.EXPORT_DONE
                else EditorSDKResult.Status.DONE_WITHOUT_EXPORT
            )
            result.setSettingsList(activity.stateHandler.createSettingsListDump())
            result.setSourceUri(sourceUri)
            result.setResultUri(resultUri)

            // The editor is locked before the main-thread hand-off so that nothing edits the state
            // while the result is delivered.
            activity.stateHandler[EditorShowState::class].isLocked = true

            // The export progress ends, the result is delivered and the activity finishes, in that
            // order, on the main thread.
            ThreadUtils.mainHandler.post {
                activity.stateHandler[ProgressState::class].finishExport()
                activity.deliverResult(result)
                activity.finish()
            }
        }

    }

    private class ExportTask constructor(private val activity: EditorActivity) :
        ThreadUtils.WorkerTask("startExport") {
        override fun run() {
            val stateHandler = activity.stateHandler
            val editorSaveState = stateHandler[EditorSaveState::class]

            // Guards against a second export starting while one is still rendering: it logs and
            // returns.
            if (editorSaveState.isRendering) {
                Log.e("IMGLY", "Still in export")
                return
            }

            // Output Uri and format are cleared before prepareOutput, whose callback runs the
            // export flow afterwards.
            editorSaveState.outputUri = null
            editorSaveState.exportFormat = null
            editorSaveState.prepareOutput(activity) {
                EditorActivity.runExportFlow(activity, stateHandler)
            }
        }
    }

    companion object {
        @JvmStatic
        fun confirmExit(activity: EditorActivity) {
            activity.finishWithCanceledResult()
        }

        @JvmStatic
        fun runExportFlow(activity: EditorActivity, stateHandler: StateHandler) {
            val action = activity.broadcastName
            when {
                // When a broadcast name is set, rendering is handed to the render service together
                // with the broadcast action and permission.
                action != null -> RenderServiceLauncher.startRenderService(
                    activity,
                    stateHandler,
                    action,
                    activity.broadcastPermission
                )
                else -> {
                    val saveSettings = stateHandler[SaveSettings::class]
                    val editorSaveState = stateHandler[EditorSaveState::class]
                    // The output mode decides whether to render: always, only when there are edits
                    // (hasEdits(false)), or never, which saves only the settings list.
                    val needRendering = when (saveSettings.outputMode) {
                        ExportMode.EXPORT_ALWAYS -> true
                        ExportMode.EXPORT_IF_NECESSARY -> editorSaveState.hasEdits(false)
                        ExportMode.EXPORT_ONLY_SETTINGS_LIST -> false
                    }
                    when (needRendering) {
                        true -> {
                            val progressState = stateHandler[ProgressState::class]
                            // compareAndSet makes sure EXPORT_START is announced only when
                            // exporting changes from false to true, never twice.
                            if (progressState.exporting.compareAndSet(false, true)) {
                                progressState.notifyChanged("ProgressState.EXPORT_START")
                            }
                            editorSaveState.startExport(
                                activity,
                                SaveStateListener(SaveAndFinishHandler(activity)),
                                null
                            )
                        }
                        false -> {
                            val sourceUri = stateHandler[LoadSettings::class].source
                            // Without rendering, the source Uri serves as both source and result,
                            // with success false.
                            activity.saveResult(sourceUri, sourceUri, false)
                        }
                    }
                }
            }
        }
    }
}
