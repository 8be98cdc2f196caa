/*
 * Hosts video playback on top of VideoPlayerActivity and adds injected tracking and logging around
 * player events. onCreate injects the dependencies, takes the media id from playerDataProvider and
 * attaches playbackTracker to the inherited viewModel. It then registers one listener on eventBus
 * that fans each PlayerEvent out to a PlayerEventTracker, playbackTracker, videoEventLogger and
 * the log, and only then initializes the view model. Pause and resume are forwarded to
 * playbackTracker, while back press and destruction release it and unregister the listener.
 */
package com.brivevex.cbcapplication.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;

import items.VideoItem;

import ca.cbc.android.cbctv.R;

import com.lannovo.ui.component.ComponentContainer;
import com.lannovo.videoplayer.VideoPlayerActivity;

import logging.Logger;

import g9.PlayerEventTracker;
import g9.PlayerLifecycleTracker;
import g9.VideoEventLogger;

import javax.inject.Inject;

import je.EventBus;
import je.EventListener;
import je.PlayerEvent;

import ne.LiveRequest;

import login.LoginRadiusUtil;

public class CBCVideoPlayerActivity extends VideoPlayerActivity {
    @Inject
    public PlayerLifecycleTracker playbackTracker;
    @Inject
    public VideoEventLogger videoEventLogger;
    @Inject
    LoginRadiusUtil playerDataProvider;
    @Inject
    public EventBus eventBus;

    private EventListener<PlayerEvent> playerEventListener;

    /**
     * The extras are stored under the keys "videoPlayerFields" and "videoItem".
     * FLAG_ACTIVITY_CLEAR_TOP makes Android reuse an instance of this activity already in the task
     * and finish the activities above it, so repeated launches do not stack players.
     */
    public static Intent createIntent(Context context, LiveRequest videoPlayerFields, VideoItem videoItem) {
        Intent intent = new Intent(context, CBCVideoPlayerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("videoPlayerFields", videoPlayerFields);
        intent.putExtra("videoItem", videoItem);
        return intent;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // The view string is set before the default population runs, so screen readers announce it
        // for every event dispatched from this window.
        event.setContentDescription(getString(R.string.content_description_video_view));
        return super.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        playbackTracker.release();
        eventBus.unregister(PlayerEvent.class, playerEventListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any use of the injected fields below; until this call they
        // are null.
        ComponentContainer.getInstance().inject(this);

        // mediaId is inherited state, and it is set here before the tracker and view model start.
        mediaId = playerDataProvider.getMediaId();
        playbackTracker.attach(viewModel);

        playerEventListener = new EventListener<PlayerEvent>() {
            // The initializer runs when the listener is created inside onCreate, so
            // videoPlayerFields must already be non-null at that point. Each onCreate builds a
            // fresh tracker.
            private final PlayerEventTracker eventTracker = new PlayerEventTracker(videoPlayerFields.getTrackingData(), getApplication());

            @Override
            public void onEvent(PlayerEvent event) {
                eventTracker.track(event);
                playbackTracker.onPlayerEvent(event);
                videoEventLogger.log(event);
                Logger.log("PLAYEREVENT: %s", event.getType().name());
            }
        };
        // The listener is registered before viewModel.initialize(), so any events emitted during
        // initialization are delivered to it.
        eventBus.register(PlayerEvent.class, playerEventListener);

        viewModel.initialize();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // playbackTracker stays null if injection in onCreate never ran.
        if (playbackTracker != null) {
            playbackTracker.release();
        }
        eventBus.unregister(PlayerEvent.class, playerEventListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        playbackTracker.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        playbackTracker.resume();
    }
}
