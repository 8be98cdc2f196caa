/*
 * Converts a Published value to and from a JSON object whose only recognised key is "date", read
 * and written as a string. Other keys are skipped on read, and a missing or null "date" throws, so
 * every returned value carries a date.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PublishedJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Published>() {
    private val options: JsonReader.Options = JsonReader.Options.of("date")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "date")

    /**
     * 31 is the exact length: 21 for the prefix, 9 for "Published" and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Published").append(')')
    }

    override fun fromJson(reader: JsonReader): Published {
        var date: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check follows endObject, so "date" may appear anywhere among other keys. If "date"
        // appears twice, the last value wins.
        return Published(
                date = date ?: throw Util.missingProperty("date", "date", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Published?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.endObject()
    }
}
