/*
 * Shows a one-time price increase dialog while the lifecycle owner's user-state stream keeps
 * emitting. For each emitted user, it checks that no fragment tagged "Dialog" is present and asks
 * PriceIncreaseUseCase whether to show. It then builds a non-dismissible ViewDialog, sends a
 * logstash event and shows the dialog. Confirming writes the same preference key that
 * PriceIncreaseUseCase reads, so later emissions return false.
 */
package app.priceincrease

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import auth.AuthSession
import app.databinding3.DimenIds
import app.databinding3.StringResources
import app.dialog2.ViewDialog
import app.lifecycle.launchDropOld
import app.logging3.LogstashSink
import com.syvetro.fx.logstash.models.LogstashEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import preferences.PreferenceDataStoreService

class PriceIncreaseUIManager(
    private val authenticationService: AuthSession,
    private val priceIncreaseUseCase: PriceIncreaseUseCase,
    private val preferenceDataStoreService: PreferenceDataStoreService,
    private val coroutineScope: CoroutineScope,
    private val logstashEventService: LogstashSink,
) {

    /**
     * Call this once per owner. Collection goes through launchDropOld bound to lifecycleOwner, so
     * every user emission is re-evaluated.
     */
    fun startListen(lifecycleOwner: LifecycleOwner, childFragmentManager: FragmentManager) {
        authenticationService.observeUserState()
            .launchDropOld(lifecycleOwner) { user ->
                if (childFragmentManager.findFragmentByTag("Dialog") == null &&
                    priceIncreaseUseCase.shouldShowPriceIncrease(user)
                ) {
                    val alertDialog = ViewDialog()
                    alertDialog
                        .setIconResource(DimenIds.priceIncreaseDialogIcon)
                        .setTitleResource(StringResources.priceIncreaseDialogTitle)
                        .setMessageResource(StringResources.priceIncreaseDialogMessage)
                        .setDismissible(false)
                        .setPositiveButton(StringResources.priceIncreaseDialogConfirm) { view ->
                            alertDialog.onConfirmClick(view)
                        }
                    // The event is sent once per presentation, just before show.
                    val event = LogstashEvent("subscription.priceIncrease.modalPresented", emptyMap())
                    logstashEventService.send(event)
                    alertDialog.show(childFragmentManager, "Dialog")
                }
            }
    }

    /**
     * This is an extension on ViewDialog so the button callback can act on the dialog instance it
     * belongs to.
     */
    private fun ViewDialog.onConfirmClick(view: View) {
        setDismissible(true)
        // The write runs on the injected scope rather than the lifecycle, and dismiss does not
        // wait for it to finish.
        coroutineScope.launch {
            preferenceDataStoreService.setValue(
                "PREF_KEY_PRICE_INCREASE_DIALOG_SEEN", true
            )
        }
        dismiss()
    }
}
