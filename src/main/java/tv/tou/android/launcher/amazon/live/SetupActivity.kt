package tv.tou.android.launcher.amazon.live

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.databinding3.LayoutIds
import javax.inject.Inject
import tv.channels.TvContractHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * This activity initializes the TV contract content when it starts and
 * finishes once the initialization is done.
 */
class SetupActivity : BaseSetupActivity() {

    // region dependencies - injected properties

    @Inject
    lateinit var tvContractHelper: TvContractHelper

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    // endregion

    // region overrides

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_setup)
    }

    /**
     * Each start launches a new initialization run, including when returning to this activity.
     */
    override fun onStart()  {
        super.onStart()

        // Initialize component.
        lifecycleScope.launch(ioDispatcher) {
            // lifecycleScope cancels this work once the activity is destroyed; the callback closes
            // the activity when initialization is done.
            tvContractHelper.fetchAndInsertChannels(this@SetupActivity) {
                finish()
            }
        }
    }

    // endregion
}
