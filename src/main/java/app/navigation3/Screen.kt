/*
 * Defines the screens as a sealed set of private-constructor singletons. Each one writes a single
 * int when parcelled, and its creator reads that int back and returns the shared instance, so a
 * restored screen is the same object as before.
 */
package app.navigation3

import android.os.Parcel
import android.os.Parcelable

// Screens; each one is a single parcelable instance.
sealed class Screen : Parcelable {
    class SplashScreen private constructor() : Screen() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // This must stay in step with createFromParcel, which reads and discards exactly one
            // int.
            out.writeInt(1)
        }

        class SplashScreenCreator : Parcelable.Creator<SplashScreen> {
            override fun createFromParcel(parcel: Parcel): SplashScreen {
                parcel.readInt()
                return instance
            }

            override fun newArray(size: Int): Array<SplashScreen?> = arrayOfNulls(size)
        }

        companion object {
            // The creator always hands back this instance.
            @JvmField
            val instance: SplashScreen = SplashScreen()

            @JvmField
            val CREATOR: Parcelable.Creator<SplashScreen> = SplashScreenCreator()
        }
    }
}
