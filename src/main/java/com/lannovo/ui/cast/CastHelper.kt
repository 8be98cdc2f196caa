package com.lannovo.ui.cast

import android.content.Context
import ca.cbc.android.cbctv.R
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * What the cast controllers ask of the receiver's media client: whether it holds media and whether that
 * media is playing, paused or loading on the receiver.
 */
object CastHelper {

    /** The audio track name AccessibilityUIController switches to for descriptive audio. */
    private const val DESCRIPTIVE_AUDIO_TRACK_NAME = "English (Descriptive)"

    @JvmStatic
    fun hasMedia(remoteMediaClient: RemoteMediaClient): Boolean =
        remoteMediaClient.hasMediaSession() && remoteMediaClient.mediaInfo != null

    @JvmStatic
    fun isCasting(remoteMediaClient: RemoteMediaClient): Boolean =
        hasMedia(remoteMediaClient) && remoteMediaClient.playerState != MediaStatus.PLAYER_STATE_IDLE &&
            remoteMediaClient.playerState != MediaStatus.PLAYER_STATE_UNKNOWN

    /** The media carries the descriptive audio track the descriptive-audio button switches to. */
    @JvmStatic
    fun hasDescriptiveAudio(mediaInfo: MediaInfo): Boolean = mediaInfo.mediaTracks.orEmpty()
        .any { it.type == MediaTrack.TYPE_AUDIO && it.name == DESCRIPTIVE_AUDIO_TRACK_NAME }

    /** The media carries a text track the closed-captions button can turn on. */
    @JvmStatic
    fun hasClosedCaptions(mediaInfo: MediaInfo): Boolean = mediaInfo.mediaTracks.orEmpty()
        .any { it.type == MediaTrack.TYPE_TEXT }

    /** "Casting" followed by the name of the device the current session casts to. */
    @JvmStatic
    fun getStatusText(context: Context): String {
        val device = CastContext.getSharedInstance(context).sessionManager.currentCastSession?.castDevice?.friendlyName
        return if (device == null) context.getString(R.string.casting) else "${context.getString(R.string.casting)} $device"
    }

    /** The name of the device the current session casts to ("Casting" when it has none). */
    @JvmStatic
    fun deviceName(context: Context): String =
        CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.castDevice?.friendlyName
            ?: context.getString(R.string.casting)

    /** The app's cast session. */
    @JvmStatic
    val session = Session()

    /** Leaving a page resets the session's flags, so the next page announces the receiver's item again. */
    @JvmStatic
    fun resetSessionFlags() = CastSession.reset()

    /** Leaving a page that casts ends the cast session. */
    @JvmStatic
    fun onBackPressed() = session.end()

    class Session {
        /** Ends the current cast session, if the Cast framework has started. */
        fun end() {
            CastContext.getSharedInstance()?.sessionManager?.endCurrentSession(true)
        }
    }

    /** Told when media that a cast provider loaded on the receiver has been loaded. */
    interface LoadMediaCallback
}

fun RemoteMediaClient.isCasting(): Boolean = CastHelper.isCasting(this)
