package tv

import androidx.test.core.app.ApplicationProvider
import app.featureflag.FeatureFlags
import app.injection.App
import ott.android.component.featureflag.FeatureFlagKey
import ott.android.feature.easteregg.featureflags.FeatureFlag
import ott.android.feature.easteregg.featureflags.FeatureFlagState
import ott.android.feature.easteregg.featureflags.FeatureFlagViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The easter egg's feature flags tool: the easter egg screen's view model sets a flag's local override through
 * the App's flag service (the one the player reads), and Default clears it again.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagToolTest {

    @Test
    fun overrideIsSetAndCleared() {
        ApplicationProvider.getApplicationContext<App>()
        val viewModel = FeatureFlagViewModel()
        fun gemRow() = viewModel.flags.value.flags.single { it.key == FeatureFlagKey.GEM_ANALYTICS }
        assertEquals(FeatureFlagState.Default, gemRow().state)

        viewModel.updateFeatureFlag(FeatureFlag(FeatureFlagKey.GEM_ANALYTICS, FeatureFlagState.Enabled))
        assertEquals(FeatureFlagState.Enabled, gemRow().state)
        assertTrue(FeatureFlags.isGemAnalyticsEnabled())

        viewModel.updateFeatureFlag(FeatureFlag(FeatureFlagKey.GEM_ANALYTICS, FeatureFlagState.Default))
        assertEquals(FeatureFlagState.Default, gemRow().state)
        // No remote value was fetched: the flag is off again.
        assertFalse(FeatureFlags.isGemAnalyticsEnabled())
    }
}
