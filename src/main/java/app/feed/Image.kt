package app.feed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * imageSize has no default, so every caller must supply it.
 */
@Parcelize data class Image(
    val url : String,
    val altText : String? = null,
    val imageSize : ImageSize
) : Parcelable

/** An image as the my-lineup placeholders give it: its address and its size. */
fun Image(pathHrefTemplate: String, size: ImageSize) = Image(url = pathHrefTemplate, imageSize = size)
