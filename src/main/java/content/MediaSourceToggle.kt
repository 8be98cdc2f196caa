package content

/** Turns the content provider's lookup in a media source factory on or off. */
interface MediaSourceToggle {
    fun setEnabled(value: Boolean)
}
