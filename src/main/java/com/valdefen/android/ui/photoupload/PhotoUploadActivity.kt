/*
 * Uploads the photos chosen on the selection screen to an S3-compatible bucket one after another,
 * and shows each photo's state and progress in a list. setupViews reads the product arguments,
 * builds the credentials, the client and the TransferUtility, and turns each selected photo into a
 * PhotoUploadModel. It then clears leftover upload transfers and starts the sequence through
 * nextItemUpload. The two nested tasks prepare a local JPEG in the crop folder, one by downloading
 * a remote photo and one by compressing a stored one, and pass it to uploadFile. selectedPhotos,
 * uploadModels and the adapter rows share positions, and currentIndex names the photo in progress,
 * so they must stay in step.
 */
package com.valdefen.android.ui.photoupload

import com.valdefen.android.utility.Constants
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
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
import app.photoupload.nextItemUpload
import app.photoupload.adapter.PhotoUploadAdapter
import tr.com.drarenor.valdefen.databinding.ActivityPhotoUploadBinding
import app.module.NetworkModule
import app.ui.viewutils.ViewUtils

import okhttp3.OkHttpClient
import okhttp3.Request

import okio.sink

import id.zelory.compressor.Compressor

import tr.com.drarenor.valdefen.R

import java.io.File
import java.util.Calendar

class PhotoUploadActivity : PhotoUploadActivityBase() {

    /**
     * Supplies the language used in upload keys, and later receives the insertProduct call from
     * UploadTransferListener.
     */
    val viewModel: PhotoUploadViewModel by viewModels()

    /**
     * Comes from the SelectedPhotos instance. Its order sets the upload order, and its size is
     * both the total shown in the state text and the limit that ends the sequence.
     */
    val selectedPhotos: ArrayList<SelectionPhotoModel> =
        SelectedPhotos.getInstance().selectedPhotoList

    /**
     * Set in setupViews, so setupViews must run before uploadFile or cancelPendingTransfers.
     */
    private lateinit var s3Client: AmazonS3
    private lateinit var credentialsProvider: AWSCredentialsProvider
    private lateinit var transferUtility: TransferUtility

    /**
     * Holds one entry per selected photo of type STORAGE, FACEBOOK or INSTAGRAM. The adapter holds
     * the same entries, and the tasks and the listener update them by currentIndex.
     */
    val uploadModels: ArrayList<PhotoUploadModel> = arrayListOf()

    /**
     * UploadTransferListener appends each public URL as its upload completes, so the list is in
     * upload order and is later paired with selectedPhotos by position.
     */
    val uploadedUrls: ArrayList<String> = arrayListOf()

    /**
     * Filled from uploadedUrls only after the last upload completes, then passed to insertProduct.
     */
    val insertPhotoModels: ArrayList<InsertProductPhotoModel> = arrayListOf()

    /**
     * Advanced only by UploadTransferListener after a completed upload. Failures leave it where it
     * is.
     */
    var currentIndex = 0

    private val clientConfiguration = ClientConfiguration()

    /**
     * Runs at construction, before setupViews passes this configuration to AmazonS3Client, so the
     * timeouts and HTTPS apply to requests made by that client.
     */
    init {
        clientConfiguration.connectionTimeout = 30000 // Just set to 30 sec. Change as needed.
        clientConfiguration.socketTimeout = 30000 // Just set to 30 sec. Change as needed.
        clientConfiguration.protocol = Protocol.HTTPS
    }

    private lateinit var binding: ActivityPhotoUploadBinding

    /**
     * binding is assigned here, and every later view access in this class goes through it.
     */
    override fun createContentView(savedInstanceState: Bundle?): ViewGroup {
        binding = ActivityPhotoUploadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return binding.root
    }

