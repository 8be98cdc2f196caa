// Stand-in for comScore's AdvertisementMetadata (see ../Analytics.kt): the labels of one ad, with
// the content it plays in.
package com.comscore.streaming

class AdvertisementMetadata private constructor(val labels: Map<String, Any?>) {
    class Builder {
        private val labels = mutableMapOf<String, Any?>()
        private fun put(key: String, value: Any?) = apply { labels[key] = value }

        fun mediaType(type: Int) = put("mediaType", type)
        fun uniqueId(id: String) = put("uniqueId", id)
        fun length(lengthMs: Long) = put("length", lengthMs)
        fun relatedContentMetadata(content: ContentMetadata?) = put("relatedContent", content)
        fun build() = AdvertisementMetadata(labels.toMap())
    }
}
