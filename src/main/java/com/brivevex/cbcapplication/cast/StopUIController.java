package com.brivevex.cbcapplication.cast;

import android.view.View;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;

/**
 * The expanded cast controller's stop button: stops the receiver's media, and is enabled only while
 * the receiver has media to stop.
 */
class StopUIController extends UIController {
    private final View view;

    StopUIController(View view) {
        this.view = view;
        view.setOnClickListener(v -> {
            RemoteMediaClient client = getRemoteMediaClient();
            if (client != null) {
                client.stop();
            }
        });
    }

    @Override
    public void onMediaStatusUpdated() {
        RemoteMediaClient client = getRemoteMediaClient();
        view.setEnabled(client != null && client.hasMediaSession());
    }

    @Override
    public void onSessionEnded() {
        super.onSessionEnded();
        view.setEnabled(false);
    }
}
