package tv.tou.android.splash.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding3.LayoutIds
import app.dialog.DialogCallbacks
import app.logging2.Logger
import app.playback3.PlaybackValidation
import app.splash.injection.SplashFragmentBase
import kotlinx.coroutines.launch
import navigation.Navigator
import tv.tou.android.splash.viewmodels.SplashViewModel

/**
 * The phone start screen: it runs the initialization of [SplashViewModel] (configuration, app
 * initializer, pending link) and then opens the main activity with the pending link.
 */
class SplashFragment : SplashFragmentBase<SplashViewModel>() {

    lateinit var dialogCallbacks: DialogCallbacks

    lateinit var logger: Logger

    lateinit var navigator: Navigator

    private val splashViewModel: SplashViewModel by viewModels()

    override fun getViewModel(): SplashViewModel = splashViewModel

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? =
        inflater.inflate(LayoutIds.SPLASH_FRAGMENT, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    splashViewModel.initializationComplete.collect { complete ->
                        if (complete) splashViewModel.navigateToPendingDeepLink()
                    }
                }
                launch {
                    // A failed start stays on the splash with the error shown.
                    splashViewModel.initializationErrorFlow.collect { error ->
                        logger.logError(TAG, error)
                        showState(PlaybackValidation.PlaybackValidationError(error as? Exception ?: Exception(error)))
                    }
                }
            }
        }
        // Without Google Play services its own dialog tells the user; the start goes on.
        if (!dialogCallbacks.isCancelable()) {
            dialogCallbacks.setOnDismissListener {}
        }
        if (savedInstanceState == null) {
            splashViewModel.handleInitializationProcessCompletion()
        }
    }

    companion object {
        private val TAG = SplashFragment::class.java.simpleName
    }
}
