/*
 * A Hilt module for Android service components that binds LineupRefresher to the supplied
 * OttConfigRepository, without scoping it.
 */
package app.di

import prinotro.LineupRefresher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import ott.config.OttConfigRepository

@Module
@InstallIn(ServiceComponent::class)
internal class ProfileServiceModule {
    @Provides
    fun provideProfileService(service: OttConfigRepository): LineupRefresher = service
}
