/*
 * Supplies controllers to BaseProvider by taking them from the injected Provider; the !! throws a
 * NullPointerException if that Provider yields null.
 */
package player.accessibility

import javax.inject.Provider
import app.provider.BaseProvider

class PrimaryPlayerA11yProviderImpl(private val playerA11yServiceProvider: Provider<PlayerA11yController>) :
    BaseProvider<PlayerA11yController>(), PrimaryPlayerA11yProvider {
    override fun provide(): PlayerA11yController = playerA11yServiceProvider.get()!!
}
