/*
 * Serializable session model holding an optional list of ids behind the Emptiable check.
 */
package tv.tou.android.component.analytics.models.gem

import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.NullableField as Emptiable
import kotlinx.serialization.Serializable

@Serializable
data class Session(
    val ids: List<String>? = null,
): Emptiable {

    override fun isEmpty(): Boolean {
        // A null list and an empty list both count as empty.
        return ids.isNullOrEmpty()
    }
}
