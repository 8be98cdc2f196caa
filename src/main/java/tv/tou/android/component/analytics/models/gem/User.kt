/*
 * Serializable user model that pairs a nested Id of three optional identifiers with an optional
 * tier, so emptiness cascades from Id up to User.
 */
package tv.tou.android.component.analytics.models.gem

import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.NullableField as Emptiable
import kotlinx.serialization.Serializable

@Serializable
data class User(
    val id: Id = Id(),
    var tier: String? = null,
) : Emptiable {

    override fun isEmpty(): Boolean {
        return id.isEmpty()
                && tier.isNullOrEmpty()
    }

    @Serializable
    data class Id(
        var cbc: String? = null,
        var cbcplus: String? = null,
        var lr: String? = null,
    ) : Emptiable {

        override fun isEmpty(): Boolean {
            // Each string counts as absent when null or empty, so Id(cbc = "x") is not empty.
            return cbc.isNullOrEmpty()
                    && cbcplus.isNullOrEmpty()
                    && lr.isNullOrEmpty()
        }
    }
}
