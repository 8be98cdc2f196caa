package com.syvetro.fx.api.adobe.models

/**
 * Context data keys that are Adobe parameters of their own, not custom context data.
 */
enum class AdobeTrackingExceptionKey(val key: String) {
    SESSION_REFERRER("referrer"),
}
