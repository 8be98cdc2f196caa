package help

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

object HelpCentreLinks {

    /**
     * The prefix, the separator (a space unless given; null for none), then linkText as a link that
     * calls onHelpCentreClicked when tapped (the view showing it needs a LinkMovementMethod).
     */
    fun buildText(
        context: Context,
        prefixText: CharSequence,
        linkText: String,
        separator: CharSequence? = " ",
        onHelpCentreClicked: () -> Unit
    ): CharSequence = SpannableStringBuilder(prefixText).append(separator ?: "").append(
        linkText,
        object : ClickableSpan() {
            override fun onClick(widget: View) = onHelpCentreClicked()
        },
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}
