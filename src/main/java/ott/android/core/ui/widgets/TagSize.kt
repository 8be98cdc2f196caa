package ott.android.core.ui.widgets

/** Size of a [PremiumTagView], read from its size attribute: 0 small, 1 large. */
enum class TagSize {
    SMALL,
    LARGE;

    companion object {
        /** A value that names no size reads as SMALL. */
        fun fromInt(value: Int): TagSize = entries.getOrElse(value) { SMALL }
    }
}
