/*
 * Carries four playback flags across Android component boundaries as a Parcelable. writeToParcel
 * and createFromParcel must agree on the field order, since the flags are stored as bare ints with
 * no keys.
 */
package player.core

import android.os.Parcel
import android.os.Parcelable

data class PlaybackContext(
    val isActivePlay: Boolean = true,
    val isAutoRelay: Boolean = false,
    val enableAutoPlay: Boolean = true,
    val enableAutomaticChaining: Boolean = true,
) : Parcelable {

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when it rebuilds a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<PlaybackContext> {
        /**
         * Reads in the constructor's parameter order, and any nonzero int becomes true.
         */
        override fun createFromParcel(parcel: Parcel): PlaybackContext {
            return PlaybackContext(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PlaybackContext?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With the default values this writes 1, 0, 1, 1 in that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isActivePlay) 1 else 0)
        out.writeInt(if (isAutoRelay) 1 else 0)
        out.writeInt(if (enableAutoPlay) 1 else 0)
        out.writeInt(if (enableAutomaticChaining) 1 else 0)
    }

}
