package applinks

import android.net.Uri

/**
 * A link the app was opened with, kept until the start is done and the link can be followed.
 */
data class DeepLink(private val uri: Uri) {
    fun toUri(): Uri = uri
}
