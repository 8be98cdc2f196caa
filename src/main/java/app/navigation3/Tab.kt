/*
 * Defines four tab destinations as a sealed set of private-constructor singletons with
 * hand-written Parcelable support. Parcelling a tab writes one int, and its creator reads that int
 * and returns the companion instance. Restoring a tab therefore yields the identical object, so
 * identity comparisons and exhaustive when branches over Tab keep working after state is saved and
 * restored.
 */
package app.navigation3

import android.os.Parcel
import android.os.Parcelable

// Tab destinations; each one is a single parcelable instance.
sealed class Tab : Parcelable {
    /**
     * With the private constructor, the companion instance is the only HomeTab, so the creator can
     * hand back that instance instead of allocating a new one.
     */
    class HomeTab private constructor() : Tab() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // One int is written, and the creator reads exactly one back and ignores it. If either
            // side changes, the other must change too or later reads from the same parcel shift.
            out.writeInt(1)
        }

        class HomeTabCreator : Parcelable.Creator<HomeTab> {
            override fun createFromParcel(parcel: Parcel): HomeTab {
                // The int is consumed only to advance the parcel; its value is not checked.
                parcel.readInt()
                return instance
            }

            /**
             * Returns an array of nulls of the requested size, as the creator contract expects.
             */
            override fun newArray(size: Int): Array<HomeTab?> = arrayOfNulls(size)
        }

        companion object {
            // The creator always hands back this instance.
            @JvmField
            val instance: HomeTab = HomeTab()

            @JvmField
            val CREATOR: Parcelable.Creator<HomeTab> = HomeTabCreator()
        }
    }

    class SearchTab private constructor() : Tab() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class SearchTabCreator : Parcelable.Creator<SearchTab> {
            override fun createFromParcel(parcel: Parcel): SearchTab {
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<SearchTab?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val instance: SearchTab = SearchTab()

            @JvmField
            val CREATOR: Parcelable.Creator<SearchTab> = SearchTabCreator()
        }
    }

    class SettingsTab private constructor() : Tab() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class SettingsTabCreator : Parcelable.Creator<SettingsTab> {
            override fun createFromParcel(parcel: Parcel): SettingsTab {
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<SettingsTab?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val instance: SettingsTab = SettingsTab()

            @JvmField
            val CREATOR: Parcelable.Creator<SettingsTab> = SettingsTabCreator()
        }
    }

    /**
     * ProfileTab follows the same pattern as the other tabs: one int written, one read, and the
     * shared instance returned.
     */
    class ProfileTab private constructor() : Tab() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class ProfileTabCreator : Parcelable.Creator<ProfileTab> {
            override fun createFromParcel(parcel: Parcel): ProfileTab {
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<ProfileTab?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val instance: ProfileTab = ProfileTab()

            @JvmField
            val CREATOR: Parcelable.Creator<ProfileTab> = ProfileTabCreator()
        }
    }
}
