package ly.img.android.pesdk.ui.activity

import android.app.Activity

/**
 * Builds the intent that opens the photo editor, [PhotoEditorActivity]: hand it the settings list
 * with [withSettingsList] and start it with [startActivityForResult].
 */
class PhotoEditorBuilder(activity: Activity) :
    EditorBuilder(activity, PhotoEditorActivity::class.java)
