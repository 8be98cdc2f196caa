package app.media

import android.os.Parcel
import android.os.Parcelable
import image.params.ImageProfile

/**
 * Artwork object to contain and describe a given artwork.
 *
 * @param[url] A URL to the artwork represented.
 * @param[profile] The image profile of the artwork.
 * @param[width] The width to be associated with the artwork.
 * @param[height] The height to be associated with the artwork.
 * @param[altText] Alternative text for the image.
 */
class Artwork(
    private var url: String,
    private var profile: ImageProfile? = null,
    private var width: Int = -1,
    private var height: Int = -1,
    private var altText: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The read order in createFromParcel must match this write order exactly: url, flag,
        // profile, width, height, altText.
        out.writeString(url)
        profile?.also {
            // The 1/0 flag tells the reader whether profile bytes follow. Any nonzero value makes
            // it read a profile.
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: run {
            out.writeInt(0)
        }
        out.writeInt(width)
        out.writeInt(height)
        out.writeString(altText)
    }

    companion object {
        @JvmField
        val CREATOR = ArtworkCreator()
    }

    class ArtworkCreator : Parcelable.Creator<Artwork> {
        override fun createFromParcel(parcel: Parcel): Artwork {
            // The arguments are evaluated in order, so each read consumes the field written at the
            // same position.
            return Artwork(
                parcel.readString()!!,
                if (0 == parcel.readInt()) null else ImageProfile.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<Artwork>(size)
    }
}
