/*
 * Holds at most one AutomaticChainingViewModel. start releases any previous one, takes a fresh
 * instance from the provider, starts it with the given keys and keeps it until clear releases it.
 */
package app.veldatec

import javax.inject.Provider

class AutomaticChainingSessionImpl(
    private val automaticChainingViewModelProvider: Provider<AutomaticChainingViewModel>
) : AutomaticChainingSession {

    private var automaticChainingViewModel: AutomaticChainingViewModel? = null

    override fun start(programKey: String, mediaId: String): AutomaticChainingViewModel {
        clear()
        val viewModel = automaticChainingViewModelProvider.get()!!
        automaticChainingViewModel = viewModel
        viewModel.start(programKey, mediaId)
        return viewModel
    }

    override fun clear() {
        automaticChainingViewModel?.release()
        automaticChainingViewModel = null
    }
}
