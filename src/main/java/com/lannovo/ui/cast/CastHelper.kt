package com.lannovo.ui.cast

import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * What the cast controllers ask of the receiver's media client: whether it holds media and whether that
 * media is playing, paused or loading on the receiver.
 */
object CastHelper {

    @JvmStatic
    fun hasMedia(remoteMediaClient: RemoteMediaClient): Boolean =
        remoteMediaClient.hasMediaSession() && remoteMediaClient.mediaInfo != null

    @JvmStatic
    fun isCasting(remoteMediaClient: RemoteMediaClient): Boolean =
        hasMedia(remoteMediaClient) && remoteMediaClient.playerState != MediaStatus.PLAYER_STATE_IDLE &&
            remoteMediaClient.playerState != MediaStatus.PLAYER_STATE_UNKNOWN
}

fun RemoteMediaClient.isCasting(): Boolean = CastHelper.isCasting(this)
