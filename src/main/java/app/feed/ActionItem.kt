package app.feed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A call-to-action button: where it leads, its label, the tiers it is offered to and its kind. */
@Parcelize
data class ActionItem(
    val url: String?,
    val label: String?,
    val applicableTiers: List<Tier> = emptyList(),
    val type: HubActionType?,
    val typeValue: String?,
    val isExternal: Boolean = false,
) : Parcelable
