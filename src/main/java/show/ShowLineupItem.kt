/*
 * Holds one entry of a show lineup: its text, image, tier, media fields and optional nested
 * objects, plus Parcel support. The tier and media type yield derived flags when the object is
 * built, and canWatch combines those flags with the user's premium status. writeToParcel emits
 * every field in a fixed order, with each nullable value behind a 0/1 flag, and
 * CREATOR.createFromParcel reads them back in that same order. Adding, removing or reordering a
 * field means changing both sides together.
 */
package show

import android.os.Parcel
import android.os.Parcelable
import app.feed.Badge
import app.feed.CategoryThumbnail
import app.feed.ExternalSite
import app.feed.Image
import app.feed.MediaType2
import app.feed.Tier
import kotlinx.parcelize.parcelableCreator

data class ShowLineupItem(
    val key: String?,
    val title: String,
    val infoTitle: String?,
    val badge: Badge?,
    val callToActionTitle: String,
    val description: String?,
    val imageCard: Image?,
    val url: String,
    val episodeNumber: Int?,
    val mediaId: String?,
    val tier: Tier,
    val links: Chaining?,
    val completionTime: Int?,
    val metadata: Metadata?,
    val messages: List<CategoryThumbnail>?,
    val mediaType: MediaType2,
    val externalSite: ExternalSite?,
    private var progress: Int? = null,
    val closedCaptionAvailable: Boolean = false,
    val videoDescriptionAvailable: Boolean = false
) : Parcelable {

    /**
     * These flags are computed once from tier and mediaType at construction and are not parcelled.
     * Reading a parcel rebuilds them because the creator calls the constructor. As body
     * properties, they take no part in the data class's equals or copy parameters.
     */
    val isPremium = tier.isPremium
    private val isStandard = tier.isStandard
    private val isTrailer = (mediaType == MediaType2.TRAILER)

    /**
     * isNullOrEmpty treats both null and an empty string as absent.
     */
    val hasMediaId = !(mediaId.isNullOrEmpty())

    /**
     * The item has media to play, whatever its tier: a tap on a locked item still reaches the
     * sign-in or subscription prompt.
     */
    val isPlayable = hasMediaId

    /**
     * A trailer always returns false here, whatever the user. Any other item returns true when its
     * tier reports isStandard, and otherwise only when isPremiumUser is true. For example, a
     * non-trailer whose tier has isStandard false and a non-premium user gives false.
     */
    fun canWatch(isPremiumUser: Boolean): Boolean {
        return if (isTrailer) false else isStandard || isPremiumUser
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order below is the wire format. The creator reads the same fields in the same
     * sequence, so a change on one side alone shifts every later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        out.writeString(title)
        out.writeString(infoTitle)

        // Each nullable nested object gets a presence flag and then its own writeToParcel output
        // inline. The reader must therefore use the matching creator at the same position.
        if (badge == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            badge.writeToParcel(out, flags)
        }
        out.writeString(callToActionTitle)
        out.writeString(description)
        if (imageCard == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            imageCard.writeToParcel(out, flags)
        }
        out.writeString(url)
        if (episodeNumber == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(episodeNumber)
        }
        out.writeString(mediaId)
        out.writeString(tier.name)
        if (links == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            links.writeToParcel(out, flags)
        }
        if (completionTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(completionTime)
        }
        if (metadata == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            metadata.writeToParcel(out, flags)
        }
        // Null and empty lists are kept distinct. Null writes 0, an empty list writes 1, 0, and
        // two messages write 1, 2 followed by both entries.
        if (messages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(messages.size)
            messages.forEach {
                it.writeToParcel(out, flags)
            }
        }

        out.writeString(mediaType.name)

        if (externalSite == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            externalSite.writeToParcel(out, flags)
        }

        // progress is a var property, so Kotlin will not smart-cast it after the null check; the
        // !! reads it as non-null instead.
        if (progress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(progress!!)
        }

        // Booleans are written as ints, 1 for true and 0 for false.
        out.writeInt(if (closedCaptionAvailable) 1 else 0)
        out.writeInt(if (videoDescriptionAvailable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShowLineupItem> {
            // Values are pulled in exactly the order writeToParcel pushed them. Each flag read
            // decides whether the next bytes belong to this field or to the following one.
            override fun createFromParcel(parcel: Parcel): ShowLineupItem {
                val key = parcel.readString()
                // The writer always writes title, callToActionTitle, url, the tier name and the
                // mediaType name, so the !! reads hold for parcels it produced.
                val title = parcel.readString()!!
                val infoTitle = parcel.readString()

                var badge: Badge? = null
                if (parcel.readInt() == 0) {
                    badge = null
                } else {
                    badge = Badge.CREATOR.createFromParcel(parcel)
                }
                val callToActionTitle = parcel.readString()!!
                val description = parcel.readString()

                var imageCard: Image? = null
                if (parcel.readInt() == 0) {
                    imageCard = null
                } else {
                    // Image is read through kotlinx.parcelize's parcelableCreator lookup instead
                    // of a CREATOR field reference.
                    imageCard = parcelableCreator<Image>().createFromParcel(parcel)
                }
                val url = parcel.readString()!!

                var episodeNumber: Int? = null
                if (parcel.readInt() == 0) {
                    episodeNumber = null
                } else {
                    episodeNumber = parcel.readInt()
                }
                val mediaId = parcel.readString()
                val tier = Tier.valueOf(parcel.readString()!!)

                var links: Chaining? = null
                if (parcel.readInt() == 0) {
                    links = null
                } else {
                    links = Chaining.CREATOR.createFromParcel(parcel)
                }
                var completionTime: Int? = null
                if (parcel.readInt() == 0) {
                    completionTime = null
                } else {
                    completionTime = parcel.readInt()
                }

                var metadata: Metadata? = null
                if (parcel.readInt() == 0) {
                    metadata = null
                } else {
                    metadata = Metadata.CREATOR.createFromParcel(parcel)
                }
                var messages = mutableListOf<CategoryThumbnail>()

                // messagesToReturn stays null when the flag is 0, so a null list comes back as
                // null rather than as the empty working list.
                var messagesToReturn: MutableList<CategoryThumbnail>? = null
                if (parcel.readInt() == 0) {
                    messagesToReturn = null
                } else {
                    val size = parcel.readInt()

                    (0 until size).forEach {
                        messages.add(CategoryThumbnail.CREATOR.createFromParcel(parcel))
                    }
                    messagesToReturn = messages
                }

                // valueOf throws if the stored name matches no MediaType2 constant.
                val mediaType = MediaType2.valueOf(parcel.readString()!!)

                var externalSite: ExternalSite? = null
                if (parcel.readInt() == 0) {
                    externalSite = null
                } else {
                    externalSite = ExternalSite.CREATOR.createFromParcel(parcel)
                }

                var progress: Int? = null
                if (parcel.readInt() == 0) {
                    progress = null
                } else {
                    progress = parcel.readInt()
                }
                // Any nonzero int counts as true, which matches the 1/0 the writer emits.
                val isClosedCaptioned = parcel.readInt() != 0
                val videoDescription = parcel.readInt() != 0
                return ShowLineupItem(
                    key,
                    title,
                    infoTitle,
                    badge,
                    callToActionTitle,
                    description,
                    imageCard,
                    url,
                    episodeNumber,
                    mediaId,
                    tier,
                    links,
                    completionTime,
                    metadata,
                    messagesToReturn,
                    mediaType,
                    externalSite,
                    progress,
                    isClosedCaptioned,
                    videoDescription
                )
            }

            // newArray only allocates a null-filled array of the requested size for Parcel's
            // typed-array reads.
            override fun newArray(size: Int): Array<ShowLineupItem?> {
                return arrayOfNulls(size)
            }

        }
    }
}
