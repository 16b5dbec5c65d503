/*
 * Gathers the app's shared literals into nested objects by concern: display kinds, app codes and
 * names, deep-link and argument keys, request and permission codes, ids, order states, and the
 * string tags for products, customization, preview and fonts. Every member is a const or an enum.
 * The same raw values appear in more than one group, for example 1001, 102, "Bundle" and "None",
 * so a bare value does not tell which constant it came from. Always reference the nested object.
 */
package com.valdefen.android.utility

object Constants {
    object View {
        const val POPUP = "POPUP"
        const val TOAST = "TOAST"
        const val OVERLAY = "OVERLAY"
        /**
         * These flags are Strings, so they only equal string status values, never the Int 1 or 0.
         */
        const val STATUS_TYPE_ACTIVE = "1"
        const val STATUS_TYPE_DISABLE = "0"
    }

    object App {
        const val EMPTY_EMAIL_ERROR = 1001
        const val INVALID_EMAIL_ERROR = 1002
        const val EMPTY_PASSWORD_ERROR = 1003

        const val LOGIN_FAILURE = 1004

        /**
         * Declared as a Long so it compares directly with Long values.
         */
        const val NULL_INDEX = -1L
        /**
         * App.ANDROID is 3 while PlatformId.ANDROID is 102, so references must name the enclosing
         * object.
         */
        const val ANDROID = 3
        const val APP_DB_NAME = "valdefen-hrall"
        const val PREF_NAME = "valdefen-hrall-pref"
        /**
         * Gives two-digit day, month, hour, minute and second with a four-digit year, and the
         * 24-hour clock through HH.
         */
        const val TIMESTAMP_FORMAT = "dd/MM/yyyy-HH:mm:ss"
        /**
         * type carries the Int for each mode, with -1 for logged out. Mapping a stored Int back to
         * a mode means matching on type, not on ordinal.
         */
        enum class LoggedInMode constructor(val type: Int) {
            LOGGED_IN_MODE_LOGGED_OUT(-1),
            LOGGED_IN_MODE_FB(1),
            LOGGED_IN_MODE_SERVER(2)
        }
    }

    object DeepLink {
        const val ARG_DATA = "ARGDATA"
        const val ARG_TYPE = "ARGTYPE"
        const val ARG_BUNDLE = "ARGBUNDLE"
    }

    object DeepLinkData {
        const val CATEGORY = "CATEGORY"
        const val PRODUCT = "PRODUCT"
        const val CAMPAIGNS = "CAMPAIGNS"
        const val ORDERS = "ORDERS"
        const val BASKET = "BASKET"
    }

    /**
     * Each value is the name with its underscores removed, except ARG_TAG, whose value is plain
     * "TAG". Keys must stay unique within one Bundle, because putting a duplicate key overwrites
     * the earlier value.
     */
    object ArgumentsConstants {
        const val ARG_WEB_TITLE = "ARGWEBTITLE"
        const val ARG_WEB_URL = "ARGWEBURL"
        const val ARG_FBALBUM_ID = "ARGFBALBUMID"
        const val ARG_PRODUCT_NAME = "ARGPRODUCTNAME"
        const val ARG_PRODUCT_ID = "ARGPRODUCTID"
        const val ARG_ALBUM_ID = "ARGALBUMID"
        const val ARG_ORDER_TRANSCATION_ID = "ARGORDERTRANSCATIONID"
        const val ARG_MIN_PHOTO_COUNT = "ARGMINPHOTOCOUNT"
        const val ARG_MAX_PHOTO_COUNT = "ARGMAXPHOTOCOUNT"
        const val ARG_CATEGORY_ID = "ARGCATEGORYID"
        const val ARG_ALBUM_NAME = "ARGALBUMNAME"
        const val ARG_ALBUM_LIST = "ARGALBUMLIST"
        const val ARG_ORDER_ID = "ARGORDERID"
        const val ARG_TAG = "TAG"
        const val ARG_TRANSACTION_ID = "ARGTRANSACTIONID"
        const val ARG_RECEIVER_ID = "ARGRECEIVERID"
        const val ARG_PREV_RECEIVER = "ARGPREVRECEIVER"
        const val ARG_PRODUCT_PREPARING = "ARGPRODUCTPREPARING"
        const val ARG_CAMPAIGN_ID = "ARGCAMPAIGNID"
        const val ARG_ADD_ON_PRODUCT_ID = "ARGADDONPRODUCTID"
        const val ARG_ADD_ON_ORDER_ID = "ARGADDONORDERID"
        const val ARG_PAYMENT_COMPLETE_ID = "ARGPAYMENTCOMPLETEID"
        const val ARG_CATEGORY_TITLE = "ARGCATEGORYTITLE"
        // The newer-generation screens.
        const val ARG_GGALBUM_ID = "ARGGGALBUMID"
        const val ARG_GG_ACCESS_TOKEN = "ARGGGACCESSTOKEN"
        const val ARG_DELIVERY_TYPE = "ARGDELIVERYTYPE"
        const val ARG_ADD_ADDRESS = "ARGADDADDRESS"
        const val ARG_ADD_ADDRESS_JET_DATA = "ARGADDADDRESSJETDATA"
        const val ARG_ADDRESS_DATA = "ARGADDRESSDATA"
        const val ARG_NORMAL_TO_JET = "ARGNORMALTOJET"
        const val ARG_SELLER_HOOD_PRODUCT_ID = "ARGSELLERHOODPRODUCTID"
    }

