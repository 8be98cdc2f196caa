package com.syvetro.fx.cdp.models

/**
 * Representation of an event received by the CDP
 */
data class CDPTimelineEvent(
    val type: CDPTimelineEventType,
    val properties: Map<String, String> = emptyMap()
)
