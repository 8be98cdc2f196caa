/*
 * Serializable record pairing a string session id with a Long timestamp.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.Serializable

@Serializable
data class AppSession(val ts: Long, val id: String)
