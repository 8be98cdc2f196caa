package app.feed

import android.os.Parcel
import android.os.Parcelable

/** A message shown on a show or episode, with its kind. */
data class CategoryThumbnail(val type: MessageType, val message: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryThumbnail> = object : Parcelable.Creator<CategoryThumbnail> {
            // Reads the type name, then the message, the order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): CategoryThumbnail =
                CategoryThumbnail(MessageType.valueOf(parcel.readString()!!), parcel.readString()!!)

            override fun newArray(size: Int): Array<CategoryThumbnail?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type.name)
        writeString(message)
    }
}
