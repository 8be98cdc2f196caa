package accessibility

import android.content.Context
import ca.cbc.android.cbctv.R

/**
 * Text of the other version's screens as it is shown and read out.
 */
object Accessibility {

    /** A title on one line: line breaks and runs of spaces (read as pauses) become one space. */
    @JvmStatic
    fun format(text: String): String = text.replace(Regex("\\s+"), " ").trim()

    /** The label read out for a text shown: the text on one line. */
    @JvmStatic
    fun label(text: String): String = format(text)

    /** A rating and a length in seconds as read out: "13+, 25 minutes". */
    @JvmStatic
    fun ratingLabel(rating: String?, duration: Long?, context: Context): String =
        listOfNotNull(rating, duration?.let { "${it / 60} ${context.getString(R.string.minutesContentDescription)}" })
            .joinToString(", ")

    @JvmStatic
    fun ratingDurationDescription(rating: String?, duration: Long?, context: Context): String =
        ratingLabel(rating, duration, context)

    /** Text a screen reader reads as it is shown: on one line, as [format] gives it. */
    @JvmStatic
    fun formatForSpeech(text: String): String = format(text)
}
