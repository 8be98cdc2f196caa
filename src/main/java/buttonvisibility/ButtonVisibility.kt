package buttonvisibility

/**
 * Which of a message block's positive button, negative button and subtitle link are shown.
 * OTHER is any combination that keeps the layout's own constraints.
 */
enum class ButtonVisibility {
    POSITIVE_VISIBLE,
    NEGATIVE_VISIBLE,
    SUBTITLE_VISIBLE,
    POSITIVE_AND_SUBTITLE_VISIBLE,
    OTHER
}
