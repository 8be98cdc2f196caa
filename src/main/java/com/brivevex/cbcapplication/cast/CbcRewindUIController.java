/*
 * Drives a rewind button that moves receiver playback back 30 seconds and updates the local seek
 * bar and position text to match. The click listener is attached on session connect and removed on
 * session end. The enabled state is recomputed on every media status update and on session end,
 * and it is switched off while a request is being sent.
 */
package com.brivevex.cbcapplication.cast;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;
import com.lannovo.ui.cast.CastHelper;

import com.google.android.gms.cast.framework.CastSession;

class CbcRewindUIController extends UIController {
    /**
     * 30 × 1000 = 30000 ms.
     */
    private static final long REWIND_AMOUNT_MILLIS = 30 * android.text.format.DateUtils.SECOND_IN_MILLIS;
    private final View button;

    private final View.OnClickListener clickListener;

    /**
     * seekBar and streamPosition are captured by the click listener and changed directly after
     * each seek.
     */
    CbcRewindUIController(View button, SeekBar seekBar, TextView streamPosition) {
        this.button = button;

        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
                if (remoteMediaClient == null || !CastHelper.hasMedia(remoteMediaClient)) {
                    return;
                }
                // When the stream position is 0, nothing is sent and the local seek bar is left alone.
                if (remoteMediaClient.getApproximateStreamPosition() == 0) return;

                // Example: at 95000 ms the seek goes to 65000; at 12000 ms, 12000 − 30000 = −18000
                // is clamped to 0.
                long newBookmark = remoteMediaClient.getApproximateStreamPosition() - REWIND_AMOUNT_MILLIS;
                newBookmark = Math.max(0, newBookmark);
                remoteMediaClient.seek(newBookmark);
                // The seek bar is moved by the same 30000 and clamped at 0; the division by 1000
                // treats progress as milliseconds, so 65000 becomes 65 s and shows as 01:05.
                seekBar.setProgress(Math.max(0, (int) (seekBar.getProgress() - REWIND_AMOUNT_MILLIS)));
                streamPosition.setText(DateUtils.formatElapsedTime((seekBar.getProgress() / 1000)));
            }
        };
    }

    @Override
    public void onSessionConnected(CastSession session) {
        super.onSessionConnected(session);
        button.setOnClickListener(clickListener);
    }

    /**
     * The click listener is removed first; setEnabled then recomputes from whatever client remains
     * and disables the button if there is none.
     */
    @Override
    public void onSessionEnded() {
        super.onSessionEnded();
        button.setOnClickListener(null);
        setEnabled();
    }

    /**
     * Disabled while a request is in flight; the next media status update runs setEnabled and may
     * turn it back on.
     */
    @Override
    public void onSendingRemoteMediaRequest() {
        button.setEnabled(false);
    }

    @Override
    public void onMediaStatusUpdated() {
        super.onMediaStatusUpdated();
        setEnabled();
    }

    private void setEnabled() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        // Disabled with no client, no media, a live stream or an ad playing.
        if (remoteMediaClient == null || !CastHelper.hasMedia(remoteMediaClient) ||
                remoteMediaClient.isLiveStream() || remoteMediaClient.isPlayingAd()) {
            button.setEnabled(false);
        } else {
            button.setEnabled(true);
        }
    }
}
