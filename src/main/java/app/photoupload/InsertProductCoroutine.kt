/*
 * Runs the product-insert upload for the given category, photos, options and brand as a flow, and
 * suspends the caller until that flow completes.
 */
package app.photoupload

import app.api.request.UploadPhotoWithOptionsCall
import com.valdefen.android.ui.photolistpreview.model.FontAndColorModel
import com.valdefen.android.data.remote.model.insertproduct.InsertProductPhotoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import com.valdefen.android.ui.photoupload.PhotoUploadViewModel

suspend fun PhotoUploadViewModel.insertProductWithPhoto(categoryId: Int?, subCategoryId: Int?, photos: ArrayList<InsertProductPhotoModel>, fontAndColor: FontAndColorModel?, brandId: Int?){
    cartRepository.run {
        // Every result the upload flow emits, in order, is written to insertProductResponse for the
        // screen's observer.
        UploadPhotoWithOptionsCall(this, categoryId, subCategoryId, photos, fontAndColor, brandId).asFlow().flowOn(Dispatchers.IO).collect {
            insertProductResponse.value = it
        }
    }
}
