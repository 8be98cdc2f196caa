package app.di;

import app.auth.UserInfoProvider;
import authstate.UserInfo;
import inject.Provider;
import providerutils.ProviderUtils;

/**
 * Supplies UserInfo through VideoModule.bindSubscriptionService, built from a UserInfoProvider.
 */
public final class UserInfoFactory implements Provider<UserInfo> {
    private final VideoModule module;
    private final Provider<UserInfoProvider> requestProvider;

    public UserInfoFactory(VideoModule videoModule, Provider<UserInfoProvider> provider) {
        this.module = videoModule;
        this.requestProvider = provider;
    }

    public static UserInfo provideUserInfo(VideoModule videoModule, UserInfoProvider userInfoProvider) {
        return ProviderUtils.wrap(videoModule.bindSubscriptionService(userInfoProvider));
    }

    @Override // inject.Provider
    public UserInfo get() {
        // Each call resolves the provider again and rebuilds. Nothing is cached in this factory.
        return provideUserInfo(this.module, this.requestProvider.get());
    }
}
