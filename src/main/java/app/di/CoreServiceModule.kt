/*
 * Provides core bindings. The Hilt application context is exposed as a plain Context, and concrete
 * implementations for configuration, resources and meta events are bound to their interfaces as
 * singletons.
 */
package app.di

import android.content.Context
import app.config2.DeviceTypeProvider
import app.resources.ResourceProvider
import ui2.ConfigServiceImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import player.core.MetaEventHub
import player.core.MetaEventRouter
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class CoreServiceModule {

    @Provides
    fun provideAppContext(@ApplicationContext appContext: Context): Context {
        return appContext
    }

    @Provides
    @Singleton
    fun provideConfigService(service: ConfigServiceImpl): DeviceTypeProvider {
        return service
    }

    @Provides
    @Singleton
    fun provideResourceService2(service: resources.AndroidResourceProvider): ResourceProvider {
        return service
    }

    @Provides
    @Singleton
    fun provideImageLoader(
        impl: MetaEventRouter
    ): MetaEventHub {
        return impl
    }

}
