/*
 * Converts a Media object to and from a flat JSON object with nine required keys. Eight of them
 * are strings and "length" is an int. fromJson collects each known key into a nullable local as it
 * arrives, in any order, and skips unknown keys. After the object closes it checks the locals in
 * declaration order and throws for the first key that was missing, then builds Media. toJson
 * writes all nine keys in a fixed order using the same two adapters, so a written Media reads back
 * unchanged.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class MediaJsonAdapter(moshi: Moshi) : JsonAdapter<Media>() {
    /**
     * The position of each name here is the index selectName returns and that the when branches in
     * fromJson match. Reordering or inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("media_title", "sport", "region", "season", "episode", "is_full_episode", "liveondemand", "stream_type", "length")

    /**
     * One string adapter serves all eight string properties, even though it was requested under
     * the name mediaTitle.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "mediaTitle"
    )

    /**
     * Requests the primitive int type, so "length" is read and written as a plain JSON number.
     * javaPrimitiveType is non-null for Int, which makes the !! hold.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "length"
    )

    override fun fromJson(reader: JsonReader): Media {
        reader.beginObject()
        // These start as null to mean "not seen yet"; a non-null value means the key was read with
        // a non-null value.
        var mediaTitle: String? = null
        var sport: String? = null
        var region: String? = null
        var season: String? = null
        var episode: String? = null
        var isFullEpisode: String? = null
        var liveOnDemand: String? = null
        var streamType: String? = null
        var length: Int? = null
        while (reader.hasNext()) {
            // Unlisted keys give -1 and are skipped whole, including nested objects. A repeated
            // key overwrites the earlier value because each branch simply reassigns.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    mediaTitle = stringAdapter.fromJson(reader)
                    if (mediaTitle == null) {
                        // Util.unexpectedNull builds the exception, which names both the Kotlin
                        // property and the JSON key, for example mediaTitle and media_title.
                        throw Util.unexpectedNull(
                            "mediaTitle",
                            "media_title",
                            reader
                        )
                    }
                }
                1 -> {
                    sport = stringAdapter.fromJson(reader)
                    if (sport == null) {
                        throw Util.unexpectedNull(
                            "sport",
                            "sport",
                            reader
                        )
                    }
                }
                2 -> {
                    region = stringAdapter.fromJson(reader)
                    if (region == null) {
                        throw Util.unexpectedNull(
                            "region",
                            "region",
                            reader
                        )
                    }
                }
                3 -> {
                    season = stringAdapter.fromJson(reader)
                    if (season == null) {
                        throw Util.unexpectedNull(
                            "season",
                            "season",
                            reader
                        )
                    }
                }
                4 -> {
                    episode = stringAdapter.fromJson(reader)
                    if (episode == null) {
                        throw Util.unexpectedNull(
                            "episode",
                            "episode",
                            reader
                        )
                    }
                }
                5 -> {
                    isFullEpisode = stringAdapter.fromJson(reader)
                    if (isFullEpisode == null) {
                        throw Util.unexpectedNull(
                            "isFullEpisode",
                            "is_full_episode",
                            reader
                        )
                    }
                }
                6 -> {
                    liveOnDemand = stringAdapter.fromJson(reader)
                    if (liveOnDemand == null) {
                        throw Util.unexpectedNull(
                            "liveOnDemand",
                            "liveondemand",
                            reader
                        )
                    }
                }
                7 -> {
                    streamType = stringAdapter.fromJson(reader)
                    if (streamType == null) {
                        throw Util.unexpectedNull(
                            "streamType",
                            "stream_type",
                            reader
                        )
                    }
                }
                8 -> {
                    // Any value the int adapter accepts is stored here. {"length":90} gives length
                    // 90.
                    length = intAdapter.fromJson(reader)
                    if (length == null) {
                        throw Util.unexpectedNull(
                            "length",
                            "length",
                            reader
                        )
                    }
                }
            }
        }
        // Missing-key checks run only after endObject. Given {"sport":"x"}, parsing fails on
        // media_title first, because the checks follow the property order.
        reader.endObject()
        if (mediaTitle == null) {
            throw Util.missingProperty(
                "mediaTitle",
                "media_title",
                reader
            )
        }
        if (sport == null) {
            throw Util.missingProperty("sport", "sport", reader)
        }
        if (region == null) {
            throw Util.missingProperty("region", "region", reader)
        }
        if (season == null) {
            throw Util.missingProperty("season", "season", reader)
        }
        if (episode == null) {
            throw Util.missingProperty("episode", "episode", reader)
        }
        if (isFullEpisode == null) {
            throw Util.missingProperty(
                "isFullEpisode",
                "is_full_episode",
                reader
            )
        }
        if (liveOnDemand == null) {
            throw Util.missingProperty(
                "liveOnDemand",
                "liveondemand",
                reader
            )
        }
        if (streamType == null) {
            throw Util.missingProperty(
                "streamType",
                "stream_type",
                reader
            )
        }
        if (length == null) {
            throw Util.missingProperty("length", "length", reader)
        }
        // By this point smart casts make every local non-null, so the constructor receives plain
        // values.
        return Media(
            mediaTitle,
            sport,
            region,
            season,
            episode,
            isFullEpisode,
            liveOnDemand,
            streamType,
            length
        )
    }

    override fun toJson(writer: JsonWriter, value_: Media?) {
        // A null Media is not written as JSON null; the caller must use nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Key names must match the options list exactly, or this adapter could not read its own
        // output.
        writer.name("media_title")
        stringAdapter.toJson(writer, value_.mediaTitle)
        writer.name("sport")
        stringAdapter.toJson(writer, value_.sport)
        writer.name("region")
        stringAdapter.toJson(writer, value_.region)
        writer.name("season")
        stringAdapter.toJson(writer, value_.season)
        writer.name("episode")
        stringAdapter.toJson(writer, value_.episode)
        writer.name("is_full_episode")
        stringAdapter.toJson(writer, value_.isFullEpisode)
        writer.name("liveondemand")
        stringAdapter.toJson(writer, value_.liveOnDemand)
        writer.name("stream_type")
        stringAdapter.toJson(writer, value_.streamType)
        writer.name("length")
        intAdapter.toJson(writer, value_.length)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the handled type, which helps identify the adapter when
     * debugging.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(Media)"
    }
}
