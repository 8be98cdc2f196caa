/*
 * Wraps a JWT string and decodes its payload segment into a JsonObject once, on first use;
 * getPayload then maps that object to JwtPayload with Gson.
 */
package auth2

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName

class JwtToken(private val token: String) {
    companion object {
        private val gson = Gson()
    }

    private val userData: JsonObject by lazy {
        // Index 1 is the payload in header.payload.signature; a string with no dot throws
        // IndexOutOfBoundsException here.
        val encodedJwt = token.split(".")[1]
        // JWT segments are base64url encoded
        val decodedJwt = String(Base64.decode(encodedJwt, Base64.URL_SAFE))
        JsonParser.parseString(decodedJwt).asJsonObject
    }

    fun getPayload(): JwtPayload {
        return gson.fromJson(userData, JwtPayload::class.java)
    }

    data class Emails (
        @SerializedName("Value") val value: String
    )

    data class JwtPayload(
        @SerializedName("emails") val emails: List<Emails>?,
        @SerializedName("firstName") val firstName: String,
        @SerializedName("lastName") val lastName: String
    )
}
