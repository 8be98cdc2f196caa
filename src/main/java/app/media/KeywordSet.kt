package app.media

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.EnumSet
import java.util.Locale

/**
 * Contains a set of keywords.
 *
 * @param[keywords] The keywords to keep in the set.
 */
class KeywordSet(private var keywords: EnumSet<KeywordValues> = EnumSet.noneOf(KeywordValues::class.java)) : Parcelable {

    /**
     * the set of potential keywords to watch for
     */
    enum class KeywordValues {
        SERIES,
        SEASON,
        CAROUSEL,
        FEATURED,
        LANDING,
        ALPHABETIC,
        POPOVER,
        RECENTLYWATCHED,
        SHELF,
        TABBED,
        SEASONLESS_SHOW,
        FEATURED_HERO,
        SPONSORED,
        SHOULDER,
        RELATED,
        BANNER,
        POSTER,
        SQUARE,
        PORTRAIT,
        MORE,
        DAY_PARTED,
        PREMIUM_UPSELL,
        SHELF_PAGE,
        LIVE_TV,
        MEMBER_UPSELL,
    }

    /**
     * Parse the comma separated keywords given in the string. A null string clears the set.
     *
     * @param[s] The string to be parsed for keywords.
     */
    @SuppressLint("DefaultLocale")
    fun parseKeywords(s: String?) {
        if (s == null) {
            keywords.clear()
        } else {
            // A non-null string only adds to the current set and never removes entries. Unknown
            // tokens are ignored, and a repeated keyword has no effect. For example, " series,
            // Shelf ,foo" adds SERIES and SHELF. An empty string adds nothing.
            s.split(",").forEach { k ->
                KeywordValues.values().forEach { value ->
                    if (value.toString() == k.uppercase(Locale.ROOT).trim { it <= ' ' }) {
                        // A token matches only when its trimmed, upper-cased form equals a
                        // constant's name exactly, so renaming a constant changes which strings
                        // are parsed.
                        keywords.add(value)
                    }
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(keywords)
    }

    companion object {
        @JvmField
        val CREATOR = KeywordSetCreator()
    }

    class KeywordSetCreator : Parcelable.Creator<KeywordSet> {
        /**
         * The unchecked cast relies on writeToParcel having written this exact EnumSet type.
         */
        override fun createFromParcel(parcel: Parcel) = KeywordSet(parcel.readSerializable() as EnumSet<KeywordValues>)
        override fun newArray(size: Int) = arrayOfNulls<KeywordSet>(size)
    }
}
