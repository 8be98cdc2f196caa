/*
 * get() resolves the NoOpDeviceProfile, and the static method passes it to
 * LoggingModule2.provideService. It returns the module's result as LinkConstants or throws
 * NullPointerException if that result is null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ott.links.LinkConstants;
import ui2.NoOpDeviceProfile;

/**
 * Supplies LinkConstants through LoggingModule2.provideService, from a NoOpDeviceProfile.
 */
public final class ResponseMapperFactory implements Factory<LinkConstants> {
    private final LoggingModule2 module;
    private final Provider<NoOpDeviceProfile> noOpDeviceProfileProvider;

    /**
     * Only the module and the NoOpDeviceProfile Provider are stored; resolution waits for get().
     */
    public ResponseMapperFactory(LoggingModule2 loggingModule2, Provider<NoOpDeviceProfile> noOpDeviceProfileProvider) {
        this.module = loggingModule2;
        this.noOpDeviceProfileProvider = noOpDeviceProfileProvider;
    }

    public static LinkConstants provideLinkConstants(LoggingModule2 loggingModule2, NoOpDeviceProfile responseSource) {
        return Preconditions.checkNotNullFromProvides(loggingModule2.provideService(responseSource));
    }

    /**
     * Every call resolves the profile and calls provideService again.
     */
    @Override
    public LinkConstants get() {
        return provideLinkConstants(this.module, this.noOpDeviceProfileProvider.get());
    }
}
