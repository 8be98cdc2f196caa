package app.media

import android.os.Parcel
import android.os.Parcelable

/**
 * Contains text to be presented on the screen.
 *
 * @param[title] The item's name/title
 * @param[description] The item's description.
 */
class TextCard(
    private var title: String? = null,
    private var description: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // title is read before description, so swapping these writes would swap the fields. Null
        // values survive the round trip.
        out.writeString(title)
        out.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR = TextCardCreator()
    }

    class TextCardCreator : Parcelable.Creator<TextCard> {
        override fun createFromParcel(parcel: Parcel) = TextCard(parcel.readString(), parcel.readString())
        override fun newArray(size: Int) = arrayOfNulls<TextCard>(size)
    }
}