    var productArgs: ArgProductPreparingModel? = null
    lateinit var photoUtils: PhotoUtils
    override fun setupViews() {
        productArgs = intent.getParcelableExtra(Constants.ArgumentsConstants.ARG_PRODUCT_PREPARING)

        // The folders are created only when cropFolder is empty, so both tasks build their file
        // paths under a folder that already exists.
        if (TextUtils.isEmpty(photoUtils.cropFolder)) {
            photoUtils.initFolders(this)
        }
        // Credentials from NetworkModule are used when present. Only when they are null is a
        // Cognito caching provider built from the string resource and the EU_WEST_1 region.
        credentialsProvider = NetworkModule.uploadCredentials ?: CognitoCachingCredentialsProvider(
            this,
            getString(R.string.AMAZONUPLOADKEY),
            Regions.EU_WEST_1
        )

        s3Client = AmazonS3Client(credentialsProvider, clientConfiguration)
        // Path-style requests at the upload endpoint (the backend replacement's base URL).
        s3Client.setEndpoint(NetworkModule.uploadEndpoint)
        // With path-style access the bucket goes in the URL path rather than the host name, which
        // also shapes the URL that getUrl returns in uploadFile.
        s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build())
        // Built last because it needs the client with its endpoint and options already set.
        transferUtility = TransferUtility(s3Client, this)

        binding.photoUploadRcv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.photoUploadRcv.adapter = adapter

