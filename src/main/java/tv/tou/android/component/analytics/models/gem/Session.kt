package tv.tou.android.component.analytics.models.gem

import common.Emptiable
import kotlinx.serialization.Serializable

@Serializable
data class Session(
    val ids: List<String>? = null,
): Emptiable {

    /**
     * Null and an empty list both count as empty; a list of blank strings does not.
     */
    override fun isEmpty(): Boolean {
        return ids.isNullOrEmpty()
    }
}
