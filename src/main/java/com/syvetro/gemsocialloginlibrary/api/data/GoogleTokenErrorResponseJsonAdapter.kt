/*
 * Reads and writes GoogleTokenErrorResponse as a JSON object whose only recognised key is error.
 * Every other key is skipped on read, and the error value must be present and non-null or fromJson
 * throws.
 */
package com.syvetro.gemsocialloginlibrary.api.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class GoogleTokenErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GoogleTokenErrorResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  override fun fromJson(reader: JsonReader): GoogleTokenErrorResponse {
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is the only match options can yield; any other key comes back as -1.
        0 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object with no error key, such as {}, reaches this point with error still null and throws
    // a missing-property exception.
    return GoogleTokenErrorResponse(
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GoogleTokenErrorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    stringAdapter.toJson(writer, value.error)
    writer.endObject()
  }

  /**
   * A capacity of 46 is the exact output length: 21 for the prefix, 24 for the type name, 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GoogleTokenErrorResponse").append(')')
      }
}
