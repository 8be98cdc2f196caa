/*
 * Supplies an AdobeDataInsertionService for injection from
 * PlaybackEventListenerModule.bindAdobeDataInsertionService. get() obtains a DeviceInfoSource from
 * its provider and forwards it with the stored module to the static provideStreamInfo.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import adobe.AdobeDataInsertionService;
import adobeinsertion.DeviceInfoSource;

public final class StreamInfoFactory implements Factory<AdobeDataInsertionService> {

    private final PlaybackEventListenerModule module;

    private final Provider<DeviceInfoSource> deviceInfoProvider;

    public StreamInfoFactory(PlaybackEventListenerModule module, Provider<DeviceInfoSource> deviceInfoProvider) {
        this.module = module;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * Builds the AdobeDataInsertionService from a DeviceInfoSource through PlaybackEventListenerModule. The
     * module result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static AdobeDataInsertionService provideStreamInfo(PlaybackEventListenerModule module, DeviceInfoSource deviceInfoSource) {
        return Preconditions.checkNotNullFromProvides(module.bindAdobeDataInsertionService(deviceInfoSource));
    }

    @Override
    public AdobeDataInsertionService get() {
        // No instance is kept, so every call resolves the device info source and invokes the
        // module again.
        return provideStreamInfo(this.module, deviceInfoProvider.get());
    }
}
