package app.media

import android.os.Parcel
import android.os.Parcelable

/**
 * @param[position] The position of the overlay text.
 * @param[color] The color of the text.
 * @param[line1] The first line of text contents.
 * @param[line2] The second line of text contents.
 * @param[line3] The third line of text contents.
 */
class OverlayText(
    private var position: String? = null,
    private var color: Int = -1,
    private var line1: String? = null,
    private var line2: String? = null,
    private var line3: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(position)
        // color is an Int written between strings. The reader must call readInt at this same
        // position, or every later string is misread.
        out.writeInt(color)
        out.writeString(line1)
        out.writeString(line2)
        out.writeString(line3)
    }

    companion object {
        @JvmField
        val CREATOR = OverlayTextCreator()
    }

    class OverlayTextCreator : Parcelable.Creator<OverlayText> {
        override fun createFromParcel(parcel: Parcel) = OverlayText(
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<OverlayText>(size)
    }
}
