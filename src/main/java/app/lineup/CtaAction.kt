package app.lineup

import android.view.View

/** The call-to-action button of a lineup: its text and what a click does. */
data class CtaAction(
    val title: String? = null,
    val clickListener: View.OnClickListener? = null,
)
