// Stand-in for comScore's ContentMetadata (see ../Analytics.kt): the labels of one piece of content.
package com.comscore.streaming

/**
 * Each builder call stores its argument under a fixed key, and a repeated call overwrites the
 * earlier value. build copies the map, so later builder calls leave built metadata unchanged.
 */
class ContentMetadata private constructor(val labels: Map<String, Any>) {
    class Builder {
        private val labels = mutableMapOf<String, Any>()
        private fun put(key: String, value: Any) = apply { labels[key] = value }

        fun mediaType(type: Int) = put("mediaType", type)
        fun uniqueId(id: String) = put("uniqueId", id)
        fun length(lengthMs: Long) = put("length", lengthMs)
        fun dictionaryClassificationC3(value: String) = put("c3", value)
        fun dictionaryClassificationC4(value: String) = put("c4", value)
        fun dictionaryClassificationC6(value: String) = put("c6", value)
        fun stationTitle(value: String) = put("stationTitle", value)
        fun stationCode(value: String) = put("stationCode", value)
        fun publisherName(value: String) = put("publisherName", value)
        fun programTitle(value: String) = put("programTitle", value)
        fun programId(value: String) = put("programId", value)
        fun episodeTitle(value: String) = put("episodeTitle", value)
        fun episodeId(value: String) = put("episodeId", value)
        fun episodeSeasonNumber(value: String) = put("episodeSeasonNumber", value)
        fun episodeNumber(value: String) = put("episodeNumber", value)
        fun genreName(value: String) = put("genreName", value)
        fun classifyAsCompleteEpisode(complete: Boolean) = put("completeEpisode", complete)
        fun clipUrl(url: String) = put("clipUrl", url)
        fun build() = ContentMetadata(labels.toMap())
    }
}
