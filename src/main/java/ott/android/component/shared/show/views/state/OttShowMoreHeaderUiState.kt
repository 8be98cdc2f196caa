/*
 * Holds the values a show header displays and lets them travel through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and UiStateCreator.createFromParcel reads them
 * back in exactly that order, so the two must always change together. Each nullable list and the
 * enum field is preceded by a 0/1 presence int, and each list also writes its size before its
 * elements. CREATOR exposes the creator as the static field Android looks up when it rebuilds the
 * object.
 */
package ott.android.component.shared.show.views.state

import android.os.Parcel
import android.os.Parcelable
import app.feed.CategoryThumbnail
import app.feed.ImageSize
import app.feed.NavigationFilter
import app.feed.PaidMessage
import java.util.ArrayList

data class OttShowMoreHeaderUiState(
        val navigationFilters: List<NavigationFilter>?,
        val messages: List<CategoryThumbnail>?,
        val headerDescription: String,
        val channelAltText: String?,
        val channelLogo: String?,
        val channelImageSize: ImageSize?,
        val meta: String?,
        val image: String?,
        val closedCaptionAvailable: Boolean,
        val videoDescriptionAvailable: Boolean,
        val paidMessage: PaidMessage? = null,
        val externalSiteUrl: String? = null
) : Parcelable {
    class UiStateCreator : Parcelable.Creator<OttShowMoreHeaderUiState> {
        override fun newArray(size: Int): Array<OttShowMoreHeaderUiState?> {
            return kotlin.arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): OttShowMoreHeaderUiState {
            // The first int is the presence marker written by writeToParcel; when it is non-zero,
            // the next int is the element count. For example, a parcel starting 1, 2 yields a list
            // of two filters read in order, while a parcel starting 0 yields null.
            return (if (parcel.readInt() == 0) null else parcel.readInt().let { imagesSize ->
                ArrayList<NavigationFilter>(imagesSize).apply {
                    repeat(imagesSize) {
                        // The list type has non-null elements, so a null read here means the
                        // parcel is out of step, and !! then throws NullPointerException.
                        add(parcel.readParcelable<NavigationFilter>(OttShowMoreHeaderUiState::class.java.classLoader)!!)
                    }
                }
            }).let { filters ->
                OttShowMoreHeaderUiState(
                        filters,
                        if (parcel.readInt() == 0) null else parcel.readInt().let { imagesSize ->
                            ArrayList<CategoryThumbnail>(imagesSize).apply {
                                repeat(imagesSize) {
                                    add(parcel.readParcelable<CategoryThumbnail>(
                                            OttShowMoreHeaderUiState::class.java.classLoader
                                    )!!)
                                }
                            }
                        },
                        headerDescription = parcel.readString()!!,
                        channelAltText = parcel.readString(),
                        channelLogo = parcel.readString(),
                        channelImageSize = if (parcel.readInt() == 0) null else ImageSize.valueOf(
                                parcel.readString()!!
                        ),
                        meta = parcel.readString(),
                        image = parcel.readString(),
                        closedCaptionAvailable = parcel.readInt() != 0,
                        videoDescriptionAvailable = parcel.readInt() != 0,
                        paidMessage = parcel.readParcelable(OttShowMoreHeaderUiState::class.java.classLoader),
                        externalSiteUrl = parcel.readString()
                )
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes 0, and a non-null list writes 1 followed by its size and elements.
        // This keeps null and empty apart: an empty list writes 1, 0.
        if (navigationFilters == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(navigationFilters.size)
            navigationFilters.forEach { dest.writeParcelable(it, flags) }
        }
        if (messages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(messages.size)
            messages.forEach { dest.writeParcelable(it, flags) }
        }
        dest.writeString(headerDescription)
        dest.writeString(channelAltText)
        dest.writeString(channelLogo)
        // The enum is written as a presence flag plus its name, matching the valueOf read in
        // createFromParcel.
        if (channelImageSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(channelImageSize.name)
        }
        dest.writeString(meta)
        dest.writeString(image)
        dest.writeInt(if (closedCaptionAvailable) 1 else 0)
        dest.writeInt(if (videoDescriptionAvailable) 1 else 0)
        dest.writeParcelable(paidMessage, flags)
        dest.writeString(externalSiteUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OttShowMoreHeaderUiState> = UiStateCreator()
    }
}
