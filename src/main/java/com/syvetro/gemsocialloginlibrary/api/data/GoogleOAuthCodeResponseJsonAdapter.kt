/*
 * Converts GoogleOAuthCodeResponse to and from JSON for Moshi. fromJson walks the object once and
 * matches each key to its index in options. It reads the value with one of three delegate adapters
 * built in the constructor and skips unknown keys. A JSON null or an absent key for any of the
 * five fields throws. toJson writes the same keys in the same order.
 */
package com.syvetro.gemsocialloginlibrary.api.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class GoogleOAuthCodeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GoogleOAuthCodeResponse>() {
  /**
   * Each name's position here is its branch number in fromJson, so reordering these names means
   * renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("device_code", "user_code",
      "verification_url", "expires_in", "interval")

  /**
   * All three String fields share this adapter; the last argument only names the field in Moshi's
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceCode")

  /**
   * The value is read with nextInt, so a fractional or out-of-range expires_in throws rather than
   * being truncated.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "expiresIn")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "interval")

  override fun fromJson(reader: JsonReader): GoogleOAuthCodeResponse {
    // Null marks a key not yet seen; a repeated key overwrites the earlier value.
    var deviceCode: String? = null
    var userCode: String? = null
    var verificationUrl: String? = null
    var expiresIn: Int? = null
    var interval: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected here, while an absent key is only caught after the loop.
        0 -> deviceCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceCode",
            "device_code", reader)

        1 -> userCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userCode",
            "user_code", reader)

        2 -> verificationUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("verificationUrl", "verification_url", reader)

        3 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresIn",
            "expires_in", reader)

        4 -> interval = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("interval",
            "interval", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field still null was never in the object; arguments are checked in order, so
    // {"device_code":"a"} alone fails on userCode.
    return GoogleOAuthCodeResponse(
        deviceCode = deviceCode ?: throw Util.missingProperty("deviceCode", "device_code", reader),
        userCode = userCode ?: throw Util.missingProperty("userCode", "user_code", reader),
        verificationUrl = verificationUrl ?: throw Util.missingProperty("verificationUrl",
            "verification_url", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        interval = interval ?: throw Util.missingProperty("interval", "interval", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GoogleOAuthCodeResponse?) {
    // Callers that may hold null must wrap this adapter with nullSafe(), which writes a JSON null
    // itself.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_code")
    stringAdapter.toJson(writer, value.deviceCode)
    writer.name("user_code")
    stringAdapter.toJson(writer, value.userCode)
    writer.name("verification_url")
    stringAdapter.toJson(writer, value.verificationUrl)
    writer.name("expires_in")
    intAdapter.toJson(writer, value.expiresIn)
    writer.name("interval")
    longAdapter.toJson(writer, value.interval)
    writer.endObject()
  }

  /**
   * A capacity of 45 is the exact length of the result: 21 for the prefix, 23 for the type name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GoogleOAuthCodeResponse").append(')')
      }
}
