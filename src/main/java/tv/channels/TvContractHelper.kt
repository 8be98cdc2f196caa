/*
 * Mirrors the current free-TV live items into the system TV provider as preview channels.
 * fetchAndInsertChannels asks liveService for the current lineup and reads the existing channel
 * rows through queryPreviewChannels. For each item, it then updates the row whose
 * originalNetworkId equals the item's gracenoteId or inserts a new one. Each row carries a JSON
 * blob with the gracenote id and a deep link built from the item's idMedia. The optional callback
 * runs only after a successful service fetch, and liveService must be assigned before the first
 * fetch.
 */
package tv.channels

import android.content.Context
import android.net.Uri
import android.util.Log
import app.live.LiveService
import org.json.JSONException
import org.json.JSONObject
import ids.ResourceIds
import result.Result
import androidx.tvprovider.media.tv.Channel
import androidx.tvprovider.media.tv.TvContractCompat

/**
 * Inserts and updates preview channels in the TV contract.
 */
class TvContractHelper {

    /**
     * Must be set before fetchAndInsertChannels is called; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var liveService: LiveService


    /**
     * Projection for the channel query, read back by Channel.fromCursor when rebuilding each
     * existing row.
     */
    private val channelColumns = listOf(
        "_id",
        "description",
        "display_name",
        "display_number",
        "input_id",
        "internal_provider_data",
        "network_affiliation",
        "original_network_id",
        "package_name",
        "searchable",
        "service_id",
        "service_type",
        "transport_stream_id",
        "type",
        "video_format",
        "browsable",
        "locked",
        "app_link_color",
        "app_link_icon_uri",
        "app_link_intent_uri",
        "app_link_poster_art_uri",
        "app_link_text",
        "internal_provider_flag1",
        "internal_provider_flag2",
        "internal_provider_flag3",
        "internal_provider_flag4"
    ).toTypedArray()


    /**
     * Returns every row of the channel table, not only preview rows, because the query has no
     * selection. A null cursor, an empty table or any exception all yield an empty list, which
     * makes the caller treat every item as new and insert it.
     */
    private fun queryPreviewChannels(context: Context): List<Channel> {
        Log.d("TvContractHelper", "Start testing query channel table for preview channels...")
        try {
            // use closes the cursor on both the return path and the exception path.
            context.contentResolver
                .query(TvContractCompat.Channels.CONTENT_URI, channelColumns, null, null, null).use { cursor ->
                    return if (cursor == null || cursor.count == 0) {
                        Log.d("TvContractHelper", "No channel inserted \n")
                        emptyList()
                    } else {
                        val channels: MutableList<Channel> = mutableListOf()
                        while (cursor.moveToNext()) {
                            val channel = Channel.fromCursor(cursor)
                            Log.d("TvContractHelper", "Found channel $channel")
                            channels.add(channel)
                        }
                        channels.toList()
                    }
                }
        } catch (e: Exception) {
            // The failure is logged rather than rethrown, so the caller cannot tell a query error
            // from an empty table.
            Log.d("TvContractHelper", "Unable to get the channels", e)
        }
        return emptyList()
    }


    /**
     * Suspends only on the live service call; the content resolver work after it runs on whatever
     * dispatcher the caller uses.
     */
    suspend fun fetchAndInsertChannels(context: Context, callback: (() -> Unit)? = null) {
        // Only Success touches the provider and invokes callback; an ErrorReport is logged and the
        // callback is skipped.
        when (val serviceResult = liveService.fetchCurrentLive()) {
            is Result.Success -> {
                val current = serviceResult.value
                try {
                    // Existing rows are read once and matched in memory for every item, so rows
                    // inserted during this pass are not seen by later items.
                    val channels = queryPreviewChannels(context)
                    current.freeTv.items.forEach { current ->
                        val gracenoteId = current.gracenoteId
                        // A row matches only when the item has a gracenoteId equal to its originalNetworkId;
                        // items without one always get a new row.
                        val existChannel = channels.firstOrNull {
                            gracenoteId != null && it.originalNetworkId == gracenoteId.toInt()
                        }
                        // Starting from the existing channel keeps its id and the columns not set
                        // below, so the update changes only the fields set here.
                        val previewChannel: Channel = if (existChannel == null) {
                            Channel.Builder()
                        } else {
                            Channel.Builder(existChannel)
                        }.apply {
                            // The input id is the app's input name resource followed by the fixed
                            // service class suffix, and it is the same for every item.
                            val name = context.resources.getString(ResourceIds.inputNameRes)+ TV_INPUT_CLASS_NAME_SUFFIX
                            val deepLinkUri = context.resources.getString(ResourceIds.deepLinkSchemeRes) + ":///${current.idMedia}"
                            // If building the JSON fails, the blob is null and the row is written
                            // without internal provider data. A null gracenoteId leaves out
                            // externalIdValue, because JSONObject.put with a null value removes
                            // the key.
                            val dataBlob = try {
                                JSONObject()
                                    .put(EXTERNAL_ID_TYPE_KEY, GRACENOTE_ONTV_TYPE)
                                    .put(EXTERNAL_ID_VALUE_KEY, gracenoteId)
                                    .put(PLAYBACK_DEEPLINK_KEY, deepLinkUri)
                                    .toString()
                            } catch (ex: JSONException) {
                                Log.e("TvContractHelper", "Error when adding data to blob", ex)
                                null
                            }

                            // Without a gracenoteId, originalNetworkId falls back to 1; that value
                            // is only written and never used for matching.
                            setType(TYPE_PREVIEW)
                                .setOriginalNetworkId(gracenoteId?.toInt() ?: 1)
                                .setInputId(name)
                                .setDisplayName(current.title)
                                .setInternalProviderData(dataBlob?.toByteArray(Charsets.UTF_8))
                                .setAppLinkIntentUri(Uri.parse(deepLinkUri))
                        }.build()

                        // The insert is not wrapped in its own try, so an insert failure reaches
                        // the outer catch and skips the remaining items.
                        if (existChannel == null) {
                            context.contentResolver.insert(
                                TvContractCompat.Channels.CONTENT_URI, previewChannel.toContentValues()
                            )
                        } else {
                            // An update failure is logged, and the loop moves on to the next item.
                            try {
                                context.contentResolver.update(
                                    TvContractCompat.buildChannelUri(existChannel.id),
                                    previewChannel.toContentValues(),
                                    null,
                                    null
                                )
                            } catch (e: Exception) {
                                Log.e("TvContractHelper", "Error when updating channels", e)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception in the loop other than an update failure stops processing of
                    // the remaining items here.
                    Log.e("TvContractHelper", "Error when inserting channels", e)
                }
                // Runs after the loop, even when the loop ended early through the catch above.
                callback?.invoke()
            }

            is Result.ErrorReport -> {
                Log.e("TvContractHelper", " Parsing Live error ${serviceResult.error.message}")
            }
        }
    }

    companion object {
        private const val EXTERNAL_ID_TYPE_KEY = "externalIdType"
        private const val EXTERNAL_ID_VALUE_KEY = "externalIdValue"
        private const val PLAYBACK_DEEPLINK_KEY = "playbackDeepLinkUri"
        private const val GRACENOTE_ONTV_TYPE = "gracenote_ontv"
        /**
         * Appended to the input name resource to form each channel's input id.
         */
        private const val TV_INPUT_CLASS_NAME_SUFFIX = "/tv.tou.android.launcher.amazon.live.RichTvInputService"
        /**
         * Written as the channel type on every inserted or updated row.
         */
        private const val TYPE_PREVIEW = "TYPE_PREVIEW"
    }
}
