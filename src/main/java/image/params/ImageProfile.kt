/*
 * Holds an image type and size parsed from a profile string and writes only those two enum names
 * to a parcel. Parsing lowercases the input and picks the first keyword it contains, checked in
 * the order listed. For example, "Poster_Portrait_2X" gives IMAGE_TYPE_POSTER and SIZE_2X. The
 * inherited width and ratios keep their ImageParams defaults.
 */
package image.params

import android.os.Parcel
import android.os.Parcelable
import image.params.ImageParams.ImageSize
import image.params.ImageParams.ImageType
import java.util.Locale

class ImageProfile(override var type: ImageType = ImageType.IMAGE_TYPE_UNKNOWN,
                   override var size: ImageSize = ImageSize.SIZE_UNKNOWN):
        ImageParams(), Parcelable {
    /**
     * Runs the default constructor first and then overwrites both fields from the string. Text
     * with no keyword leaves both values UNKNOWN.
     */
    constructor(profileStr: String): this() {
        type = parseType(profileStr)
        size = parseSize(profileStr)
    }

    private fun parseSize(profileStr: String): ImageSize {
        val inputTypeStr = profileStr.lowercase(Locale.ROOT)
        return when {
            inputTypeStr.contains("1x") -> ImageSize.SIZE_1X
            inputTypeStr.contains("2x") -> ImageSize.SIZE_2X
            inputTypeStr.contains("3x") -> ImageSize.SIZE_3X
            else -> ImageSize.SIZE_UNKNOWN
        }
    }

    private fun parseType(profileStr: String): ImageType {
        val inputTypeStr = profileStr.lowercase(Locale.ROOT)
        return when {
            inputTypeStr.contains("poster") -> ImageType.IMAGE_TYPE_POSTER
            inputTypeStr.contains("thumb") -> ImageType.IMAGE_TYPE_THUMB
            inputTypeStr.contains("carousel") -> ImageType.IMAGE_TYPE_CAROUSEL
            inputTypeStr.contains("sponsored") -> ImageType.IMAGE_TYPE_SPONSORED
            inputTypeStr.contains("tvbackground") -> ImageType.IMAGE_TYPE_TV_BACKGROUND
            inputTypeStr.contains("square") -> ImageType.IMAGE_TYPE_SQUARE
            inputTypeStr.contains("portrait") -> ImageType.IMAGE_TYPE_PORTRAIT
            else -> ImageType.IMAGE_TYPE_UNKNOWN
        }
    }

    override fun toString(): String {
        // For example, a poster at 3x prints as brandName followed by _IMAGE_TYPE_POSTER_SIZE_3X.
        return "${brandName}_${type.name}_${size.name}"
    }

    /**
     * Writes only type and size, matching the two reads in ImageProfileCreator, so width and
     * ratios are not carried in the parcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeString(size.name)
    }

    class ImageProfileCreator: Parcelable.Creator<ImageProfile> {
        override fun createFromParcel(parcel: Parcel): ImageProfile {
            return ImageProfile(
                    ImageType.valueOf(parcel.readString()!!),
                    ImageSize.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<ImageProfile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Shared across all instances through the companion and used only as the prefix in
         * toString.
         */
        private var brandName = "ClearLeap"
        @JvmField val CREATOR: Parcelable.Creator<ImageProfile> = ImageProfileCreator()
    }
}
