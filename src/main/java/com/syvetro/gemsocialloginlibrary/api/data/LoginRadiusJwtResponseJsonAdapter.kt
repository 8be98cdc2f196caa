/*
 * Moshi JsonAdapter that reads and writes LoginRadiusJwtResponse as a JSON object with one
 * "signature" string. fromJson scans keys against a preset option list, and toJson writes the same
 * single key back.
 */
package com.syvetro.gemsocialloginlibrary.api.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginRadiusJwtResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoginRadiusJwtResponse>() {
  /**
   * Index 0 in selectName results means the "signature" key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("signature")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jwt")

  /**
   * An explicit JSON null for "signature" throws at once, an absent key throws after the object
   * closes, and a repeated key keeps the last value.
   */
  override fun fromJson(reader: JsonReader): LoginRadiusJwtResponse {
    var jwt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> jwt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jwt", "signature",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped whole, so extra fields never fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LoginRadiusJwtResponse(
        jwt = jwt ?: throw Util.missingProperty("jwt", "signature", reader)
    )
  }

  /**
   * A null value is rejected, so callers must wrap this adapter with nullSafe() to write nullable
   * values.
   */
  override fun toJson(writer: JsonWriter, value: LoginRadiusJwtResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("signature")
    stringAdapter.toJson(writer, value.jwt)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LoginRadiusJwtResponse").append(')')
    }
}
