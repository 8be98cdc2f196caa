/*
 * Holds the header data shown for a show and lets Android flatten it into a Parcel and rebuild it.
 * writeToParcel and CREATOR.createFromParcel form a pair: the creator reads the values back in
 * exactly the order the writer emits them, so any field that is added, removed or reordered must
 * change in both together. Nullable lists and the nullable enum are prefixed with an int flag, 0
 * for null and 1 for present. Nullable strings and the paid message rely on the Parcel's own null
 * handling. equals, hashCode and toString cover all twelve fields by hand, giving the class value
 * semantics.
 */
package tv.tou.android.show.views.state

import android.os.Parcel
import android.os.Parcelable
import app.feed.CategoryThumbnail as Message
import app.feed.ImageSize
import app.feed.NavigationFilter
import app.feed.PaidMessage

/**
 * Every field is private, so this state is read back only through the Parcel round trip, equality
 * and the string output. paidMessage and externalSiteUrl default to null, so callers may leave
 * them out.
 */
class OttShowMoreHeaderUiState(
    private val navigationFilters: List<NavigationFilter>?,
    private val messages: List<Message>?,
    private val headerDescription: String,
    private val channelAltText: String?,
    private val channelLogo: String?,
    private val channelImageSize: ImageSize?,
    private val meta: String?,
    private val image: String?,
    private val closedCaptionAvailable: Boolean,
    private val videoDescriptionAvailable: Boolean,
    private val paidMessage: PaidMessage? = null,
    private val externalSiteUrl: String? = null,
) : Parcelable {

    /**
     * Returns 0 because none of the written values is a file descriptor, which is the only special
     * content these flags mark.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order written here is the contract createFromParcel follows step by step. For example, a
     * null navigationFilters writes a single int 0, while a list of two filters writes 1, then 2,
     * then the two filters.
     */
    override fun writeToParcel(out: Parcel, parcelableFlags: Int) {
        // Nullable lists: presence flag, then size, then each item
        when (val navigationFilters = this.navigationFilters) {
            null -> {
                out.writeInt(0)
            }
            else -> {
                out.writeInt(1);
                out.writeInt(navigationFilters.size)
                for (navigationFilter in navigationFilters) {
                    // parcelableFlags is passed down so each element writes itself under the same
                    // flags as the outer object.
                    out.writeParcelable(navigationFilter, parcelableFlags)
                }
            }
        }
        when (val messages = this.messages) {
            null -> {
                out.writeInt(0)
            }
            else -> {
                out.writeInt(1);
                out.writeInt(messages.size)
                for (message in messages) {
                    out.writeParcelable(message, parcelableFlags)
                }
            }
        }
        // headerDescription is written without a flag because it is non-null, and the reader
        // asserts that with !!.
        out.writeString(this.headerDescription)
        out.writeString(this.channelAltText);
        out.writeString(this.channelLogo)
        when (val channelImageSize = this.channelImageSize) {
            null -> {
                out.writeInt(0)
            }
            else -> {
                out.writeInt(1);
                // The enum is stored by constant name and restored with valueOf, so renaming a
                // constant makes parcels written under the old name throw when they are read.
                out.writeString(channelImageSize.name)
            }
        }

        out.writeString(this.meta);
        out.writeString(this.image)

        // Booleans are encoded as the ints 1 and 0, and the reader treats any nonzero int as true.
        out.writeInt(if (this.closedCaptionAvailable) 1 else 0)
        out.writeInt(if (this.videoDescriptionAvailable) 1 else 0)
        // No presence flag is needed here because writeParcelable records null itself, and
        // readParcelable gives null back for it.
        out.writeParcelable(this.paidMessage, parcelableFlags);
        out.writeString(this.externalSiteUrl)

    }

    /**
     * Lists compare element by element through their own equals, so two states built from distinct
     * but equal lists are equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other != null && other is OttShowMoreHeaderUiState -> when {
                this.navigationFilters != other.navigationFilters -> false
                this.messages != other.messages -> false
                this.headerDescription != other.headerDescription -> false
                this.channelAltText != other.channelAltText -> false
                this.channelLogo != other.channelLogo -> false
                this.channelImageSize != other.channelImageSize -> false
                this.meta != other.meta -> false
                this.image != other.image -> false
                this.closedCaptionAvailable != other.closedCaptionAvailable -> false
                this.videoDescriptionAvailable != other.videoDescriptionAvailable -> false
                this.paidMessage != other.paidMessage -> false
                this.externalSiteUrl != other.externalSiteUrl -> false
                else -> true
            }
            else -> false
        }
    }

    /**
     * Folds the fields in declaration order with multiplier 31, and Kotlin's hashCode on a null
     * value yields 0. For example, a null navigationFilters starts result at 0 * 31 = 0, and the
     * next step adds the messages hash.
     */
    override fun hashCode(): Int {
        var result = navigationFilters.hashCode() * 31
        result = (result + messages.hashCode()) * 31
        result = (result + headerDescription.hashCode()) * 31
        result = (result + channelAltText.hashCode()) * 31
        result = (result + channelLogo.hashCode()) * 31
        result = (result + channelImageSize.hashCode()) * 31
        result = (result + meta.hashCode()) * 31
        result = (result + image.hashCode()) * 31
        // Booleans hash as 1 or 0
        result = (result + (if (closedCaptionAvailable) 1 else 0)) * 31
        result = (result + (if (videoDescriptionAvailable) 1 else 0)) * 31
        result = (result + paidMessage.hashCode()) * 31
        result = result + externalSiteUrl.hashCode()
        return result
    }

    /**
     * Prints every field in declaration order, and null values appear as the text null.
     */
    override fun toString(): String {
        val sb = StringBuilder();
        sb.append("OttShowMoreHeaderUiState(")
        sb.append("navigationFilters=").append(navigationFilters)
        sb.append(", ").append("messages=").append(messages)
        sb.append(", ").append("headerDescription=").append(headerDescription)
        sb.append(", ").append("channelAltText=").append(channelAltText)
        sb.append(", ").append("channelLogo=").append(channelLogo)
        sb.append(", ").append("channelImageSize=").append(channelImageSize)
        sb.append(", ").append("meta=").append(meta)
        sb.append(", ").append("image=").append(image)
        sb.append(", ").append("closedCaptionAvailable=").append(closedCaptionAvailable)
        sb.append(", ").append("videoDescriptionAvailable=").append(videoDescriptionAvailable)
        sb.append(", ").append("paidMessage=").append(paidMessage)
        sb.append(", ").append("externalSiteUrl=").append(externalSiteUrl)
        sb.append(")")
        return sb.toString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OttShowMoreHeaderUiState> = object :
            Parcelable.Creator<OttShowMoreHeaderUiState> {
            // The suppression covers the casts of ArrayList<T?> to List<T>. These casts are not
            // checked at runtime, so the elements are not tested for null.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): OttShowMoreHeaderUiState {
                // The flag is read first: 0 means null was written, and any other value means a
                // size and that many items follow.
                val _navigationFilters: List<NavigationFilter>? =
                    when (source.readInt()) {
                        0 -> null
                        else -> {
                            val _navigationFiltersSize = source.readInt()
                            // The list is presized to the count just read, and this class's class
                            // loader is passed so the element classes can be resolved while
                            // unparceling.
                            ArrayList<NavigationFilter?>(_navigationFiltersSize).apply {
                                for (i in 0 until _navigationFiltersSize) {
                                    add(
                                        source.readParcelable<NavigationFilter>(
                                            OttShowMoreHeaderUiState::class.java.classLoader,
                                        ),
                                    )
                                }
                            } as List<NavigationFilter>

                        }
                    }
                val _messages: List<Message>? =
                    when (source.readInt()) {
                        0 -> null
                        else -> {
                            val _messagesSize = source.readInt()
                            ArrayList<Message?>(_messagesSize).apply {
                                for (i in 0 until _messagesSize) {
                                    add(
                                        source.readParcelable<Message>(
                                            OttShowMoreHeaderUiState::class.java.classLoader,
                                        ),
                                    )
                                }
                            } as List<Message>

                        }
                    }
                // From here the reads must stay in step with the writes above; one read out of
                // place shifts every later value onto the wrong field.
                val _headerDescription = source.readString()!!;
                val _channelAltText = source.readString()
                val _channelLogo = source.readString()
                // Flag 0 gives null; otherwise the string that follows names the enum constant.
                val _channelImageSize = when (source.readInt()) {
                    0 -> null
                    else -> ImageSize.valueOf(source.readString()!!)
                }

                val _meta = source.readString()
                val _image = source.readString()

                // Any nonzero int reads as true, which matches the 1 written for true.
                val _closedCaptionAvailable = (source.readInt() != 0)
                val _videoDescriptionAvailable = (source.readInt() != 0)
                val _paidMessage = source.readParcelable<PaidMessage>(OttShowMoreHeaderUiState::class.java.classLoader)
                val _externalSiteUrl = source.readString()

                return OttShowMoreHeaderUiState(
                    navigationFilters = _navigationFilters,
                    messages = _messages,
                    headerDescription = _headerDescription,
                    channelAltText = _channelAltText,
                    channelLogo = _channelLogo,
                    channelImageSize = _channelImageSize,
                    meta = _meta,
                    image = _image,
                    closedCaptionAvailable = _closedCaptionAvailable,
                    videoDescriptionAvailable = _videoDescriptionAvailable,
                    paidMessage = _paidMessage,
                    externalSiteUrl = _externalSiteUrl,
                )
            }

            // The framework uses this to build typed arrays when a parcel holds several of these
            // states, and every slot starts as null.
            override fun newArray(size: Int): Array<OttShowMoreHeaderUiState?> {
                return arrayOfNulls<OttShowMoreHeaderUiState>(size)
            }
        }
    }
}
