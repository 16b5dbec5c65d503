package com.valdefen.android.utility.provider

/**
 * The app's two languages and the stored language code each stands for.
 */
class AppLanguageProvider {

    enum class LanguageType(val value: String) {
        TURKISH("tr"),
        ENGLISH("en")
    }

    /**
     * Turkish only for its own code; any other stored code, the unset "--" included, is English.
     */
    fun resolveLanguage(code: String): LanguageType =
        if (code == LanguageType.TURKISH.value) LanguageType.TURKISH else LanguageType.ENGLISH

    fun getLanguageType(code: String): LanguageType = resolveLanguage(code)

    companion object {
        private val instance = AppLanguageProvider()

        @JvmStatic
        fun getInstance(): AppLanguageProvider = instance
    }
}
