package show

import android.os.Parcel
import android.os.Parcelable

/** Links from one show video to the previous and next ones, and the video to chain to. */
data class Chaining(val next: String?, val previous: String?, val action: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Chaining> = object : Parcelable.Creator<Chaining> {
            // Reads next, previous, then action, the order writeToParcel writes them.
            override fun createFromParcel(parcel: Parcel): Chaining =
                Chaining(parcel.readString(), parcel.readString(), parcel.readString())

            override fun newArray(size: Int): Array<Chaining?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(next)
        writeString(previous)
        writeString(action)
    }
}
