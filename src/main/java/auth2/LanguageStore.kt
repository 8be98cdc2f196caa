package auth2

import player.core.Language2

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
    }
}
