/*
 * Converts GoogleTokenResponse to and from JSON for Moshi. fromJson reads the object in one pass
 * and selects each key by its index in options. It hands the value to a shared String adapter or
 * an Int adapter, and it skips unrecognised keys. All four fields are required: a JSON null throws
 * inside the loop, and an absent key throws when the object is built. toJson emits the keys in the
 * order of options.
 */
package com.syvetro.gemsocialloginlibrary.api.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class GoogleTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GoogleTokenResponse>() {
  /**
   * A key's position in this list is its when-branch number in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "expires_in",
      "refresh_token", "id_token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  /**
   * The value is read with nextInt, so 3599 parses but 3599.5 or a value beyond the Int range
   * throws.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "expiresIn")

  override fun fromJson(reader: JsonReader): GoogleTokenResponse {
    var accessToken: String? = null
    var expiresIn: Int? = null
    var refreshToken: String? = null
    var idToken: String? = null
    reader.beginObject()
    // For {"access_token":"a","scope":"x"}, scope maps to -1 and is skipped, and then the build
    // below fails on expiresIn.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accessToken", "access_token", reader)

        1 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
            "expires_in", reader)

        2 -> refreshToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("refreshToken", "refresh_token", reader)

        3 -> idToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idToken",
            "id_token", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GoogleTokenResponse(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader),
        idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GoogleTokenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("expires_in")
    intAdapter.toJson(writer, value.expiresIn)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.name("id_token")
    stringAdapter.toJson(writer, value.idToken)
    writer.endObject()
  }

  /**
   * A capacity of 41 equals the output length: 21 + 19 + 1.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GoogleTokenResponse").append(')')
      }
}
