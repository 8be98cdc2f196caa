/*
 * Specialises the accessibility toggle for descriptive audio, enabling the button only when the
 * current media has a track whose name contains "descriptive", ignoring case. Construction passes
 * the DESCRIPTIVE_AUDIO type to AccessibilityUIController, and only setButtonEnabled is
 * overridden; it uses the inherited button field and the remote client.
 */
package com.brivevex.cbcapplication.cast;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.brivevex.cbcapplication.view.ToggleImageButton;

import java.util.List;

class DescriptiveAudioUIController extends AccessibilityUIController {

    DescriptiveAudioUIController(ToggleImageButton button) {
        super(button, ButtonType.DESCRIPTIVE_AUDIO);
    }

    /**
     * If there is no client, the button is left untouched. While an ad plays, the button is disabled.
     * A null status or MediaInfo also leaves the current state in place.
     */
    @Override
    protected void setButtonEnabled(@Nullable MediaStatus mediaStatus) {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient == null) {
            return;
        }

        if (remoteMediaClient.isPlayingAd()) {
            button.setEnabled(false);
            return;
        }

        // Example: tracks named "English" and "English - Descriptive" enable the button at the
        // second track and stop the loop; a null or empty track list, or names without the word,
        // disable it.
        if (mediaStatus != null) {
            MediaInfo mediaInfo = mediaStatus.getMediaInfo();
            if (mediaInfo != null) {
                List<MediaTrack> mediaTracks = mediaInfo.getMediaTracks();
                boolean hasDescriptiveAudio = false;
                if (mediaTracks != null) {
                    for (MediaTrack track : mediaTracks) {
                        String trackName = track.getName();
                        // toLowerCase uses the default locale, and the match is a substring
                        // anywhere in the name.
                        if (trackName != null && trackName.toLowerCase().contains("descriptive")) {
                            button.setEnabled(true);
                            hasDescriptiveAudio = true;
                            break;
                        }
                    }
                }
                if (!hasDescriptiveAudio) {
                    button.setEnabled(false);
                }
            }
        }
    }
}
