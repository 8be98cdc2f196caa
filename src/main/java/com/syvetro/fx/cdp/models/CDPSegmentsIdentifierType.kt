package com.syvetro.fx.cdp.models

/**
 * CDP identifier type to use to retrieve the segments of the user
 */
enum class CDPSegmentsIdentifierType {
    /**
     * Chooses which user identifier is used to retrieve the segments.
     */
    RcId,
    RcVisitorId
}
