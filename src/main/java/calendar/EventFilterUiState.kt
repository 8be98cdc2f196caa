/*
 * Holds a filter's key and title as a Parcelable value with equality based on both fields.
 * writeToParcel and the creator must agree on field order: key, then title.
 */
package calendar

import android.os.Parcel
import android.os.Parcelable

class EventFilterUiState(
    val key: String,
    val title: String,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(title)
    }
    class EventFilterUiStateCreator : Parcelable.Creator<EventFilterUiState> {
        /**
         * Reads the strings in the order writeToParcel wrote them; a null string fails the !!
         * check and throws.
         */
        override fun createFromParcel(parcel: Parcel) = EventFilterUiState(
            parcel.readString()!!,
            parcel.readString()!!,
        )
        override fun newArray(size: Int) = arrayOfNulls<EventFilterUiState>(size)
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventFilterUiState) return false
        if (key != other.key) return false
        if (title != other.title) return false
        return true
    }
    /**
     * Mixes both fields with the 31 multiplier, so instances that are equal by equals hash alike.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }
    override fun toString() = "EventFilterUiState(key=$key, title=$title)"
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventFilterUiState> = EventFilterUiStateCreator()
    }
}
