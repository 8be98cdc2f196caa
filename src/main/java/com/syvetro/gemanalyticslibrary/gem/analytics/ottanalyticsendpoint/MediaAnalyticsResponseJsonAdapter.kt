/*
 * Reads and writes a MediaAnalyticsResponse, an object whose only required key is "cms". The
 * nested value is handed to Moshi's Cms adapter in both directions. Unknown keys are skipped on
 * read, and an explicit null or a missing "cms" aborts parsing.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class MediaAnalyticsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MediaAnalyticsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cms")

    /**
     * Moshi resolves the Cms adapter once here, at construction, and reuses it for every read and
     * write.
     */
    private val cmsAdapter: JsonAdapter<Cms> = moshi.adapter(
        Cms::class.java, emptySet(), "cms"
    )

    override fun fromJson(reader: JsonReader): MediaAnalyticsResponse {
        reader.beginObject()
        var cms: Cms? = null
        while (reader.hasNext()) {
            // Index 0 is "cms"; -1 covers all other keys. If "cms" appears twice, the later value
            // wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cms = cmsAdapter.fromJson(reader)
                    if (cms == null) {
                        throw Util.unexpectedNull(
                            "cms",
                            "cms",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // A JSON null for "cms" already failed inside the loop, so reaching null here means the
        // key never appeared.
        if (cms == null) {
            throw Util.missingProperty("cms", "cms", reader)
        }
        return MediaAnalyticsResponse(
            cms
        )
    }

    override fun toJson(writer: JsonWriter, value_: MediaAnalyticsResponse?) {
        // Writing null is rejected; wrap this adapter with nullSafe() to allow it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cms")
        cmsAdapter.toJson(writer, value_.cms)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MediaAnalyticsResponse)"
    }
}
