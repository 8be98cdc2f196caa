/*
 * Copies the player screen's four dependencies into its fields in one static call: lifecycle
 * tracking, event logging, player data and the event bus. Each is plainly assigned, so injecting
 * again replaces them and a null argument leaves that field null.
 */
package com.brivevex.cbcapplication.video;

import g9.PlayerLifecycleTracker;
import g9.VideoEventLogger;
import je.EventBus;
import login.LoginRadiusUtil;

/** Sets the player screen's injected fields, the package-private one included. */
public final class CBCVideoPlayerActivity_MembersInjector {

    private CBCVideoPlayerActivity_MembersInjector() {
    }

    public static void injectMembers(CBCVideoPlayerActivity instance, PlayerLifecycleTracker playbackTracker,
            VideoEventLogger videoEventLogger, LoginRadiusUtil playerDataProvider, EventBus eventBus) {
        instance.playbackTracker = playbackTracker;
        instance.videoEventLogger = videoEventLogger;
        instance.playerDataProvider = playerDataProvider;
        instance.eventBus = eventBus;
    }
}
