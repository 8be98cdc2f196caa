// Stand-in for androidx.tvprovider's Channel (tvprovider is not served): a row of the TV
// provider's channel table held as ContentValues, with only the members TvContractHelper calls.
package androidx.tvprovider.media.tv

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.net.Uri
import android.provider.BaseColumns

class Channel private constructor(private val values: ContentValues) {

    /** The channel row's id in the provider (-1 when the channel was not read from it). */
    val id: Long
        get() = values.getAsLong(BaseColumns._ID) ?: -1L

    /** The channel's original network id (0 when the row has none). */
    val originalNetworkId: Int
        get() = values.getAsInteger(TvContractCompat.Channels.COLUMN_ORIGINAL_NETWORK_ID) ?: 0

    /** The values to insert or update the channel row with. */
    fun toContentValues(): ContentValues = ContentValues(values)

    override fun toString(): String = "Channel{$values}"

    class Builder() {
        private val values = ContentValues()

        constructor(other: Channel) : this() {
            values.putAll(other.values)
        }

        fun setType(type: String) = apply { values.put(TvContractCompat.Channels.COLUMN_TYPE, type) }

        fun setOriginalNetworkId(id: Int) =
            apply { values.put(TvContractCompat.Channels.COLUMN_ORIGINAL_NETWORK_ID, id) }

        fun setInputId(inputId: String) = apply { values.put(TvContractCompat.Channels.COLUMN_INPUT_ID, inputId) }

        fun setDisplayName(name: String?) = apply { values.put(TvContractCompat.Channels.COLUMN_DISPLAY_NAME, name) }

        fun setInternalProviderData(data: ByteArray?) =
            apply { values.put(TvContractCompat.Channels.COLUMN_INTERNAL_PROVIDER_DATA, data) }

        fun setAppLinkIntentUri(uri: Uri?) =
            apply { values.put(TvContractCompat.Channels.COLUMN_APP_LINK_INTENT_URI, uri?.toString()) }

        fun build(): Channel = Channel(ContentValues(values))
    }

    companion object {
        /** Reads the channel at the cursor's current row. */
        @JvmStatic
        fun fromCursor(cursor: Cursor): Channel {
            val values = ContentValues()
            DatabaseUtils.cursorRowToContentValues(cursor, values)
            return Channel(values)
        }
    }
}
