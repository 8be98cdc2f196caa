/*
 * Dagger module that supplies the injected TierService wherever TierSource is requested.
 */
package app.di.modules

import app.auth.TierService
import app.auth.TierSource
import dagger.Module
import dagger.Provides

@Module
class ServiceBindingModule {

    @Provides
    fun bindService(service: TierService): TierSource = service
}
