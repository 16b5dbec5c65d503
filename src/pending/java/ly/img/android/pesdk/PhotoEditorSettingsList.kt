package ly.img.android.pesdk

import app.core.Product
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

/**
 * Settings list bound to the photo editor product; everything else comes from SettingsList.
 */
class PhotoEditorSettingsList : SettingsList(Product.PESDK)
