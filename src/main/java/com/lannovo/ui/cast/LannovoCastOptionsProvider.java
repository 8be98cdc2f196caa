/*
 * Builds the Google Cast framework options for the app. The receiver application id comes from the
 * shared ComponentContainer config. The media notification and the expanded controller both target
 * the activity class named by the subclass, which supplies only that name.
 */
package com.lannovo.ui.cast;

import android.content.Context;

import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.lannovo.ui.component.ComponentContainer;

import java.util.List;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

public abstract class LannovoCastOptionsProvider implements OptionsProvider {

	@Override
	public CastOptions getCastOptions(Context context) {
		NotificationOptions notificationOptions = new NotificationOptions.Builder()
				.setTargetActivityClassName(getExpandedControllerActivityClassName())
				.build();
		CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
				.setNotificationOptions(notificationOptions)
				.setExpandedControllerActivityClassName(getExpandedControllerActivityClassName())
				.build();
		// Stopping the receiver application when the session ends means leaving a cast session
		// also closes the app on the receiver device.
		return new CastOptions.Builder()
				.setReceiverApplicationId(ComponentContainer.getInstance().getConfig().getCastReceiverApplicationId())
				.setCastMediaOptions(mediaOptions)
				.setStopReceiverApplicationWhenEndingSession(true)
				.build();
	}

	public abstract String getExpandedControllerActivityClassName();

	/**
	 * Returning null supplies no session providers beyond the default Cast one.
	 */
	@Override
	public List<SessionProvider> getAdditionalSessionProviders(Context context) {
		return null;
	}
}
