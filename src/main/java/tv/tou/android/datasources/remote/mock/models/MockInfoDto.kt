/*
 * Serializable info block with a nullable name and schema; postmanId is read from the
 * "_postman_id" key, and absent fields decode as null.
 */
package tv.tou.android.datasources.remote.mock.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MockInfoDto(
    @SerialName("_postman_id")
    var postmanId: String? = null,
    var name: String? = null,
    var schema: String? = null,
)
