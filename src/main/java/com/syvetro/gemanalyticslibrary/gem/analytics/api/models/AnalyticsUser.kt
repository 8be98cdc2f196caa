/*
 * Serializable user identifiers, written under namespaced JSON keys as lists that default to empty
 * rather than null.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsUser(
    @SerialName("cbc:cbc_visitor_id")
    var visitor: List<String> = listOf(),
    @SerialName("cbc:cbc_plus_id")
    var plus: List<String> = listOf()
)
