/*
 * Exposes a ConfigServiceImpl as a DeviceTypeProvider by calling
 * CoreServiceModule.provideConfigService. get() pulls the implementation from its provider each
 * time and delegates to create.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.config2.DeviceTypeProvider;
import ui2.ConfigServiceImpl;

public final class DeviceFactory implements Factory<DeviceTypeProvider> {
    private final CoreServiceModule module;
    private final Provider<ConfigServiceImpl> configServiceImplProvider;

    public DeviceFactory(CoreServiceModule coreServiceModule, Provider<ConfigServiceImpl> configServiceImplProvider) {
        this.module = coreServiceModule;
        this.configServiceImplProvider = configServiceImplProvider;
    }

    /**
     * The result is null-checked, so a null DeviceTypeProvider from the module ends in an
     * exception rather than an injected null.
     */
    public static DeviceTypeProvider create(CoreServiceModule coreServiceModule, ConfigServiceImpl configServiceImpl) {
        return Preconditions.checkNotNullFromProvides(coreServiceModule.provideConfigService(configServiceImpl));
    }

    @Override
    public DeviceTypeProvider get() {
        return create(this.module, this.configServiceImplProvider.get());
    }
}
