/*
 * Defines three top-level destinations as a sealed set, each a private-constructor singleton that
 * implements Parcelable by hand. Writing one puts a single int into the parcel, and its creator
 * reads that int back and returns the shared instance. A restored destination is therefore the
 * same object as before, so reference checks and when branches still match.
 */
package app.navigation3

import android.os.Parcel
import android.os.Parcelable

// Top-level navigation destinations; each one is a single parcelable instance.
sealed class Destination : Parcelable {
    /**
     * The private constructor makes the companion instance the only HomeDestination, which is why
     * the creator can return it instead of building one.
     */
    class HomeDestination private constructor() : Destination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The creator reads exactly one int back and ignores it, so any change here must be
            // mirrored in createFromParcel to keep the parcel position aligned.
            out.writeInt(1)
        }

        class HomeDestinationCreator : Parcelable.Creator<HomeDestination> {
            override fun createFromParcel(parcel: Parcel): HomeDestination {
                // The int is read only to move past it; its value is not checked.
                parcel.readInt()
                return instance
            }

            /**
             * Returns an array of nulls of the requested size, as the creator contract expects.
             */
            override fun newArray(size: Int): Array<HomeDestination?> = arrayOfNulls(size)
        }

        companion object {
            // The creator always hands back this instance.
            @JvmField
            val instance: HomeDestination = HomeDestination()

            @JvmField
            val CREATOR: Parcelable.Creator<HomeDestination> = HomeDestinationCreator()
        }
    }

    class SearchDestination private constructor() : Destination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class SearchDestinationCreator : Parcelable.Creator<SearchDestination> {
            override fun createFromParcel(parcel: Parcel): SearchDestination {
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<SearchDestination?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val instance: SearchDestination = SearchDestination()

            @JvmField
            val CREATOR: Parcelable.Creator<SearchDestination> = SearchDestinationCreator()
        }
    }

    class SettingsDestination private constructor() : Destination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class SettingsDestinationCreator : Parcelable.Creator<SettingsDestination> {
            override fun createFromParcel(parcel: Parcel): SettingsDestination {
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<SettingsDestination?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val instance: SettingsDestination = SettingsDestination()

            @JvmField
            val CREATOR: Parcelable.Creator<SettingsDestination> = SettingsDestinationCreator()
        }
    }
}
