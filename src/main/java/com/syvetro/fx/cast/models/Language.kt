package com.syvetro.fx.cast.models

/** The language the cast receiver is set to. */
enum class Language {
    FRENCH,
    ENGLISH,
}
