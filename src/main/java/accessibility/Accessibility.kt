package accessibility

/**
 * Text of the other version's screens as it is shown and read out.
 */
object Accessibility {

    /** A title on one line: line breaks and runs of spaces (read as pauses) become one space. */
    @JvmStatic
    fun format(text: String): String = text.replace(Regex("\\s+"), " ").trim()

    /** Text a screen reader reads as it is shown: on one line, as [format] gives it. */
    @JvmStatic
    fun formatForSpeech(text: String): String = format(text)
}
