package app.di;

import app.adobe.AdobeDataInsertionService;
import app.adobe.DeviceInfoSource;

public final class StreamInfoFactory implements lq.a_2<AdobeDataInsertionService> {

    private final AnalyticsModule2 module;

    private final lq.a_2<DeviceInfoSource> deviceInfoProvider;

    public StreamInfoFactory(AnalyticsModule2 module, lq.a_2<DeviceInfoSource> deviceInfoProvider) {
        this.module = module;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * Builds the AdobeDataInsertionService from a DeviceInfoSource through AnalyticsModule2. The
     * module result passes through qp.c_2.c before it is returned.
     */
    public static AdobeDataInsertionService provideStreamInfo(AnalyticsModule2 module, DeviceInfoSource deviceInfoSource) {
        return qp.c_2.c(module.bindAdobeDataInsertionService(deviceInfoSource));
    }

    @Override
    public AdobeDataInsertionService get() {
        // The device info source is resolved again on every call.
        return provideStreamInfo(this.module, deviceInfoProvider.get());
    }
}