    object AuthorFileProvider {
        const val valdefenFileProvider = "valdefenFileProvider"
    }

    /**
     * A request code comes back in its result callback, so it must differ from the other codes
     * that the same callback handles.
     */
    object RequestCode {
        const val REQUEST_RESULT_STORAGE = 1001
    }

    /**
     * PlatformId, LangId and CountryId each hold a single Int, compared and sent by value.
     */
    object PlatformId {
        const val ANDROID = 102
    }

    object LangId {
        const val TURKISHCODE = 1
    }

    object CountryId {
        const val TURKEY = 90
    }

    object OrderStatus {
        const val PENDING_USER_APPROVAL = "pendingUserApproval"
        const val CANCELLED_BY_OWNER = "cancelledByOwner"
        const val PREPARING = "preparing"
        const val SHIPPED = "shipped"
        const val DELIVERED = "delivered"
    }

    object PhotoSelectionType {
        const val FACEBOOK = "FACEBOOK"
        const val INSTAGRAM = "INSTAGRAM"
        const val STORAGE = "STORAGE"
    }

    object BackgroundColorText {
        const val WHITE = "white"
        const val BLACK = "black"
        const val RED = "red"
        const val MULTICOLORED = "multicolor"
    }

    object FontConstants {
        const val AMATIC = "AmaticSC-Regular"
        const val BOOGALOO = "BoogalooRegular"
        const val DIDACT = "DidactGothic"
    }

    object Permission {
        /**
         * The two permission codes differ from each other. GPS_REQUEST has the same value as
         * PlatformId.ANDROID.
         */
        const val GPS_REQUEST = 102
        const val PERMISSION_REQUEST_ACCESS_FINE_LOCATION = 100
    }

    /**
     * An enum constant's name gives its string form, so renaming a constant changes any text built
     * from name.
     */
    enum class ORDER_TYPE {
        REMOTE, CASHIER_FRONT, NONE
    }

    enum class CONTRACT_TYPE {
        VALDEFEN, KVKK, ETK, PRIVACY, CONDITIONS, THIRDPARTYSOFTWARE
    }

    /**
     * BUNDLE's value equals PreparationType.bundle, so a "Bundle" string alone does not show which
     * group it came from.
     */
    object ProductType {
        const val PRODUCT = "Product"
        const val BUNDLE = "Bundle"
        const val ART = "Art"
        const val GIFTWRAP = "GiftWrap"
        const val ACCESSORIZE = "Accessorize"
    }

    object CustomizationType {
        const val WithColor = "WithColor"
        const val WithText = "WithText"
        const val WithLeatherTextColor = "WithLeatherTextColor"
        const val WithEmoji = "WithEmoji"
        const val WithPhoto = "WithPhoto"
        /**
         * Has the same value as PreparationType.noPreparation.
         */
        const val None = "None"
    }

    /**
     * Property names are lower camel case, but the values are capitalized, and string equality is
     * case-sensitive.
     */
    object PreparationType {
        const val custom = "Custom"
        const val bundle = "Bundle"
        const val photoDefault = "PhotoWithDefault"
        const val photoWithOption = "PhotoWithOption"
        const val photoWithPrintType = "PhotoWithPrintType"
        const val noPreparation = "None"
    }

    object ScreenName {
        const val EDITANDPREVIEW = "edit-and-preview"
        const val SORTANDPREVIEW = "sort-and-preview"
    }

    /**
     * Matching goes by the lower-case values, so incoming text must use these exact spellings.
     */
    object PreviewShapeType {
        const val SQUARE = "square"
        const val CIRCLE = "circle"
        const val RECTANGLE = "rectangle"
        const val POLACARD = "polacard"
    }

    object PreviewPageType {
        const val GRID = "grid"
        /**
         * Callers compare against the value "strips", so the spelling of the name has no effect on
         * matching.
         */
        const val STRIPTS = "strips"
        const val WALLCALENDAR = "wallcalendar"
        const val POSTERCALENDAR = "postercalendar"
        const val MINIBOOK = "minibook"
        const val CALENDARBOX = "calendarbox"
    }
}
