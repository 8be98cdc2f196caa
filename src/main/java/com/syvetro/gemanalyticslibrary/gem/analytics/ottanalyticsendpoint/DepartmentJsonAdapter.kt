/*
 * Converts a Department to and from a JSON object with three required String keys, level1 to
 * level3. Keys may arrive in any order, and unknown keys are skipped. Every level must be present
 * and non-null, or reading throws. Writing emits the three keys in order through one shared String
 * adapter.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [DepartmentJsonAdapter] supports the generated code from Moshi Codegen.
 */
class DepartmentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Department>() {

    /**
     * [Options] is an option used by JsonReader.selectName to tell which name to read.
     */
    private val options: Options =
        Options.of(
            "level1",
            "level2",
            "level3"
        )

    /**
     * This single adapter serves all three levels. The "level1" label only appears in lookup error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "level1")

    override fun fromJson(reader: JsonReader): Department {
        var level1: String? = null
        var level2: String? = null
        var level3: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // The index returned by selectName matches the position in options: 0 for level1, 1
            // for level2, 2 for level3, and -1 for an unknown name.
            when (reader.selectName(options)) {
                0 -> level1 =
                    stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "level1",
                        "level1",
                        reader
                    )

                1 -> level2 =
                    stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "level2",
                        "level2",
                        reader
                    )

                2 -> level3 =
                    stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "level3",
                        "level3",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name must be skipped before its value, because selectName
                    // leaves it unconsumed.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"level1":"a","level2":"b"} reaches here with level3 null and throws
        // missingProperty for level3.
        return Department(
            level1 = level1 ?: throw Util.missingProperty(
                "level1",
                "level1",
                reader
            ),
            level2 = level2 ?: throw Util.missingProperty(
                "level2",
                "level2",
                reader
            ),
            level3 = level3 ?: throw Util.missingProperty(
                "level3",
                "level3",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, department: Department?) {
        // A null Department throws here; the nullSafe() wrapper is needed to write null.
        department ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("level1")
        stringAdapter.toJson(writer, department.level1)
        writer.name("level2")
        stringAdapter.toJson(writer, department.level2)
        writer.name("level3")
        stringAdapter.toJson(writer, department.level3)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Department)"
}
