package app.photoupload

import app.api.request.UploadPhotoWithOptionsCall
import com.valdefen.android.ui.photolistpreview.model.FontAndColorModel
import com.valdefen.android.ui.photoselection.model.SelectionPhotoModel
import com.valdefen.android.ui.photoupload.PhotoUploadViewModel

suspend fun PhotoUploadViewModel.insertProductWithPhoto(categoryId: Int?, subCategoryId: Int?, photos: ArrayList<SelectionPhotoModel>, fontAndColor: FontAndColorModel?, brandId: Int?){
    cartRepository.run {
        // Every result the upload flow emits, in order, is written to resultLiveData for the
        // screen's observer.
        UploadPhotoWithOptionsCall(this, categoryId, subCategoryId, photos, fontAndColor, brandId).asFlow().flowOn(Dispatchers.IO).collect {
            resultLiveData.value = it
        }
    }
}