        //add all photos into model
        uploadModels.clear()
        // A non-empty cropperUri wins over the original photo in every branch. Photos of any other
        // type add no model.
        for (item in selectedPhotos) {
            val model = PhotoUploadModel()
            when (item.type) {
                "STORAGE" -> {
                    // Storage photos are local, so only photoUri is set, and it falls back to the
                    // original uri when there is no crop.
                    model.photoUri = if (item.cropperUri == null || item.cropperUri == Uri.EMPTY) {
                        item.uri
                    } else {
                        item.cropperUri
                    }
                    uploadModels.add(model)
                }
                "FACEBOOK" -> {
                    // Remote photos without a crop keep their imageUrl. A cropped one is already
                    // local, so photoUri is set instead.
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

        // Once the user confirms, pending uploads are cancelled and their records deleted before
        // the screen is left.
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

        // The adapter receives the same model objects, so changing a model's state and then
        // calling notifyItemChanged at that index refreshes the matching row.
        adapter.photos.clear()
        adapter.photos.addAll(uploadModels)
        adapter.notifyDataSetChanged()
        // currentIndex is still 0 here, so the text reads as photo 1 of the total.
        updateUploadState()


        // Upload records that TransferUtility kept from an earlier run are removed before the
        // first new upload starts.
        cancelPendingTransfers(transferUtility)
        nextItemUpload()

        binding.photoUploadRcv.isFocusable = false
        binding.nestedSv.requestFocus()
    }

    /**
     * The transfers are read before they are cancelled, so their ids are still at hand when each
     * record is deleted.
     */
    private fun cancelPendingTransfers(transferUtility: TransferUtility) {
        //all upload transfers are canceled and their records are deleted.
        val transfers = transferUtility.getTransfersWithType(TransferType.UPLOAD)
        transferUtility.cancelAllWithType(TransferType.UPLOAD)
        for (transferObserver in transfers) {
            transferUtility.deleteTransferRecord(transferObserver.id)
        }
    }

    /**
     * With currentIndex 2 and 5 photos the text gets 3 and 5. The listener calls this before it
     * moves currentIndex.
     */
    fun updateUploadState() {
        binding.uploadStateTv.text = String.format(getString(R.string.loaded_state),
                                                   currentIndex + 1,
                                                   selectedPhotos.size)
    }

    //AMAZON UPLOAD
    fun uploadFile(photoFile: File?) {
        // A null file starts no upload and attaches no listener.
        if (photoFile != null) {
            // The key is month/language/uidd.jpg, and the month is 1-based because Calendar.MONTH
            // starts at 0. For example, uidd abc with language en in March gives 3/en/abc.jpg.
            val key = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString() + "/" + viewModel.cartRepository.preferenceHelper.getLanguage() + "/" + selectedPhotos[currentIndex].uidd + ".jpg"
            // PublicRead lets the URL built below be fetched without credentials.
            val cannedAcl = CannedAccessControlList.PublicRead
            val objectMetadata = ObjectMetadata()

            val ob = transferUtility.upload("photo-uploads-bucket", key, photoFile, objectMetadata, cannedAcl)

            // The photo's address at the upload endpoint, for the bucket and key passed above.
            val url = s3Client.getUrl("photo-uploads-bucket", key).toString()

            // The listener is given the URL now so it can record it when the transfer completes.
            val l = UploadTransferListener(url, this@PhotoUploadActivity, photoFile)

            ob.setTransferListener(l)
        }
    }

    /**
     * Created on first use, when setupViews assigns it to the list.
     */
    val adapter: PhotoUploadAdapter by lazy { PhotoUploadAdapter() }

    var downloadTask: ImageDownloadTask? = null
    var cropTask: ImageCropTask? = null

    lateinit var analyticsHelper: MergeAnalyticsHelper

    // downloads the facebook or instagram photo into the crop folder and uploads it
    class ImageDownloadTask(
        var activity: PhotoUploadActivity?,
        var photoModel: SelectionPhotoModel?,
        val photoUtils: PhotoUtils
    ) : CoroutinesAsyncTask<Int, Int, File?>() {

        override fun doInBackground(vararg params: Int?): File? {
            // The file is named by the photo's uidd, the same name uploadFile uses in the key.
            val fileName = photoModel?.uidd + ".jpg"
            val file = File(photoUtils.cropFolder + fileName)
            val client = OkHttpClient.Builder().build()
            val model = photoModel
            // Facebook photos use the first entry of the image list, Instagram photos use
            // media_url, and any other type gives no source.
            val source: String? = when (model?.type) {
                "FACEBOOK" -> model?.fbPhoto?.images?.get(0)?.source
                "INSTAGRAM" -> model?.instaMedia?.media_url
                else -> null
            }
            val request = if (source != null) Request.Builder().url(source).build() else null
            val response = client.newCall(request!!).execute()
            // An error page is not the photo: nothing is saved or uploaded, and the row shows failed.
            if (!response.isSuccessful) {
                response.close()
                return null
            }
            val body = response.body
            val bufferedSource = body?.source()
            val sink = file.sink()
            // The whole body is streamed into the crop-folder file, replacing any earlier file of
            // that name.
            bufferedSource!!.readAll(sink)
            return file
        }

        /**
         * A null result marks the current row failed. uploadFile is not called and currentIndex is
         * not advanced here. With no activity, nothing is updated.
         */
        override fun onPostExecute(result: File?) {
            if (result == null) {
                activity?.let {
                    it.uploadModels[it.currentIndex].state = TransferState.FAILED
                    it.adapter.notifyItemChanged(it.currentIndex)
                }
                return
            }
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
    ) : CoroutinesAsyncTask<Int, Int, File?>() {

        /**
         * Compresses to JPEG at quality 90, with each side capped at maxSize truncated to an Int
         * (1024.7 becomes 1024). The result is renamed to uidd.jpg, the same naming the download
         * task uses.
         */
        override fun doInBackground(vararg params: Int?): File? {
            val fileName = photoModel?.uidd + ".jpg"
            val path = photoUtils.cropFolder + fileName
            val file = File(path)
            try {
                // A null mPath makes the File constructor throw, and the catch below turns that
                // into a failed row.
                val albumPath = photoModel?.albumFile?.mPath
                val albumImage = File(albumPath)
                Compressor(activity)
                    .setMaxWidth(maxSize.toInt())
                    .setMaxHeight(maxSize.toInt())
                    .setQuality(90)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(photoUtils.cropFolder)
                    .compressToFile(albumImage).renameTo(file)
            } catch (e: Exception) {
                CrashlyticsUtil.reportException(e)
                // Nothing was written, so there is no file to upload and the row shows failed.
                return null
            }
            return file
        }

        /**
         * Same handling as the download task: a null result fails the row at currentIndex, and any
         * other result is uploaded.
         */
        override fun onPostExecute(result: File?) {
            if (result == null) {
                activity?.let {
                    it.uploadModels[it.currentIndex].state = TransferState.FAILED
                    it.adapter.notifyItemChanged(it.currentIndex)
                }
                return
            }
            activity?.uploadFile(result)
        }

        override fun onProgressUpdate(vararg values: Int?) {
        }

        override fun onPreExecute() {}
    }
}
