// Stand-in for Google Mobile Ads (play-services-ads, not served): a banner ad request, with the viewer's PPID and
// custom targeting.
package com.google.android.gms.ads.admanager

class AdManagerAdRequest private constructor(val publisherProvidedId: String?, val customTargeting: Map<String, String>) {

    class Builder {
        private var publisherProvidedId: String? = null
        private val customTargeting = LinkedHashMap<String, String>()

        fun setPublisherProvidedId(id: String) = apply { publisherProvidedId = id }

        fun addCustomTargeting(key: String, value: String) = apply { customTargeting[key] = value }

        fun build() = AdManagerAdRequest(publisherProvidedId, customTargeting.toMap())
    }
}
