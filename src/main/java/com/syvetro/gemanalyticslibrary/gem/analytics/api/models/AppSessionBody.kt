/*
 * Serializable flag pair: pageView is written under the key pageview and defaults to true, while
 * media defaults to false.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppSessionBody(@SerialName("pageview") val pageView: Boolean = true, val media: Boolean = false)
