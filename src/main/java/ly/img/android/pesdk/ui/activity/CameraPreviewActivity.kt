/*
 * Runs a camera screen built on CameraView, with flash, HDR, front or back camera, a gallery
 * picker and a live filter list with an intensity slider. onCreate binds the views and listeners,
 * onResume attaches a new CameraPreview, restores the stored facing, HDR and flash choices, and
 * starts the camera, and onPause stops it again. A shutter tap calls takePicture and hands the
 * data to cameraManager.handlePicture. The capture callbacks getOutputUri and onImageSaved, like a
 * gallery pick, end in saveOutput. From there the photo goes to the editor, is saved as it is, or
 * goes through ExportWithFilterTask. Every user choice is also written to CameraState and
 * announced with a notifyChanged event string.
 */
package ly.img.android.pesdk.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton
import app.core.AppContext
import app.core.Product
import app.core.ToolType
import app.camera.settings.CameraFacing
import app.camera.settings.FlashMode
import app.camera.settings.SceneMode
import app.editor.event.ImgLyEditorActivity
import app.editor.event.SaveResultTask
import app.editor.state.CameraResultHandler
import app.export.FileFormat
import app.export.OutputTarget
import app.gesture.task.CameraDevice
import app.gesture.task.CameraLifecycleListener
import app.gesture.task.CameraViewStarter
import app.gesture.touch.ContentQuery
import app.gesture.touch.DelayedValue
import app.gesture.touch.DeviceOrientationSensor
import app.gesture.touch.PreferenceStore
import app.sdk.core.camera.CameraPreview
import tr.com.drarenor.valdefen.R
import app.ui.adapter.EntityAdapter
import app.ui.dialogs.CollapseAnimation
import app.ui.dialogs.ExpandAnimation
import app.ui.viewutils.PermissionUtils
import app.ui.viewutils.SliderAnimatorListener
import ly.img.android.acs.CameraView
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.CameraSettings
import ly.img.android.pesdk.backend.model.state.CameraState
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.ui.activity.widgets.buttons.ExpandToggleButton
import ly.img.android.pesdk.ui.activity.widgets.buttons.GalleryButton
import ly.img.android.pesdk.ui.activity.widgets.buttons.ShutterButton
import ly.img.android.pesdk.ui.adapter.DataSourceInterface
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigTheme
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.widgets.ExpandableView
import ly.img.android.pesdk.ui.widgets.HorizontalListView
import ly.img.android.pesdk.ui.widgets.ImageSourceView
import ly.img.android.pesdk.ui.widgets.SeekSlider
import ly.img.android.pesdk.utils.ThreadUtils
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException

open class CameraPreviewActivity :
        ImgLyEditorActivity(), EntityAdapter.OptionItemClickListener<DataSourceInterface>, CameraView.CaptureListener,
        CameraDevice.StateChangeListener, SeekSlider.OnValueChangeListener {
    /**
     * True only between the end of onResume and the start of onPause; the hideTimer listener
     * checks it so a late timer does not animate the slider of a paused screen.
     */
    private var resumed = false

    /**
     * Resolved from stateHandler on first read, so the first read must come after initStateHandler
     * in onCreate; the onCreate code below keeps that order.
     */
    private val cameraStateLazy: CameraState by lazy { stateHandler[CameraState::class] }
    val cameraState: CameraState get() = cameraStateLazy
    /**
     * Internal so that ExportWithFilterTask can reach the same EditorSaveState instance.
     */
    internal val editorSaveStateLazy: EditorSaveState by lazy { stateHandler[EditorSaveState::class] }
    private val filterSettingsLazy: FilterSettings by lazy { stateHandler[FilterSettings::class] }
    val filterSettings: FilterSettings get() = filterSettingsLazy

    internal var camera: CameraPreview? = null
    internal var cameraView: CameraView? = null
    internal var flashButton: View? = null
    internal var flashLabel: TextView? = null
    internal var flashIcon: ImageSourceView? = null
    internal var hdrButton: ToggleButton? = null
    internal var filterList: HorizontalListView? = null
    internal var expandableView: ExpandableView? = null
    internal var seekSlider: SeekSlider? = null
    internal var lifecycleListener: CameraLifecycleListener? = null
    /**
     * Fires its listener (set up in onCreate) to fade the slider out; each slider move or filter
     * pick calls setDelay(3000) on it to restart the countdown.
     */
    private val hideTimer = DelayedValue<Enum<*>?>(null)


    /**
     * Nothing happens at the end of a drag, because onValueChange already writes every
     * intermediate value.
     */
    override fun onValueChangeFinished(bar: SeekSlider, newValue: Float) {}

    /**
     * Fades the slider alpha from its current value to 1 or 0; showing also restarts the 3000 ms
     * hide countdown, and withDelay holds the start back by 300 ms.
     */
    fun setSliderVisible(visible: Boolean, withDelay: Boolean) {
        val slider = seekSlider ?: return
        val anim = AnimatorSet()
        anim.playTogether(ObjectAnimator.ofFloat(slider, "alpha", slider.alpha, if (visible) 1f else 0f))
        if (visible) {
            hideTimer.setDelay(3000)
        }
        anim.addListener(SliderAnimatorListener(slider))
        if (withDelay) anim.startDelay = 300
        anim.start()
    }

    /**
     * Camera state may be reported from any thread, so all view work is posted to the flash
     * button's queue; if flashButton is null nothing is updated.
     */
    override fun onCameraStateChanged(state: CameraDevice.State) {
        // init ui flash status .
        flashButton?.post {

            // A null or unlisted flash mode falls back to the "flash off" label.
            val currentFlashMode = cameraView?.flashMode
            // getting Flash mode
            val labelText = if (currentFlashMode != null) {
                when (currentFlashMode) {
                    FlashMode.ON -> resources.getString(R.string.pesdk_camera_button_flashOn)
                    FlashMode.OFF -> resources.getString(R.string.pesdk_camera_button_flashOff)
                    FlashMode.AUTO -> resources.getString(R.string.pesdk_camera_button_flashAuto)
                    else -> resources.getString(R.string.pesdk_camera_button_flashOff)
                }
            } else resources.getString(R.string.pesdk_camera_button_flashOff)

            // Set flash mode text

            flashLabel?.text = labelText

            // The reported scene mode is stored as the HDR preference, which onResume reads back
            // to restore HDR on the next start.
            val isHdrMode = state.sceneMode == SceneMode.HDR
            cameraState.hdrOnState.let {
                // Same lock on hdrOnState as the preference read in onResume.
                synchronized(it) {
                    PreferenceStore.preferences.edit().putBoolean(it.descriptor.key, isHdrMode).apply()
                }
            }
            this@CameraPreviewActivity.cameraState.notifyChanged("CameraState.HDR_MODE")
            hdrButton?.isChecked = isHdrMode

            var hasHdrFlashMode = false

            val cameraView = cameraView
            if (cameraView != null) {
                val cameraManager = cameraView.cameraManager
                // Camera parameters are read under the cameraManager lock, the same lock held by
                // onTakePicture and setFlashMode.
                synchronized(cameraManager) {
                    cameraManager.controller.getCameraParameters()?.let { params ->
                        try {
                            // Supported scene modes are looked up via reflection
                            val getSupportedSceneModes = params.javaClass.getMethod("getSupportedSceneModes")
                            // The first call only checks for a non-empty list before the unchecked
                            // cast to List<String>.
                            val check = getSupportedSceneModes.invoke(params)
                            if (check is List<*> && check.isNotEmpty()) {
                                @Suppress("UNCHECKED_CAST")
                                val modes = (getSupportedSceneModes.invoke(params) as List<String>)
                                hasHdrFlashMode = modes.contains(Camera.Parameters.SCENE_MODE_HDR)
                            }
                        } catch (e: SecurityException) {
                            // Any reflection failure is logged and leaves hasHdrFlashMode false,
                            // which hides the HDR button.
                            e.printStackTrace()
                        } catch (e: NoSuchMethodException) {
                            e.printStackTrace()
                        } catch (e: InvocationTargetException) {
                            e.printStackTrace()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            // INVISIBLE rather than GONE, so the button keeps its place in the layout.
            hdrButton?.visibility = if (hasHdrFlashMode) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Applies the intensity live on every move and keeps the slider visible for another 3000 ms.
     */
    override fun onValueChange(bar: SeekSlider, newValue: Float) {
        filterSettings.filterIntensity = newValue
        hideTimer.setDelay(3000)
    }

    /**
     * Blocks the calling thread until a result is set. For GALLERY_URI the result arrives
     * later through CameraResultHandler.
     */
    override fun getOutputUri(): Uri {
        // Each branch sets cameraState.outputUri first and calls run afterwards, because run reads
        // outputUri at the moment it is called.
        val job = ThreadUtils.ResultLock()
        job.lock()
        val cameraState = this.cameraState
        val run: () -> Unit = { job.setResult(cameraState.outputUri) }

        val cameraSettings = cameraState.findState(CameraSettings::class.java)

        when (cameraSettings.outputType) {
            OutputTarget.TEMP -> {
                try {
                    // Creates a file named photo_<random digits>.jpg in the default temp
                    // directory; on IOException outputUri keeps its old value, and run is still
                    // called so the waiting caller is released.
                    cameraState.outputUri = Uri.fromFile(File.createTempFile("photo_", ".jpg"))
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                run()
            }
            OutputTarget.USER_URI -> {
                cameraState.outputUri = cameraSettings.outputUri
                run()
            }
            OutputTarget.GALLERY_URI -> {
                // A null folder becomes an empty string, and a null outputName becomes the current
                // time in milliseconds as a decimal string before nameTransform is applied.
                ContentQuery.createOutputUri(
                        this@CameraPreviewActivity,
                        FileFormat.IMAGE_JPEG,
                        cameraSettings.outputFolder ?: "",
                        SaveSettings.nameTransform.invoke(cameraSettings.outputName
                                ?: System.currentTimeMillis().toString()),
                        CameraResultHandler(cameraState, run)
                )
            }
            else -> {
            }
        }
        return job.awaitResult() as Uri
    }

    /**
     * Announces the capture, then sends the saved picture down the same route as a gallery pick.
     */
    override fun onImageSaved(outputUri: Uri) {
        cameraState.notifyChanged("CameraState.PICTURE_TAKEN")

        saveOutput(outputUri)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 comes from openGallery and code 2 from the editor start in saveOutput.
        when (requestCode) {
            1 /* Request code photo roll */ -> {
                // A pick that comes back without an Intent returns without the cancel event; that
                // event is only sent when data is present.
                if (data == null) {
                    return
                }
                if (resultCode != Activity.RESULT_OK) {
                    cameraState.notifyChanged("CameraState.PHOTO_ROLL_CANCELED")
                    return
                }
                val source = ImageSource.create(data.data)

                // A picked file that ImageSource cannot read shows a toast and is treated like a
                // cancelled pick.
                if (source.isSupportedImage) {
                    saveOutput(data.data)
                } else {
                    Toast.makeText(AppContext.getContext(), R.string.imgly_unknown_source_from_gallery, Toast.LENGTH_LONG).show()
                    cameraState.notifyChanged("CameraState.PHOTO_ROLL_CANCELED")
                }
            }
            2 /* Request code editor */ -> {
                // The editor's result code and data become this activity's own result, and the
                // camera screen closes.
                setResult(resultCode, data)
                finish()
            }
            else -> {
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The state handler must exist before the theme is read from UiConfigTheme, and setTheme
        // must run before setContentView so the layout inflates with that theme.
        initStateHandler()

        setTheme(stateHandler.findState<UiConfigTheme>(UiConfigTheme::class.java).theme)

        setContentView(R.layout.imgly_activity_camera_preview)

        val cameraButton = findViewById<View>(R.id.shutterButton) as ShutterButton
        val photoRollButton = findViewById<View>(R.id.galleryButton) as GalleryButton
        val switchCameraButton = findViewById<View>(R.id.switchCameraButton) as ImageSourceView

        cameraView = findViewById<View>(R.id.cameraView) as CameraView
        flashButton = findViewById(R.id.flashButton)
        flashIcon = findViewById<View>(R.id.flashButtonIcon) as ImageSourceView
        flashLabel = findViewById<View>(R.id.flashButtonLabel) as TextView
        hdrButton = findViewById<View>(R.id.hdrButton) as ToggleButton
        filterList = findViewById<View>(R.id.filterList) as HorizontalListView

        expandableView = findViewById<View>(R.id.expandableView) as ExpandableView

        val filterToggleButton = findViewById<View>(R.id.show_filter_button) as ExpandToggleButton

        cameraButton.setOnClickListener { onTakePicture(it) }
        switchCameraButton.setOnClickListener { onSwitchCamera(it) }
        flashButton?.setOnClickListener { onToggleFlashLight(it) }
        photoRollButton.setOnClickListener { openGallery() }
        hdrButton?.setOnCheckedChangeListener { _, isChecked -> setHdrMode(isChecked) }
        filterToggleButton.setOnCheckedChangeListener { _, isChecked -> toggleFilterPanel(isChecked) }
        switchCameraButton.setImageSource(ImageSource.create(R.drawable.imgly_icon_camera_switch))
        flashIcon?.setImageSource(ImageSource.create(R.drawable.imgly_icon_camera_flash))

        // Hides the slider at once, without the 300 ms delay, and only while resumed.
        hideTimer.listeners.touch(object : DelayedValue.ValueListener<Enum<*>?> {
            override fun onValueSet(value: Enum<*>?) {
                if (resumed) {
                    setSliderVisible(false, false)
                }
            }
        })

        val seekBar = findViewById<SeekSlider>(R.id.seekBar)
        seekSlider = seekBar
        if (seekBar != null) {
            // Range 0 to 1 in 255 steps gives a step of 1/255, about 0.0039; the slider starts at
            // the current filter's intensity and snaps to it.
            seekBar.minValue = 0f
            seekBar.maxValue = 1f
            seekBar.setSteps(255)
            val initValue = filterSettings.filterValue.intensity
            seekSlider?.setValue(initValue)
            seekSlider?.setSnapValue(initValue)
            seekSlider?.setNeutralStartPoint(filterSettings.filterValue.defaultIntensity)
            seekSlider?.setOnSeekBarChangeListener(this)
        }

        // Without FILTER support the filter list is removed from the layout; otherwise it is
        // filled from UiConfigFilter, and the current filter is selected by its versioned id.
        if (!Product.PESDK.supports(ToolType.FILTER)) {
            filterList?.visibility = View.GONE
        } else {
            val filterTypeAdapter = EntityAdapter()

            val datasource = stateHandler.findState(UiConfigFilter::class.java).filterItems

            filterTypeAdapter.setData(datasource, false)
            filterTypeAdapter.onItemClickListener = this

            val item = datasource.findItemById(filterSettings.filterValue.getVersionedId())

            filterTypeAdapter.setSelection(item)

            filterList?.adapter = filterTypeAdapter
        }

        try {
            val gpsSettings = stateHandler.findState<CameraSettings>(CameraSettings::class.java)

            // A listener already stored in CameraSettings is reused; otherwise one is built by
            // reflection from gpsLocationProviderClass and stored back, so a later onCreate reuses
            // it.
            var listener = gpsSettings.camera

            if (listener == null) {
                val gpsLocationProviderClass = gpsSettings.gpsLocationProviderClass
                listener = if (gpsLocationProviderClass != null) {
                    try {
                        // If the class is not a CameraLifecycleListener, the cast throws
                        // ClassCastException, which the outer catch logs, leaving
                        // lifecycleListener null.
                        gpsLocationProviderClass.newInstance() as CameraLifecycleListener
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                        null
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                        null
                    }

                } else {
                    null
                }

                gpsSettings.camera = listener
            }
            lifecycleListener = listener
            // The result, which may be null, is also set on the CameraDevice singleton.
            CameraDevice.getInstance().lifecycleListener = lifecycleListener
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onItemClick(dsi: DataSourceInterface?) {
        // A null item is ignored; any other type than AbstractIdItem fails the cast.
        val item = dsi as AbstractIdItem? ?: return

        // The asset is looked up in the FilterAsset config map; an item with no asset there
        // changes nothing.
        val sourceAsset = item.getAsset<FilterAsset>(stateHandler.findState<AssetConfig>(AssetConfig::class.java).getConfigMap(FilterAsset::class.java))

        if (sourceAsset != null) {
            val oldintensity = filterSettings.filterValue.intensity
            val intensity = sourceAsset.intensity
            seekSlider?.setSnapValue(intensity)

            // When the new filter's intensity differs, it is written to filterSettings at once
            // while the slider's value and neutral point animate to the new numbers; otherwise
            // only the neutral point moves.
            if (intensity != oldintensity) {
                seekSlider?.setSnapValue(intensity)
                filterSettings.filterIntensity = intensity

                val defaultIntensity = sourceAsset.defaultIntensity

                seekSlider?.let {
                    val set = AnimatorSet()
                    set.playTogether(ObjectAnimator.ofFloat(it, "neutralStartPoint",
                            it.getNeutralStartPoint(), defaultIntensity),
                            ObjectAnimator.ofFloat(it, "value",
                                    it.getValue(), intensity))
                    set.start()
                }
            } else {
                seekSlider?.setNeutralStartPoint(sourceAsset.defaultIntensity)
            }

            filterSettings.filterValue = sourceAsset

            filterList?.scrollToEntity(item)
            // The slider is shown only for FilterAsset.Adjustable filters, and the hide countdown
            // restarts either way.
            setSliderVisible(sourceAsset is FilterAsset.Adjustable, false)
            hideTimer.setDelay(3000)
        }
    }

    /**
     * Saved in onResume before the thread priority is raised, and restored in onPause.
     */
    private var originalPriority = Thread.NORM_PRIORITY

    override fun onPause() {
        resumed = false
        // The state listener is detached after stopping, so onCameraStateChanged no longer touches
        // the views of a paused screen.
        cameraView?.stopCamera()
        cameraView?.setOnStateChangeListener(null)


        DeviceOrientationSensor.instance.disable()
        Thread.currentThread().priority = originalPriority

        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // A new CameraPreview is created on every resume.
        camera = CameraPreview(this)
        cameraView?.setPreview(camera)
        cameraView?.setCameraFacing(cameraState.cameraFacingPref.value)
        hdrButton?.let { button ->
            val sceneMode = cameraView?.let { view ->
                val hdrPref = cameraState.hdrOnState
                val hdrOn = synchronized(hdrPref) {
                    // Reads the HDR preference stored by onCameraStateChanged, under the same
                    // lock.
                    PreferenceStore.readValue(hdrPref.store, hdrPref.descriptor) as Boolean
                }
                view.setFlashMode(if (hdrOn) SceneMode.HDR else SceneMode.AUTO)
            }
            // The button is checked only when setFlashMode returns SceneMode.HDR, so a null
            // cameraView leaves it unchecked.
            button.isChecked = SceneMode.HDR == sceneMode
        }
        // Restores the stored flash mode after HDR; a mode other than OFF switches the scene back
        // to AUTO inside setFlashMode.
        setFlashMode(cameraState.flashModePref.value)

        resumed = true

        originalPriority = Thread.currentThread().priority
        // The UI thread runs at maximum priority while the camera screen is in the foreground.
        Thread.currentThread().priority = Thread.MAX_PRIORITY

        cameraView?.let {
            it.setOnStateChangeListener(this)
            // The camera starts from a posted Runnable, after the state listener is in place, so
            // the first state change reaches onCameraStateChanged.
            it.post(CameraViewStarter(it))
        }
    }

    override fun onStart() {
        // The lifecycle listener is started before super.onStart and stopped before super.onStop.
        lifecycleListener?.start()
        super.onStart()
    }

    override fun onStop() {
        lifecycleListener?.stop()
        super.onStop()
    }

    open fun onSwitchCamera(@Suppress("UNUSED_PARAMETER") view: View) {
        cameraView?.let {
            // FRONT becomes BACK and anything else becomes FRONT; the stored preference is
            // whatever setCameraFacing returns.
            val newCameraFacing = when (it.cameraFacing) {
                CameraFacing.FRONT -> it.setCameraFacing(CameraFacing.BACK)
                CameraFacing.BACK -> it.setCameraFacing(CameraFacing.FRONT)
                else -> it.setCameraFacing(CameraFacing.FRONT)
            }

            cameraState.cameraFacingPref.value = newCameraFacing

            cameraState.notifyChanged("CameraState.CAMERA_FACE_SWITCH")
        }
    }

    open fun onTakePicture(@Suppress("UNUSED_PARAMETER") view: View) {
        cameraState.notifyChanged("CameraState.PICTURE_TAKE")

        // A capture starts only when no capture listener is set, and this activity then becomes
        // that listener. The picture is taken only if CameraDevice reports an open camera.
        cameraView?.cameraManager?.let { cameraManager ->
            if (cameraManager.captureListener == null) {
                cameraManager.captureListener = this
                synchronized(cameraManager) {
                    val camera = if (CameraDevice.cameraOpen) CameraDevice.activeCamera else null
                    if (camera != null) {
                        try {
                            // Preview callbacks are cleared before takePicture; the JPEG callback
                            // passes the data to handlePicture together with the new
                            // PictureRequest.
                            camera.setPreviewCallback(null)
                            camera.setOneShotPreviewCallback(null)
                            val request = cameraManager.PictureRequest(null)
                            camera.takePicture(null, null, Camera.PictureCallback { data: ByteArray, camera1: Camera ->
                                cameraManager.handlePicture(request, data, camera1)
                            })
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    open fun onToggleFlashLight(@Suppress("UNUSED_PARAMETER") view: View) {
        cameraView?.let {
            // Cycles ON to AUTO, AUTO to OFF and OFF to ON, and anything else to ON. A null from
            // setFlashMode, meaning there is no camera manager, is stored as OFF.
            val newFesdkFlashMode = when (it.flashMode) {
                FlashMode.ON -> setFlashMode(FlashMode.AUTO)
                FlashMode.OFF -> setFlashMode(FlashMode.ON)
                FlashMode.AUTO -> setFlashMode(FlashMode.OFF)
                else -> setFlashMode(FlashMode.ON)
            } ?: FlashMode.OFF

            cameraState.flashModePref.value = newFesdkFlashMode
            cameraState.notifyChanged("CameraState.FLASH_MODE")
        }
    }

    @TargetApi(19)
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplied every time the window regains focus, so the fullscreen layout comes back
            // after dialogs or the system bars reappear.
            cameraView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN

        }
    }


    open fun toggleFilterPanel(pop: Boolean) {
        if (pop) {

            expandableView?.let {
                it.measure(android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT)
                // The view is measured first to learn its full height, then shrunk to 1 px and
                // made visible, so the bounce animation grows it from almost nothing to that
                // height over 500 ms.
                val targetHeight = it.measuredHeight
                // Start from a minimal height
                it.height = 1
                // Make it visible
                it.visibility = View.VISIBLE
                // expand it in animation matching the parent
                val animation = ExpandAnimation(it, targetHeight)
                animation.interpolator = BounceInterpolator()
                animation.duration = 500
                it.startAnimation(animation)
            }
            cameraState.notifyChanged("CameraState.FILTER_PANEL_OPEN")

        } else {
            // The close event is sent before the animation starts; the collapse begins at the last
            // measured height.
            cameraState.notifyChanged("CameraState.FILTER_PANEL_CLOSE")
            expandableView?.let {
                val initialHeight = it.measuredHeight
                val animation = CollapseAnimation(it, initialHeight)
                animation.interpolator = BounceInterpolator()
                animation.duration = 500
                it.startAnimation(animation)
            }
        }
    }

    open fun openGallery() {
        val pickIntent = Intent(Intent.ACTION_PICK)
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
        // The pick is started with request code 1 and announced only if some app can handle it;
        // otherwise only a toast is shown.
        if (pickIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(pickIntent, 1)
            cameraState.notifyChanged("CameraState.PHOTO_ROLL_OPEN")
        } else {
            Toast.makeText(
                    AppContext.getContext(), R.string.pesdk_issue_gallery_not_found, Toast.LENGTH_LONG
            ).show()
        }
    }

    open fun setHdrMode(onOff: Boolean) {
        // Only the camera is changed here; the HDR preference is written when the camera reports
        // the new scene mode in onCameraStateChanged.
        cameraView?.setFlashMode(if (onOff) SceneMode.HDR else SceneMode.AUTO)
    }

    fun saveOutput(uri: Uri?) {
        val stateHandler = stateHandler

        // The picture URI becomes the load source for every route below.
        stateHandler[LoadSettings::class].source = uri
        val cameraSettings = stateHandler[CameraSettings::class]


        if (cameraSettings.doOpenEditorAfterCapture) {
            val configSettingsList = stateHandler.settingsList
            val editorBuilder = PhotoEditorBuilder(this)

            editorBuilder.withSettingsList(configSettingsList)

            // Request code 2 sends the editor's result back through onActivityResult, which closes
            // this screen.
            editorBuilder.startActivityForResult(this, 2)
        } else if (filterSettings.filterValue.getVersionedId() == "imgly_filter_none") {
            ThreadUtils.getWorker().addTask(SaveResultTask(this@CameraPreviewActivity, uri, uri, "OnResultSaving"))
        } else {
            ExportWithFilterTask("ExportWithFilter", "ExportWithFilter", this, stateHandler).execute()
        }
    }

    fun setFlashMode(flashMode: FlashMode?): FlashMode? {
        // Returns null when there is no cameraView or camera manager. The controller is changed
        // under the cameraManager lock.
        return cameraView?.cameraManager?.run {
            synchronized(this) {
                controller.run {
                    this.flashMode = flashMode
                    // Any mode other than OFF, null included, forces the scene back to AUTO. For
                    // example, choosing ON while HDR is active turns HDR off before the flash is
                    // applied.
                    if (flashSetting != SceneMode.AUTO &&
                            flashMode != FlashMode.OFF) {
                        flashSetting = SceneMode.AUTO
                    }
                    applyFlash()
                    currentFlashMode()
                }
            }
        }
    }


    /**
     * Capture errors reported here are dropped.
     */
    override fun onError(exception: Exception) {


    }
}
