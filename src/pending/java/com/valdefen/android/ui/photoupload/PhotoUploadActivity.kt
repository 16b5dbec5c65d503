package com.valdefen.android.ui.photoupload

import com.valdefen.android.utility.Constants
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.ObjectMetadata
import com.valdefen.android.data.remote.model.insertproduct.InsertProductPhotoModel
import com.valdefen.android.ui.common.model.ArgProductPreparingModel
import com.valdefen.android.ui.photoselection.model.SelectedPhotos
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import com.valdefen.android.ui.photoupload.model.PhotoUploadModel
import com.valdefen.android.ui.photoupload.util.CoroutinesAsyncTask
import com.valdefen.android.ui.photoupload.util.PhotoUtils
import com.valdefen.android.utility.analytics.MergeAnalyticsHelper
import com.valdefen.android.utility.crashlyticsutil.CrashlyticsUtil

import app.dialog.info.InfoDialogFragment
import app.photoupload.PhotoUploadActivityBase
import app.photoupload.adapter.PhotoUploadAdapter
import tr.com.drarenor.valdefen.databinding.ActivityPhotoUploadBinding
import app.ui.viewutils.ViewUtils

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request

import okio.sink

import tr.com.drarenor.valdefen.R

import java.io.File
import java.util.Calendar

class PhotoUploadActivity : PhotoUploadActivityBase() {

    val viewModel: PhotoUploadViewModel by viewModels()

    val selectedPhotos: ArrayList<SelectionPhotoModel> =
        SelectedPhotos.getInstance().selectedPhotoList

    private lateinit var s3Client: AmazonS3
    private lateinit var credentialsProvider: CognitoCachingCredentialsProvider
    private lateinit var transferUtility: TransferUtility

    val uploadModels: ArrayList<PhotoUploadModel> = arrayListOf()

    val uploadedUrls: ArrayList<String> = arrayListOf()

    val insertPhotoModels: ArrayList<InsertProductPhotoModel> = arrayListOf()

    var currentIndex = 0

    private val clientConfiguration = ClientConfiguration()

    /**
     * The same connection and socket timeouts apply to every S3 request that s3Client makes.
     */
    init {
        clientConfiguration.connectionTimeout = 30000 // Just set to 30 sec. Change as needed.
        clientConfiguration.socketTimeout = 30000 // Just set to 30 sec. Change as needed.
        clientConfiguration.protocol = Protocol.HTTPS
    }

