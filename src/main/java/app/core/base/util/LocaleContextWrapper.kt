/*
 * wrap returns a context whose resources resolve in the given language. The wrapper class adds no
 * behaviour of its own.
 */
package app.core.base.util

import android.content.Context
import android.content.ContextWrapper
import java.util.Locale

/**
 * A context in the app's chosen UI language; "" keeps the device language.
 */
class LocaleContextWrapper(base: Context) : ContextWrapper(base) {

    companion object {
        @JvmStatic
        fun wrap(context: Context, language: String?): ContextWrapper {
            // Null or empty keeps the passed context's configuration and only wraps it.
            if (language.isNullOrEmpty()) {
                return LocaleContextWrapper(context)
            }
            val locale = Locale(language)
            // Also changes the process-wide default Locale, so formatting that uses the default is
            // affected everywhere, not just in this context.
            Locale.setDefault(locale)
            // The configuration object from the passed context's resources is changed in place,
            // then used to create the new context.
            val configuration = context.resources.configuration
            configuration.setLocale(locale)
            return LocaleContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
