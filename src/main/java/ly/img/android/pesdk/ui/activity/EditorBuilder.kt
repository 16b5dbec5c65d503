package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.os.Bundle
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

/**
 * This class is a helper class for creating an instance of [EditorActivity] with easy to use
 * "Builder" pattern functions.
 */
open class EditorBuilder(activity: Activity, activityClass: Class<out Activity>) :
    ImgLyIntent(activity, activityClass) {
    /**
     * Sets the settings list handed to the editor.
     *
     * @param settingsList The `SettingsList` instance to be consumed by the editor
     * @return This builder instance is returned for method-chaining.
     */
    open fun withSettingsList(settingsList: SettingsList): EditorBuilder {
        // Removing first means repeated calls keep only the latest settings list. The list is
        // wrapped in a Bundle under the "BUNDLE" key, so readers must unwrap that Bundle.
        intent.removeExtra(ImgLyIntent.ExtraKey.SETTINGS_LIST.name)
        intent.putExtra(ImgLyIntent.ExtraKey.SETTINGS_LIST.name, Bundle().apply {
            putParcelable("BUNDLE", settingsList)
        })
        return this
    }
}
