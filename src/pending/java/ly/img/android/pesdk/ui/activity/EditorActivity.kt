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
import app.service.RenderServiceLauncher
import app.sdk.core.editor.data.TypedValues
import app.sdk.core.editor.ui.R
import app.sdk.core.editor.ui.activity.EditorBaseActivity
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
import app.sdk.core.editor.R as EditorR

open class EditorActivity : EditorBaseActivity() {

    lateinit var rootView: View

    lateinit var menuState: UiStateMenu

    var exportThread: ThreadUtils.g = ExportTask(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareEditor()
        // The theme comes from state prepared just above, so prepareEditor must run before
        // setTheme. setTheme in turn must precede setContentView to affect the inflated layout.
        setTheme((stateHandler[UiConfigTheme::class] as UiConfigTheme).H())
        setContentView(R.layout.imgly_activity_photo_editor)
        // Falls back to the window's decor view when the layout has no rootView id. Later casts to
        // ViewGroup rely on either being a ViewGroup.
        rootView = findViewById<View>(R.id.rootView) ?: window.decorView
        menuState = stateHandler[UiStateMenu::class] as UiStateMenu
        stateHandler.d.b(this)
    }

    override fun onPause() {
        super.onPause()
        try {
            (stateHandler[SmartStickerConfig::class] as SmartStickerConfig).stopProvider()
        } catch (e: NoClassDefFoundError) { /* Ignore */
        } catch (e: Exception) { /* Ignore */
        }

        // Balances the increment in onResume, so the shared counter counts only resumed editor
        // instances. Keeping the two paired stops the counter drifting across pause and resume
        // cycles.
        RoxSaveOperation.instancedForceLowPriority.decrementAndGet()
        DeviceOrientationSensor.instance.disable()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the decrement in onPause. The smart sticker provider is optional: a missing
        // class or any failure is swallowed so the editor still resumes.
        RoxSaveOperation.instancedForceLowPriority.incrementAndGet()
        try {
            (stateHandler[SmartStickerConfig::class] as SmartStickerConfig).startProvider()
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
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onBackPressed() {
        // An open confirm dialog takes the back press as a "disagree" click, so back closes the
        // dialog instead of the current tool.
        val confirmDialog = (rootView as ViewGroup).findViewById<View>(EditorR.id.confirmCancelDialogId)
        if (confirmDialog is ConfirmDialog) {
            confirmDialog.disagreeListener.onClick(confirmDialog)
        } else {
            // A tool panel is left directly. Other panels get a cancel event when cancelable and
            // an accept event when not, so back never discards a non-cancelable panel's changes.
            if (menuState.z() is MenuToolPanel) {
                menuState.C()
            } else if (menuState.z().isCancelable()) {
                menuState.d("UiStateMenu.CANCEL_CLICKED")
            } else {
                menuState.d("UiStateMenu.ACCEPT_CLICKED")
            }
        }
    }

    fun finishWithCanceledResult() {
        val settingsList = stateHandler[LoadSettings::class] as LoadSettings

        val result = EditorSDKResult.a(EditorSDKResult.d.CANCELED)
        result.a(stateHandler.product)
        result.c(settingsList.H())
        result.b(stateHandler.createSettingsListDump())
        deliverResult(result)
        finish()
    }

    open fun showConfirmCancelDialog() {
        // Exits without asking when loading failed, or when the history check at index 0 is false.
        // Otherwise it asks for confirmation first.
        if (stateHandler.k(LoadState::class.java).g == LoadState.d.BROKEN
            || !stateHandler.k(HistoryState::class.java).z(0)
        ) {
            finishWithCanceledResult()
        } else {
            ConfirmDialog(this).apply {
                callback = ConfirmCallbackAdapter {
                    if (it) confirmExit(this@EditorActivity)
                }
                // The dialog is attached and faded in from alpha 0 to 1 over 300 ms only when it
                // has no container yet, so it is never added to the layout twice.
                if (container == null) {
                    val parentLayout = this@EditorActivity.rootView as ViewGroup
                    id = EditorR.id.confirmCancelDialogId
                    parentLayout.addView(this)
                    container = parentLayout
                    alpha = 0.0f

                    val set = AnimatorSet()
                    set.playTogether(ObjectAnimator.ofFloat(this, "alpha", alpha, 1.0f))
                    set.duration = 300
                    set.start()
                }
            }
        }
    }

    open fun showConfirmDialog() {
        ErrorDialog(this).apply {
            callback = ErrorCallbackAdapter {
                if (it) confirmExit(this@EditorActivity)
            }

            if (container == null) {
                val parentLayout = this@EditorActivity.rootView as ViewGroup
                id = EditorR.id.confirmDialogId
                parentLayout.addView(this)
                container = parentLayout
                alpha = 0.0f

                val set = AnimatorSet()
                set.playTogether(ObjectAnimator.ofFloat(this, "alpha", alpha, 1.0f))
                set.duration = 300
                set.start()
            }
        }
    }

    open fun openDefaultTool() {
        val options = stateHandler[UiConfigMainMenu::class] as UiConfigMainMenu
        var toolType: String? = null
        var setToolName = true

        try {
            // Only when no default tool is configured and the transform tool is available does the
            // aspect configuration decide whether to open the crop tool.
            if (options.q.k(options, UiConfigMainMenu.y[0]) as String? == null
                && options.e().c(ToolType.TRANSFORM)
            ) {
                when (options.findState(UiConfigAspect::class.java).m.ordinal) {
                    1 -> {
                        val transformSettings = options.findState(TransformSettings::class.java)
                        val cropAspect = transformSettings.X()
                            ?: transformSettings.Y()
                        val bounds = MultiRect.obtain()
                        transformSettings.f0(bounds, transformSettings.i0())
                        // Example: bounds of 400 by 300 give 1.333; a fixed 1.0 crop aspect
                        // differs by 0.333, which is above 0.01, so the crop tool opens.
                        val aspectRatio = bounds.width() / bounds.height()
                        // Releases the obtained MultiRect after its ratio is read; bounds must not
                        // be used after this.
                        bounds.a()
                        val dif = abs(cropAspect.g().toFloat() - aspectRatio)
                        if (!cropAspect.i() && dif > 0.01) {
                            toolType = UiConfigMainMenu.z
                            setToolName = false
                        }
                    }
                    2 -> {
                        toolType = UiConfigMainMenu.z
                        setToolName = false
                    }
                }
            }
        } catch (e: NoClassDefFoundError) { /* Ignore */
        }

        // Reached also when the aspect check threw NoClassDefFoundError, so the configured default
        // tool still applies.
        if (setToolName) {
            toolType = options.q.k(options, UiConfigMainMenu.y[0]) as String?
        }
        if (toolType != null) {
            menuState.G(toolType)
        }
    }

    open fun deliverResult(result: EditorSDKResult.a) {
        val action = broadcastName
        when {
            // A broadcast target takes precedence: the result goes out as a broadcast and no
            // activity result is set.
            action != null -> {
                val intent = result.c
                intent.action = action
                sendBroadcast(intent, broadcastPermission)
            }
            // Status ordinals 2 and 4 report success, ordinal 0 a cancel
            result.b.ordinal == 2 || result.b.ordinal == 4 ->
                setResult(Activity.RESULT_OK, result.c)
            result.b.ordinal == 0 ->
                setResult(Activity.RESULT_CANCELED, result.c)
        }
    }

    open fun saveResult(
        sourceUri: Uri?,
        sourceImageUri: Uri?,
        success: Boolean
    ) {
        ResultSavingTask(this, success, sourceUri, sourceImageUri).b()
    }

    private class ResultSavingTask constructor(
        private val activity: EditorActivity,
        private val success: Boolean,
        private val sourceUri: Uri?,
        private val resultUri: Uri?
    ) : ThreadUtils.g("OnResultSaving") {

        override fun run() {
            val result = EditorSDKResult.a(
                if (success) EditorSDKResult.d.EXPORT_DONE
                else EditorSDKResult.d.DONE_WITHOUT_EXPORT
            )
            result.b(activity.stateHandler.createSettingsListDump())
            result.c(sourceUri)
            resultUri?.let {
                val sdkResult = result.a
                TypedValues.put(sdkResult.f, sdkResult.c.a, Uri::class, it)
            }

            (activity.stateHandler[EditorShowState::class] as EditorShowState).p = true

            // Delivering the result and finishing touch the activity, so they are posted to the
            // main thread from this worker.
            ThreadUtils.mainHandler.post {
                (activity.stateHandler[ProgressState::class] as ProgressState).z()
                activity.deliverResult(result)
                activity.finish()
            }
        }

    }

    private class ExportTask constructor(private val activity: EditorActivity) :
        ThreadUtils.g("startExport") {
        override fun run() {
            val stateHandler = activity.stateHandler
            val editorSaveState = stateHandler[EditorSaveState::class] as EditorSaveState

            // Guards against starting a second export while one is running; the call just logs and
            // returns.
            if (editorSaveState.e) {
                Log.e("IMGLY", "Still in export")
                return
            }

            // Clears fields left from a previous export before a new save begins.
            editorSaveState.f = null
            editorSaveState.g = null
            editorSaveState.z(activity) {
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
                action != null -> RenderServiceLauncher.startRenderService(
                    activity,
                    stateHandler,
                    action,
                    activity.broadcastPermission
                )
                else -> {
                    val saveSettings = stateHandler[SaveSettings::class] as SaveSettings
                    val editorSaveState = stateHandler[EditorSaveState::class] as EditorSaveState
                    // EXPORT_IF_NECESSARY renders only when the save state reports that rendering
                    // is required.
                    val needRendering = when (saveSettings.y.k(saveSettings, SaveSettings.B[3]) as ExportMode) {
                        ExportMode.EXPORT_ALWAYS -> true
                        ExportMode.EXPORT_IF_NECESSARY -> editorSaveState.y(false)
                        ExportMode.EXPORT_NEVER -> false
                    }
                    when (needRendering) {
                        true -> {
                            RenderServiceLauncher.startRenderService(
                                activity,
                                stateHandler,
                                activity.broadcastName,
                                activity.broadcastPermission
                            )
                            val progressState = stateHandler[ProgressState::class] as ProgressState
                            // compareAndSet makes sure the export-start event fires once even if
                            // export is triggered again.
                            if (progressState.e.compareAndSet(false, true)) {
                                progressState.d("ProgressState.EXPORT_START")
                            }
                            editorSaveState.B(
                                activity,
                                SaveStateListener(SaveAndFinishHandler(activity)),
                                null
                            )
                        }
                        false -> {
                            // With no rendering the source image is returned unchanged, as both
                            // source and result URI, with success false so the status is
                            // DONE_WITHOUT_EXPORT.
                            val sourceUri = (stateHandler[LoadSettings::class] as LoadSettings).H()
                            activity.saveResult(sourceUri, sourceUri, false)
                        }
                    }
                }
            }
        }
    }
}
