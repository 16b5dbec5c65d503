/*
 * Returns a context whose resources use the app's chosen language. It picks a Locale from the
 * language type and makes it the JVM default. From API 24 it builds a new configuration context;
 * before that it updates the given context's resources in place.
 */
package com.valdefen.android.utility.wrapper

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import com.valdefen.android.utility.provider.AppLanguageProvider
import java.util.Locale

class AppContextWrapper {
    companion object {
        fun wrap(contxt: Context, appLang:AppLanguageProvider.LanguageType): ContextWrapper {
            // Any other language type keeps only the language of the context's current locale and
            // drops its country part.
            val locale = when(appLang){
                AppLanguageProvider.LanguageType.TURKISH ->{ Locale(AppLanguageProvider.LanguageType.TURKISH.value)}
                AppLanguageProvider.LanguageType.ENGLISH ->{ Locale(AppLanguageProvider.LanguageType.ENGLISH.value)}
                else ->{ Locale(contxt.resources.configuration.locale.language)}
            }
            Locale.setDefault(locale)
            var context = contxt
            val configuration: Configuration = context.resources.configuration

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale)
                val localeList = LocaleList(locale)
                LocaleList.setDefault(localeList)
                configuration.setLocales(localeList)
                configuration.setLayoutDirection(locale)
                // Only this new context carries the locale-list configuration, and it is the one
                // that gets wrapped.
                context = context.createConfigurationContext(configuration)
            } else {
                configuration.locale = locale
                configuration.setLayoutDirection(locale);
                // Here the original context itself is updated, so the returned wrapper wraps that
                // same context.
                context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
            }
            return ContextWrapper(context)
        }
    }
}
