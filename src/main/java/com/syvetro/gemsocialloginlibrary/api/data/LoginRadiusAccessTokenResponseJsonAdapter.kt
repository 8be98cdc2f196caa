/*
 * Converts LoginRadiusAccessTokenResponse to and from JSON for Moshi. One String adapter serves
 * all three fields, including expires_in, which maps onto expiration. fromJson matches keys by
 * their index in options and skips unknown ones. It throws on a JSON null or a missing key. toJson
 * writes the three keys back, with expires_in emitted as a quoted string.
 */
package com.syvetro.gemsocialloginlibrary.api.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class LoginRadiusAccessTokenResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LoginRadiusAccessTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
      "expires_in")

  /**
   * One adapter covers every field because all three are Strings; the name argument only appears
   * in lookup errors.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  override fun fromJson(reader: JsonReader): LoginRadiusAccessTokenResponse {
    var accessToken: String? = null
    var refreshToken: String? = null
    var expiration: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accessToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accessToken", "access_token", reader)

        1 -> refreshToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("refreshToken", "refresh_token", reader)

        // Branch 2 handles the expires_in key; the exception reports both the property name and
        // the JSON name.
        2 -> expiration = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("expiration", "expires_in", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Arguments are checked left to right, so when several keys are absent the exception names the
    // first of accessToken, refreshToken and expiration.
    return LoginRadiusAccessTokenResponse(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader),
        expiration = expiration ?: throw Util.missingProperty("expiration", "expires_in", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LoginRadiusAccessTokenResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.name("expires_in")
    stringAdapter.toJson(writer, value.expiration)
    writer.endObject()
  }

  /**
   * A capacity of 52 is the exact output length: 21 + 30 + 1.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("LoginRadiusAccessTokenResponse").append(')')
      }
}
