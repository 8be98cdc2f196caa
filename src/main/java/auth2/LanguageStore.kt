package auth2

import player.core.Language2
import java.util.Locale

class LanguageStore {
    companion object {
        private var language: Language2? = null

        /**
         * Throws until setLanguage has run. The value is shared process-wide through the
         * companion.
         */
        fun get(): Language2 {
            return language ?: throw IllegalStateException("Language must be initialized before calling get")
        }

        fun setLanguage(language: Language2) {
            this.language = language
        }

        /** The store itself, as the localized-text helpers read it (LanguageStore.instance.locale). */
        val instance get() = this

        /** The Canadian locale of the stored language. */
        val locale: Locale get() = if (get() == Language2.FRENCH) Locale.CANADA_FRENCH else Locale.CANADA
    }
}
