package channels

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import android.os.Build
import channeldata.HomeChannelContent

/**
 * Publishes the home channel on the TV launcher: the app's preview channel (added the first time)
 * with one preview program per item, the channel's earlier programs replaced.
 */
open class TvHomeChannelHandler {

    fun updateChannel(context: Context, content: HomeChannelContent) {
        // Preview channels exist from Android O on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val channelId = findChannel(context) ?: insertChannel(context, content) ?: return
        val resolver = context.contentResolver
        resolver.delete(TvContract.buildPreviewProgramsUriForChannel(channelId), null, null)
        content.programs.forEach { program ->
            resolver.insert(TvContract.PreviewPrograms.CONTENT_URI, ContentValues().apply {
                put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, channelId)
                put(TvContract.PreviewPrograms.COLUMN_TYPE, TvContract.PreviewPrograms.TYPE_CLIP)
                put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, program.id)
                put(TvContract.PreviewPrograms.COLUMN_TITLE, program.title)
                put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, program.posterUrl)
                put(TvContract.PreviewPrograms.COLUMN_INTENT_URI,
                    Intent(Intent.ACTION_VIEW, program.appLink).toUri(Intent.URI_INTENT_SCHEME))
            })
        }
    }

    /** The launcher lists only this app's channels: its preview channel, if it added one. */
    private fun findChannel(context: Context): Long? =
        context.contentResolver.query(
            TvContract.Channels.CONTENT_URI,
            arrayOf(TvContract.Channels._ID, TvContract.Channels.COLUMN_TYPE), null, null, null
        )?.use { cursor ->
            var id: Long? = null
            while (id == null && cursor.moveToNext()) {
                if (cursor.getString(1) == TvContract.Channels.TYPE_PREVIEW) id = cursor.getLong(0)
            }
            id
        }

    private fun insertChannel(context: Context, content: HomeChannelContent): Long? =
        context.contentResolver.insert(TvContract.Channels.CONTENT_URI, ContentValues().apply {
            put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW)
            put(TvContract.Channels.COLUMN_DISPLAY_NAME, content.channelName)
            put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI,
                context.packageManager.getLaunchIntentForPackage(context.packageName)?.toUri(Intent.URI_INTENT_SCHEME))
        })?.let { uri ->
            val id = uri.lastPathSegment?.toLongOrNull()
            // The first channel an app adds is shown on the home screen at once.
            id?.let { TvContract.requestChannelBrowsable(context, it) }
            id
        }
}
