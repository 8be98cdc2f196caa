/*
 * Serializable endpoint entry with an optional name, id and list of response entries; any field
 * missing from the input decodes as null.
 */
package tv.tou.android.datasources.remote.mock.models

import kotlinx.serialization.Serializable

@Serializable
data class MockEndpointItemDto(
    var name: String? = null,
    var id: String? = null,
    var response: List<MockEndpointResponseDto>? = null,
)
