/*
 * Serializable response entry with an optional name and id, each null when absent.
 */
package tv.tou.android.datasources.remote.mock.models

import kotlinx.serialization.Serializable

@Serializable
data class MockEndpointResponseDto(
    var name: String? = null,
    var id: String? = null,
)
