/*
 * A Hilt module for Android service components that binds A11yService to the
 * AccessibilityAnnouncer the graph supplies.
 */
package app.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent
import app.accessibility.A11yService
import app.accessibility2.AccessibilityAnnouncer

@Module
@InstallIn(ServiceComponent::class)
internal class AuthServiceModule {
    @Provides
    fun provideAuthService(service: AccessibilityAnnouncer): A11yService = service
}
