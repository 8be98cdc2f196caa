/*
 * Hides the cast seek-bar controls while the receiver plays an ad and shows them otherwise,
 * rechecking on every media status update and when a session connects.
 */
package com.brivevex.cbcapplication.cast;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

import com.google.android.gms.cast.framework.CastSession;

class AdProgressHidingUIController extends UIController {
    private final View seekBarControls;

    public AdProgressHidingUIController(@NonNull View seekBarControls) {
        this.seekBarControls = seekBarControls;
    }

    private void hideOrShowControls() {
        RemoteMediaClient cast = this.getRemoteMediaClient();
        // With no client or no status, visibility is left unchanged.
        if (cast == null) {
            return;
        }
        MediaStatus mediaStatus = cast.getMediaStatus();
        if (mediaStatus == null) {
            return;
        }
        boolean isPlayingAd = mediaStatus.isPlayingAd();
        // INVISIBLE rather than GONE keeps the controls' space, so the layout does not shift when
        // an ad starts or ends.
        int visibility = isPlayingAd ? View.INVISIBLE : View.VISIBLE;
        seekBarControls.setVisibility(visibility);
    }

    @Override
    public void onMediaStatusUpdated() {
        super.onMediaStatusUpdated();
        hideOrShowControls();
    }

    @Override
    public void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
        hideOrShowControls();
    }
}
