/*
 * Converts NavigationAnalyticsResponse to and from a JSON object with lowercase keys, with one
 * NavigationContent nested under "content". The options table, the when branches in fromJson and
 * the write order in toJson list the same twelve keys in the same order, so a change to one field
 * must touch all three. fromJson reads each key into a nullable local and builds the response only
 * after the object closes. Every field except title must be present and non-null.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NavigationAnalyticsResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NavigationAnalyticsResponse>() {
    /**
     * selectName returns a key's position in this list, so 0 is "contentarea" and 11 is "content",
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentarea",
            "contenttype", "contenttier", "subsection1", "subsection2", "subsection3", "subsection4",
            "pillar", "title", "usertier", "url", "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "contentArea")

    /**
     * Uses the same String lookup as stringAdapter but is typed String?, because title is the only
     * field that is read and written without a null check.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val contentAdapter: JsonAdapter<NavigationContent> =
            moshi.adapter(NavigationContent::class.java, emptySet(), "content")

    /**
     * 49 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 27 for the type name
     * and 1 for ")".
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("NavigationAnalyticsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): NavigationAnalyticsResponse {
        // Each local stays null until its key is read, and a repeated key overwrites the earlier
        // value.
        var contentArea: String? = null
        var contentType: String? = null
        var contentTier: String? = null
        var subsection1: String? = null
        var subsection2: String? = null
        var subsection3: String? = null
        var subsection4: String? = null
        var pillar: String? = null
        var title: String? = null
        var userTier: String? = null
        var url: String? = null
        var content: NavigationContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required string throws unexpectedNull at once,
                // naming both the property and the JSON key, instead of reaching the
                // missing-property check.
                0 -> contentArea = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentArea", "contentarea", reader)
                1 -> contentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "contenttype", reader)
                2 -> contentTier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentTier", "contenttier", reader)
                3 -> subsection1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subsection1", "subsection1", reader)
                4 -> subsection2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subsection2", "subsection2", reader)
                5 -> subsection3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subsection3", "subsection3", reader)
                6 -> subsection4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subsection4", "subsection4", reader)
                7 -> pillar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pillar", "pillar", reader)
                // A JSON null and an absent "title" both leave title null, and the two cases
                // cannot be told apart afterwards.
                8 -> title = titleAdapter.fromJson(reader)
                9 -> userTier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userTier", "usertier", reader)
                10 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                11 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue skips the whole value, nested objects and arrays included, so
                    // unknown keys of any shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run after endObject, so key order in the input does not matter. For example,
        // an object lacking only "url" reads fine and then throws missingProperty for url.
        return NavigationAnalyticsResponse(
                contentArea = contentArea ?: throw Util.missingProperty("contentArea",
                        "contentarea", reader),
                contentType = contentType ?: throw Util.missingProperty("contentType", "contenttype",
                        reader),
                contentTier = contentTier ?: throw Util.missingProperty("contentTier", "contenttier",
                        reader),
                subsection1 = subsection1 ?: throw Util.missingProperty("subsection1", "subsection1",
                        reader),
                subsection2 = subsection2 ?: throw Util.missingProperty("subsection2", "subsection2",
                        reader),
                subsection3 = subsection3 ?: throw Util.missingProperty("subsection3", "subsection3",
                        reader),
                subsection4 = subsection4 ?: throw Util.missingProperty("subsection4", "subsection4",
                        reader),
                pillar = pillar ?: throw Util.missingProperty("pillar", "pillar", reader),
                title = title,
                userTier = userTier ?: throw Util.missingProperty("userTier", "usertier", reader),
                url = url ?: throw Util.missingProperty("url", "url", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    /**
     * Keys are written in the options order. A null title is handed to titleAdapter, so whether
     * "title" appears depends on that adapter and on the writer's null handling.
     */
    override fun toJson(writer: JsonWriter, value_: NavigationAnalyticsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentarea")
        stringAdapter.toJson(writer, value_.contentArea)
        writer.name("contenttype")
        stringAdapter.toJson(writer, value_.contentType)
        writer.name("contenttier")
        stringAdapter.toJson(writer, value_.contentTier)
        writer.name("subsection1")
        stringAdapter.toJson(writer, value_.subsection1)
        writer.name("subsection2")
        stringAdapter.toJson(writer, value_.subsection2)
        writer.name("subsection3")
        stringAdapter.toJson(writer, value_.subsection3)
        writer.name("subsection4")
        stringAdapter.toJson(writer, value_.subsection4)
        writer.name("pillar")
        stringAdapter.toJson(writer, value_.pillar)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("usertier")
        stringAdapter.toJson(writer, value_.userTier)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
