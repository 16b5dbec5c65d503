/*
 * Collects the constant strings the analytics helpers send: method and on/off values,
 * user-property keys, screen names, and an enum of UI events. Each event in EVENT carries an id, a
 * label and a type. logSelectContent reads these three values and sends them as Firebase item_id,
 * item_name and content_type.
 */
package com.valdefen.android.utility.analytics

object AnalyticsActions {

    const val TYPEMAIL: String = "email"
    const val TYPEFACEBOOK: String = "facebook"
    const val ENABLE: String = "Enabled"
    const val DISABLE: String = "Disabled"

    const val UPROP_USER_REGISTERED: String = "user_registered"
    const val UPROP_USER_SIGNED_IN: String = "user_signed_in"


    object SCREEN {
        const val SEARCHSCREEN = "SearchView"
        const val MYACCOUNTSCREEN = "MyAccountView"
        const val CARTSCREEN = "CartView"
    }
    /**
     * Each constant overrides the three abstract properties declared at the end. Events are told
     * apart by type and label.
     */
    enum class EVENT {
        /**
         * Every id is an empty string, so the item_id sent for these events never tells them
         * apart.
         */
        JET_DETAIL_CLICK_ADDRESS {
            override val id: String
                get() = ""
            override val label: String
                get() = "Jet Detail Click Address"
            override val type: String
                get() = "jet_detail_click_address"
        },

        JET_DETAIL_CLICK_PICKER {
            override val id: String
                get() = ""
            override val label: String
                get() = "Jet Detail Click Picker"
            override val type: String
                get() = "jet_detail_click_picker"
        },

        /**
         * The photo editor types end in _button_click; the jet detail types do not.
         */
        CLOSE_PHOTO_EDITOR {
            override val id: String
                get() = ""
            override val label: String
                get() = "Close Photo Editor"
            override val type: String
                get() = "close_photo_editor_button_click"
        },

        SAVE_PHOTO_EDITOR {
            override val id: String
                get() = ""
            override val label: String
                get() = "Save Photo Editor"
            override val type: String
                get() = "save_photo_editor_button_click"
        },

        RESET_PHOTO_EDITOR {
            override val id: String
                get() = ""
            override val label: String
                get() = "Reset Photo Editor"
            override val type: String
                get() = "reset_photo_editor_button_click"
        },

        START_PHOTO_EDITOR {
            override val id: String
                get() = ""
            override val label: String
                get() = "Start Photo Editor"
            override val type: String
                get() = "start_photo_editor_button_click"
        };

        /**
         * These are abstract, so a new constant that does not supply all three values will not
         * compile.
         */
        abstract val id: String
        abstract val label: String
        abstract val type: String
    }
}
