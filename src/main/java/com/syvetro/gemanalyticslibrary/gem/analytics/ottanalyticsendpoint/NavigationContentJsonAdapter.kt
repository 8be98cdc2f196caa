/*
 * Converts NavigationContent to and from a JSON object with the keys title, cms, channel, genre
 * and id, all required non-null strings. fromJson fills one nullable local per key, skips unknown
 * keys, and builds the object only after the closing brace, throwing if any key was missing.
 * toJson writes all five keys in the same order as the options table.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NavigationContentJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NavigationContent>() {
    /**
     * The index order here drives the when branches, from 0 for "title" through 4 for "id".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "cms", "channel",
            "genre", "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * 39 is exactly 21 + 17 + 1, the length of the finished string.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NavigationContent").append(')')
    }

    override fun fromJson(reader: JsonReader): NavigationContent {
        var title: String? = null
        var cms: String? = null
        var channel: String? = null
        var genre: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here with unexpectedNull, before the missing-property checks
                // below, so the two errors tell a null value apart from an absent one.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                1 -> cms = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cms", "cms", reader)
                2 -> channel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel",
                        "channel", reader)
                3 -> genre = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genre", "genre",
                        reader)
                4 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated left to right. With {"title":"a","cms":"b"} the loop ends
        // normally, and channel is the first missing property reported.
        return NavigationContent(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                cms = cms ?: throw Util.missingProperty("cms", "cms", reader),
                channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
                genre = genre ?: throw Util.missingProperty("genre", "genre", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NavigationContent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("cms")
        stringAdapter.toJson(writer, value_.cms)
        writer.name("channel")
        stringAdapter.toJson(writer, value_.channel)
        writer.name("genre")
        stringAdapter.toJson(writer, value_.genre)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
