/*
 * Reads and writes a Genre as a JSON object with one required string key, "level1". fromJson scans
 * every key, keeps only "level1", and rejects the object if that key is null or absent.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class GenreJsonAdapter(moshi: Moshi) : JsonAdapter<Genre>() {
    private val options: JsonReader.Options = JsonReader.Options.of("level1")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "level1"
    )

    override fun fromJson(reader: JsonReader): Genre {
        reader.beginObject()
        var level1: String? = null
        while (reader.hasNext()) {
            // selectName gives 0 for "level1" and -1 for any other key, whose name and value are
            // then skipped; {"level1":"Drama","x":1} yields Genre("Drama").
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    level1 = stringAdapter.fromJson(reader)
                    if (level1 == null) {
                        throw Util.unexpectedNull(
                            "level1",
                            "level1",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        // This runs only after the whole object is consumed, so {} fails here rather than inside
        // the loop.
        if (level1 == null) {
            throw Util.missingProperty("level1", "level1", reader)
        }
        return Genre(
            level1
        )
    }

    /**
     * A null Genre is refused outright; callers needing null must use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Genre?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("level1")
        stringAdapter.toJson(writer, value_.level1)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Genre)"
    }
}
