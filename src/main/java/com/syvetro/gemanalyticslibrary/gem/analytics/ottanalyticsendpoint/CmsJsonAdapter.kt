/*
 * Converts a Cms to and from a JSON object with two required keys, content and department. Each
 * key's value goes to the adapter for its type, which is looked up once from the Moshi instance
 * given to the constructor. Reading accepts the keys in any order and skips unknown ones. The Cms
 * is built only after the object closes, so a missing or null key throws instead of giving a
 * partial Cms. Writing emits both keys in a fixed order.
 */
package com.syvetro.gemanalyticslibrary.gem.analytics.ottanalyticsendpoint

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [CmsJsonAdapter] supports the generated code from Moshi Codegen.
 */
class CmsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Cms>() {

    /**
     * [Options] is an option used by JsonReader.selectName to tell which name to read.
     */
    private val options: Options =
        Options.of("content", "department")

    /**
     * Adapters are resolved once here and reused by every read and write. The third argument only
     * names the field in Moshi's lookup error messages.
     */
    private val contentAdapter: JsonAdapter<Content> =
        moshi.adapter(Content::class.java, emptySet(), "content")

    private val departmentAdapter: JsonAdapter<Department> =
        moshi.adapter(Department::class.java, emptySet(), "department")

    override fun fromJson(reader: JsonReader): Cms {
        var content: Content? = null
        var department: Department? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives the index of the matched name in options (0 for content, 1 for
            // department), or -1 for any other name. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> content =
                    contentAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader
                    )

                1 -> department =
                    departmentAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "department",
                        "department",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName must run before
                    // skipValue. skipValue drops a nested object or array whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appeared is still null here. For example, {"content": {...}} alone
        // throws missingProperty for department.
        return Cms(
            content = content ?: throw Util.missingProperty(
                "content",
                "content",
                reader
            ),
            department = department ?: throw Util.missingProperty(
                "department",
                "department",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, cms: Cms?) {
        // A null Cms is rejected here; callers that must write null need the nullSafe() wrapper,
        // which handles null before this method runs.
        cms ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("content")
        contentAdapter.toJson(writer, cms.content)
        writer.name("department")
        departmentAdapter.toJson(writer, cms.department)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Cms)"
}
