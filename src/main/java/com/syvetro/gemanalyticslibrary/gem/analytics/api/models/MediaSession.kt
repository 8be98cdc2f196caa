/*
 * Serializable pair of a session string list and an id string.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.Serializable

@Serializable
data class MediaSession(
    val session: List<String>,
    val id :String
)