    private lateinit var binding: ActivityPhotoUploadBinding

    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        binding = ActivityPhotoUploadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.root
    }

    var productArgs: ArgProductPreparingModel? = null
    private var photoUtils: PhotoUtils? = null
    override fun setupViews() {
        productArgs = intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING)

        credentialsProvider = CognitoCachingCredentialsProvider(
            this,
            getString(R.string.AMAZONUPLOADKEY),
            Regions.EU_WEST_1
        )

        s3Client = AmazonS3Client(credentialsProvider, clientConfiguration)
        transferUtility = TransferUtility(s3Client, this)

        binding.photoUploadRcv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.photoUploadRcv.adapter = adapter

        //add all photos into model
        uploadModels.clear()
        for (item in selectedPhotos) {
            val model = PhotoUploadModel()
            // Types other than STORAGE, FACEBOOK and INSTAGRAM add no model. That would leave
            // uploadModels shorter than selectedPhotos, while the listener indexes both with the
            // same currentIndex.
            when (item.type) {
                "STORAGE" -> {
                    // A null or EMPTY cropperUri both mean "not cropped". In that case the
                    // original uri is shown, or the remote imageUrl for social photos.
                    model.photoUri = if (item.cropperUri == null || item.cropperUri == Uri.EMPTY) {
                        item.uri
                    } else {
                        item.cropperUri
                    }
                    uploadModels.add(model)
                }
                "FACEBOOK" -> {
                    if (item.cropperUri == null || item.cropperUri == Uri.EMPTY) {
                        model.photoUrl = item.imageUrl
                    } else {
                        model.photoUri = item.cropperUri
                    }
                    uploadModels.add(model)
                }
                "INSTAGRAM" -> {
                    if (item.cropperUri == null || item.cropperUri == Uri.EMPTY) {
                        model.photoUrl = item.imageUrl
                    } else {
                        model.photoUri = item.cropperUri
                    }
                    uploadModels.add(model)
                }
            }
        }

        binding.cancelBtn.setOnClickListener {
            InfoDialogFragment.newInstance(getString(R.string.warning_title),
                                           getString(R.string.warning_cancel_upload_desc),
                                           R.drawable.ic_warning_with_bg,
                                           object : InfoDialogFragment.InfoDialogListener {
                                               override fun onConfirm() {
                                                   cancelPendingTransfers(transferUtility)
                                                   onBackPressed()
                                               }
                                           },
                                           true).show(supportFragmentManager, "PhotoUploadActivity")
        }

        adapter.setPhotos(uploadModels)
        updateUploadState()


        // Leftover UPLOAD transfers are removed before the loop starts. This stops records from an
        // earlier session firing against the new listeners.
        cancelPendingTransfers(transferUtility)
        launchUploadLoop()

        binding.photoUploadRcv.isFocusable = false
        binding.nestedSv.requestFocus()
    }

    private fun cancelPendingTransfers(transferUtility: TransferUtility) {
        //all upload transfers are canceled and their records are deleted.
        val transfers = transferUtility.getTransfersWithType(TransferType.UPLOAD)
        // The list is read before cancelling so the record ids are still known when they are
        // deleted.
        transferUtility.cancelAllWithType(TransferType.UPLOAD)
        for (transferObserver in transfers) {
            transferUtility.deleteTransferRecord(transferObserver.id)
        }
    }

    fun launchUploadLoop() {
        lifecycleScope.launch {
            // Each pass handles at most one photo and then breaks. The next photo is started only
            // by UploadTransferListener, after it increments currentIndex and calls this method
            // again, so the uploads always run one at a time in order.
            while (true) {
                // This waits one second before every photo, so each photo adds at least a second
                // to the whole upload.
                delay(1000)
                // When currentIndex has passed the last photo the loop ends without doing
                // anything. An empty selection therefore uploads nothing and never calls
                // insertProduct.
                if (currentIndex < selectedPhotos.size) {
                    val item = selectedPhotos[currentIndex]
                    if (item != null) {
                        val photoFile: File?
                        when (item.type) {
                            "STORAGE" -> {
                                photoFile = if (item.cropperUri == null || item.cropperUri == Uri.EMPTY
                                ) {
                                    val imgFile = File(item.albumFile?.mPath)
                                    if (imgFile.exists()) {
                                        val savedPath = photoUtils!!.saveBitmapCrop(
                                            "uploadcrop",
                                            imgFile,
                                            item.cropRatio,
                                            item.rotate
                                        )
                                        if (savedPath != null) {
                                            File(savedPath)
                                        } else null
                                    } else null
                                } else {
                                    val imgFile = File(item.cropperPath)
                                    if (imgFile.exists()) {
                                        imgFile
                                    } else null
                                }
                                // A null photoFile is passed on, and uploadFile ignores it.
                                // Nothing advances currentIndex then, so the sequence stops at
                                // this photo.
                                uploadFile(photoFile)
                                break
                            }
                            "FACEBOOK" -> {
                                if (item.cropperUri == null || item.cropperUri == Uri.EMPTY) {
                                    // The download runs as a task, and its onPostExecute calls
                                    // uploadFile. The loop still breaks right away, so the next
                                    // photo waits for that upload's listener.
                                    ImageDownloadTask(this@PhotoUploadActivity,
                                                      item,
                                                      photoUtils!!).process()
                                } else {
                                    photoFile = File(item.cropperPath)
                                    // If the cropped file is missing, no upload starts and the
                                    // sequence stops here, the same as a null file for STORAGE.
                                    if (photoFile.exists()) {
                                        uploadFile(photoFile)
                                    }
                                }
                                break
                            }
                            "INSTAGRAM" -> {
                                if (item.cropperUri == null || item.cropperUri == Uri.EMPTY) {
                                    ImageDownloadTask(this@PhotoUploadActivity,
                                                      item,
                                                      photoUtils!!).process()
                                } else {
                                    photoFile = File(item.cropperPath)
                                    if (photoFile.exists()) {
                                        uploadFile(photoFile)
                                    }
                                }
                                break
                            }
                        }
                    }
                } else break
            }
        }
    }

    fun updateUploadState() {
        // currentIndex counts from 0, so the label shows a 1-based position, e.g. "1/5" while the
        // first photo is in progress.
        binding.uploadStateTv.text = String.format(getString(R.string.loaded_state),
                                                   currentIndex + 1,
                                                   selectedPhotos.size)
    }

    //AMAZON UPLOAD
    private fun uploadFile(photoFile: File?) {
        if (photoFile != null) {
            // The object key is the current month (1 to 12, since Calendar.MONTH counts from 0),
            // then the preferred language, then the photo's uidd, e.g. "7/tr/abc123.jpg". Two
            // uploads of the same photo in the same month overwrite each other.
            val key = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString() + "/" + viewModel.repository.preferences.currentLanguage + "/" + selectedPhotos[currentIndex].uidd + ".jpg"
            val cannedAcl = CannedAccessControlList.PublicRead
            val objectMetadata = ObjectMetadata()

            val ob = transferUtility.upload("photo-uploads-bucket", key, photoFile, objectMetadata, cannedAcl)

            // This URL is built from the bucket and key by hand rather than returned by the
            // transfer, so it must stay in step with the bucket name passed to upload above.
            val url = "https://photo-uploads-bucket.s3-accelerate.example/" + key

            val l = UploadTransferListener(url, this@PhotoUploadActivity, photoFile)

            ob.setTransferListener(l)
        }
    }

    val adapter: PhotoUploadAdapter by lazy { PhotoUploadAdapter() }

    private var downloadTask: ImageDownloadTask? = null
    private var cropTask: ImageCropTask? = null

    private var analyticsHelper: MergeAnalyticsHelper? = null

    // downloads the facebook or instagram photo into the crop folder and uploads it
    class ImageDownloadTask(
        var activity: PhotoUploadActivity?,
        var photoModel: SelectionPhotoModel?,
        val photoUtils: PhotoUtils
    ) : CoroutinesAsyncTask<Int, Int, File>() {

        override fun doInBackground(vararg params: Int?): File {
            val fileName = photoModel?.uidd + ".jpg"
            val file = File(photoUtils.cropFolder + fileName)
            val client = OkHttpClient.Builder().build()
            val model = photoModel
            val source: String? = when (model?.type) {
                "FACEBOOK" -> model?.fbPhoto?.images?.get(0)?.source
                "INSTAGRAM" -> model?.instaMedia?.media_url
                else -> null
            }
            val request = if (source != null) Request.Builder().url(source).build() else null
            // A null source makes request null, and the !! then throws. In the same way, a
            // response with no body fails at the readAll below.
            val body = client.newCall(request!!).execute().body
            val bufferedSource = body?.source()
            val sink = file.sink()
            bufferedSource!!.readAll(sink)
            return file
        }

        override fun onPostExecute(result: File?) {
            activity?.uploadFile(result)
        }

        override fun onProgressUpdate(vararg values: Int?) {
        }

        override fun onPreExecute() {}
    }

    // compresses the storage photo into the crop folder and uploads it
    class ImageCropTask(
        var activity: PhotoUploadActivity?,
        var photoModel: SelectionPhotoModel?,
        val photoUtils: PhotoUtils,
        val maxSize: Float
    ) : CoroutinesAsyncTask<Int, Int, File>() {

        override fun doInBackground(vararg params: Int?): File {
            val fileName = photoModel?.uidd + ".jpg"
            val path = photoUtils.cropFolder + fileName
            val file = File(path)
            try {
                val albumPath = photoModel?.albumFile?.mPath
                val albumImage = File(albumPath)
                // The compressor writes into cropFolder under its own file name, and the result is
                // then renamed to "<uidd>.jpg" so every photo ends up under the same naming rule
                // as downloaded ones.
                val compressor = t2.a.a.b(activity, null)
                compressor.b = maxSize
                compressor.c = maxSize
                compressor.f = 90
                compressor.d = Bitmap.CompressFormat.JPEG
                compressor.g = photoUtils.cropFolder
                compressor.a(albumImage).renameTo(file)
            } catch (e: Exception) {
                CrashlyticsUtil.logException(e)
            }
            return file
        }

        override fun onPostExecute(result: File?) {
            activity?.uploadFile(result)
        }

        override fun onProgressUpdate(vararg values: Int?) {
        }

        override fun onPreExecute() {}
    }
}
