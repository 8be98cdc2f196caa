package com.syvetro.fx.cast.models

import java.util.Locale

/** The language the cast receiver is set to. */
enum class Language(val locale: Locale) {
    FRENCH(Locale.CANADA_FRENCH),
    ENGLISH(Locale.CANADA),
}
