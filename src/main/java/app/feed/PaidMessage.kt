package app.feed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The message shown on paid content, with the action that leads to a subscription. */
@Parcelize
data class PaidMessage(val action: ActionItem?, val message: String) : Parcelable
