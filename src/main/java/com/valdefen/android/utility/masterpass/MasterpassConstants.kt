/*
 * Groups the string keys and codes of the Masterpass payment flow: argument keys, 3D and OTP type
 * tags, result codes and error codes. All of them are compile-time string constants, so callers
 * match them by string equality.
 */
package com.valdefen.android.utility.masterpass

object MasterpassConstants {

    object MasterpassFlowArg {
        const val MASTERPASS_TOKEN = "masterpass-token"
        const val SELECTED_CARD = "selected-card-model" // selected card
        const val COMMIT_PURCHASE = "commit-purchase-arg" // commit purchase arg
        const val OTP_TIME = "otp-time"
        const val OTP_TYPE = "otp-type"
        const val BASKET_ID = "basket-id"
        const val ARG_3D_TYPE = "3d-type"
        const val ARG_IS_FAILED_COMMIT_PURCHASE = "is_failed_commit_purchase"
    }

    object Security3DType {
        const val IS_PURCHASE = "purchase-3d-validation"
    }

    /**
     * Three distinct tags, so code that branches on OTP type must compare against these exact
     * strings.
     */
    object OtpType {
        const val IS_LINK_TO_CLIENT_OTP = "link-to-card-otp"
        const val PURCHASE_OTP = "purchase-otp"
        const val IS_NEW_CARD_OTP = "new-card-otp"
    }

    /**
     * These codes are numeric strings, so they match only as text: "5008" equals
     * IS_SEND_MASTERPASS_OTP, but "05008" does not.
     */
    object Result {
        const val IS_SEND_MASTERPASS_OTP = "5008"
        const val IS_SEND_OTP = "5001"
        const val IS_VALIDATE_3D = "5010"

        const val ACCOUNT_UNLINK = "1080"
        const val ACCOUNT_NOT_FOUND = "1078"
    }

    /**
     * Every code is a distinct string, so a code alone tells errors apart; the values run from
     * E001 to E012 without gaps.
     */
    object Error {
        const val E_INTERNET_CONNECTION = "E001" // no internet connection

        const val E_CARD_NUMBER_EMPTY = "E002"
        const val E_CARD_NUMBER_INVALID = "E003"
        const val E_CVV_IS_EMPTY = "E004"
        const val E_CVV_IS_INVALID = "E005"
        const val E_CARD_NAME_EMPTY = "E006"
        const val E_PIN_EMPTY = "E007"
        const val E_PIN_INVALID = "E008"

        const val E_3D_EMPTY = "E009"
        const val E_3D_INVALID = "E010"
        const val E_TERMS_NOT_AGREED = "E011"
        const val E_EXPIRE_DATE_INVALID = "E012"
    }
}
