/*
 * Makes 32 SecureRandom bytes and encodes them as unpadded, unwrapped base64url; it also hashes
 * strings with SHA-256 into the same encoding.
 */
package auth2

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

object RandomTokens {

    fun encodeToBase64(randomByteArray: ByteArray): String {
        return Base64.encodeToString(
            randomByteArray, Base64.NO_PADDING or Base64.URL_SAFE or
                    Base64.NO_WRAP
        )
    }

    fun generateToken(): String {
        return encodeToBase64(randomBytes())
    }

    fun randomBytes(): ByteArray {
        return ByteArray(32).also {
            SecureRandom().nextBytes(it)
        }
    }

    /**
     * This hashes the string's UTF-8 bytes, not the decoded bytes; the 32-byte digest encodes to
     * 43 characters.
     */
    fun hashToBase64(base64URLEncodeString: String): String {
        return base64URLEncodeString.toByteArray(Charsets.UTF_8).let {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            val hash = messageDigest.digest(it)
            encodeToBase64(hash)
        }
    }
}
