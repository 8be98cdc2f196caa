/*
 * Supplies UserInfo by passing a UserInfoProvider to VideoModule.bindSubscriptionService. get()
 * resolves that dependency, and the static method throws NullPointerException if the module
 * returns null.
 */
package app.di;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.auth.UserInfoProvider;
import account.UserInfo;

public final class UserInfoFactory implements Factory<UserInfo> {
    private final VideoModule module;
    private final Provider<UserInfoProvider> userInfoProviderProvider;

    public UserInfoFactory(VideoModule videoModule, Provider<UserInfoProvider> userInfoProviderProvider) {
        this.module = videoModule;
        this.userInfoProviderProvider = userInfoProviderProvider;
    }

    public static UserInfo provideUserInfo(VideoModule videoModule, UserInfoProvider userInfoProvider) {
        return Preconditions.checkNotNullFromProvides(videoModule.bindSubscriptionService(userInfoProvider));
    }

    /**
     * Each call resolves the UserInfoProvider again and repeats the module call; nothing is kept.
     */
    @Override
    public UserInfo get() {
        return provideUserInfo(this.module, this.userInfoProviderProvider.get());
    }
}
