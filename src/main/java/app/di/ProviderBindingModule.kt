/*
 * Wires the automatic chaining types into Dagger. Three methods expose concrete classes under
 * their interfaces. The session manager receives a Provider of sessions, which resolves through
 * the session binding to AutomaticChainingSessionImpl.
 */
package app.di

import veldatec.AutomaticChainingEventRegistration
import veldatec.AutomaticChainingEventRegistry
import veldatec.AutomaticChainingPresenter
import veldatec.AutomaticChainingSession
import veldatec.AutomaticChainingSessionImpl
import veldatec.AutomaticChainingSessionManager
import veldatec.AutomaticChainingSessionManagerImpl
import veldatec.AutomaticChainingView
import dagger.Module
import dagger.Provides
import javax.inject.Provider

@Module
class ProviderBindingModule {
    @Provides
    fun bindFirstImpl(impl: AutomaticChainingPresenter): AutomaticChainingView = impl

    @Provides
    fun bindSecondImpl(impl: AutomaticChainingEventRegistry): AutomaticChainingEventRegistration = impl

    @Provides
    fun bindThirdImpl(impl: AutomaticChainingSessionImpl): AutomaticChainingSession = impl

    /**
     * This method is unscoped, so each request constructs a new manager. Passing the Provider
     * rather than an instance lets the manager obtain a session on each provider.get() call, each
     * time through the bindThirdImpl binding.
     */
    @Provides
    fun provideProviderImpl(provider: Provider<AutomaticChainingSession>): AutomaticChainingSessionManager {
        return AutomaticChainingSessionManagerImpl(provider)
    }
}
