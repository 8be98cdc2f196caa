package account

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import app.injection.App
import app.injection.AppComponent
import com.google.android.material.textfield.TextInputEditText
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.iapbilling.viewmodels.SubscriptionCompleteAccountNameViewModel
import tv.tou.android.iapbilling.views.SubscriptionCompleteAccountNameDialogFragment

/**
 * Subscribe on the phone: the purchase flow's help request (NavigationActions.navigateToHelp) opens the complete-account-name
 * dialog; done on the keyboard with the names left empty, it refuses them (the first name is required).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CompleteAccountNameTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theHelpRequestOpensTheDialogThatRefusesEmptyNames() {
        val main = StartSupport.startPhone(backend)
        ((main.application as App).generatedComponent() as AppComponent).navigationActions.navigateToHelp("completeAccountName")

        lateinit var dialog: SubscriptionCompleteAccountNameDialogFragment
        assertTrue(StartSupport.idleUntil {
            StartSupport.shownFragments(main).filterIsInstance<SubscriptionCompleteAccountNameDialogFragment>()
                .firstOrNull { it.view != null }?.also { dialog = it } != null
        })
        fun inputs(view: View): List<TextInputEditText> = when (view) {
            is TextInputEditText -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { inputs(view.getChildAt(it)) }
            else -> emptyList()
        }
        inputs(dialog.requireView()).last().onEditorAction(EditorInfo.IME_ACTION_DONE)

        val viewModel = ViewModelProvider(dialog)[SubscriptionCompleteAccountNameViewModel::class.java]
        assertTrue(StartSupport.idleUntil { viewModel.firstNameErrorFlow.value != null })
    }
}
