/*
 * Wraps one MediaState value as a Parcelable with value equality. writeToParcel stores only the
 * enum constant's name as a string, and MediaStatusCreator rebuilds the object by looking that
 * name up with valueOf, so the writing and reading sides must share the same enum constants.
 */
package app.media

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds the status of a media item.
 *
 * @param[status] The status of the media item.
 */
class CLMediaStatus(private var status: MediaState = MediaState.ACTIVE) : Parcelable {

    /**
     * the various states for the media item
     */
    enum class MediaState {
        ACTIVE,
        BLOCKED,
        DELETED,
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CLMediaStatus) return false

        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        return status.hashCode()
    }

    override fun toString(): String {
        return "CLMediaStatus(status=$status)"
    }

    companion object {
        @JvmField
        val CREATOR = MediaStatusCreator()
    }

    class MediaStatusCreator : Parcelable.Creator<CLMediaStatus> {
        /**
         * valueOf throws IllegalArgumentException for a name not in MediaState, so renaming a
         * constant breaks reading older parcels, and the !! throws if the parcel held a null
         * string.
         */
        override fun createFromParcel(parcel: Parcel) = CLMediaStatus(MediaState.valueOf(parcel.readString()!!))
        override fun newArray(size: Int) = arrayOfNulls<CLMediaStatus>(size)
    }
}
