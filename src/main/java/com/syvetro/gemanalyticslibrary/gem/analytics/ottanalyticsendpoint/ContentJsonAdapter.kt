/*
 * Converts a Content to and from a JSON object with twelve keys, of which keywords alone may be
 * null or absent. Nested genre, media and published values go to adapters for their types, and
 * every String field except keywords shares one adapter. All of these adapters come from the Moshi
 * instance given to the constructor. fromJson collects each key into a local variable in whatever
 * order the keys arrive, then checks the eleven required ones once the object closes. toJson
 * always writes all twelve keys in declaration order.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [ContentJsonAdapter] supports the generated code from Moshi Codegen.
 */
class ContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Content>() {

    /**
     * [Options] is an option used by JsonReader.selectName to tell which name to read.
     */
    private val options: Options = Options.of(
        "area",
        "cms",
        "id",
        "station_code",
        "genre",
        "title",
        "type",
        "media",
        "published",
        "tier",
        "format",
        "keywords"
    )

    /**
     * This one adapter serves all ten required String fields. The "area" label only appears in
     * lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "area")

    private val genreAdapter: JsonAdapter<Genre> =
        moshi.adapter(Genre::class.java, emptySet(), "genre")

    private val mediaAdapter: JsonAdapter<Media> =
        moshi.adapter(Media::class.java, emptySet(), "media")

    private val publishedAdapter: JsonAdapter<Published> =
        moshi.adapter(Published::class.java, emptySet(), "published")

    /**
     * Declared as nullable String, so a null it reads is stored as is rather than rejected.
     */
    private val keywordsAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "keywords")

    override fun fromJson(reader: JsonReader): Content {
        var area: String? = null
        var cms: String? = null
        var id: String? = null
        var stationCode: String? = null
        var genre: Genre? = null
        var title: String? = null
        var type: String? = null
        var media: Media? = null
        var published: Published? = null
        var tier: String? = null
        var format: String? = null
        var keyWords: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Branch numbers follow the order of names in options, so reordering or inserting a
            // name there means renumbering these branches. For example, "media" is index 7.
            when (reader.selectName(options)) {
                0 -> area = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "area",
                    "area",
                    reader
                )

                1 -> cms = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cms",
                    "cms",
                    reader
                )

                2 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                // unexpectedNull takes the Kotlin property name and then the JSON name, so the
                // error names both stationCode and station_code.
                3 -> stationCode =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "stationCode",
                        "station_code",
                        reader
                    )

                4 -> genre = genreAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "genre",
                    "genre",
                    reader
                )

                5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )

                6 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )

                7 -> media = mediaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "media",
                    "media",
                    reader
                )

                8 -> published =
                    publishedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "published",
                        "published",
                        reader
                    )

                9 -> tier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tier",
                    "tier",
                    reader
                )

                10 -> format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "format",
                    "format",
                    reader
                )

                // The only branch without a null check. A JSON null, like a missing key, leaves
                // keyWords null.
                11 -> keyWords = keywordsAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unmatched name is not consumed by selectName, so it is skipped first.
                    // skipValue then discards the value even when it is a nested object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Runs only after endObject. Any of the eleven required fields still null throws
        // missingProperty, for example a payload lacking "tier". keywords is passed through
        // unchecked.
        return Content(
            area = area ?: throw Util.missingProperty("area", "area", reader),
            cms = cms ?: throw Util.missingProperty("cms", "cms", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            stationCode = stationCode ?: throw Util.missingProperty(
                "stationCode",
                "station_code",
                reader
            ),
            genre = genre ?: throw Util.missingProperty("genre", "genre", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            media = media ?: throw Util.missingProperty("media", "media", reader),
            published = published ?: throw Util.missingProperty(
                "published",
                "published",
                reader
            ),
            tier = tier ?: throw Util.missingProperty("tier", "tier", reader),
            format = format ?: throw Util.missingProperty("format", "format", reader),
            keywords = keyWords
        )
    }

    override fun toJson(writer: JsonWriter, content: Content?) {
        // A null Content is rejected; writing nullable values needs the nullSafe() wrapper.
        content ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("area")
        stringAdapter.toJson(writer, content.area)
        writer.name("cms")
        stringAdapter.toJson(writer, content.cms)
        writer.name("id")
        stringAdapter.toJson(writer, content.id)
        writer.name("station_code")
        stringAdapter.toJson(writer, content.stationCode)
        writer.name("genre")
        genreAdapter.toJson(writer, content.genre)
        writer.name("title")
        stringAdapter.toJson(writer, content.title)
        writer.name("type")
        stringAdapter.toJson(writer, content.type)
        writer.name("media")
        mediaAdapter.toJson(writer, content.media)
        writer.name("published")
        publishedAdapter.toJson(writer, content.published)
        writer.name("tier")
        stringAdapter.toJson(writer, content.tier)
        writer.name("format")
        stringAdapter.toJson(writer, content.format)
        writer.name("keywords")
        // The keywords key is written on every call, and its value is left to keywordsAdapter even
        // when it is null.
        keywordsAdapter.toJson(writer, content.keywords)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Content)"
}
