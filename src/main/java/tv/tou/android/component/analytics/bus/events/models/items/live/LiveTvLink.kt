/*
 * Wraps one nullable live TV URL so it can be sent through both kotlinx serialization and Android
 * Parcels.
 */
package tv.tou.android.component.analytics.bus.events.models.items.live

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class LiveTvLink(val url: String?) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes only the url, and ParcelCreator reads back exactly one string, so both sides must
     * change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android parcel unpacking looks up by
         * name.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<LiveTvLink> = ParcelCreator()

    }

    class ParcelCreator : Parcelable.Creator<LiveTvLink> {

        override fun createFromParcel(`in`: Parcel): LiveTvLink? = LiveTvLink(`in`.readString())

        override fun newArray(size: Int): Array<LiveTvLink?> = arrayOfNulls(size)

    }

}
