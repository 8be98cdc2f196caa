/*
 * Builds the flag list for the screen from the FeatureFlags store and writes toggle changes back
 * to it. The companion builder provides the initial StateFlow value and runs again after every
 * write, so the published state is always a fresh read of the store.
 */
package ott.android.feature.easteregg.featureflags

import app.featureflag.FeatureFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ott.android.component.featureflag.FeatureFlagKey
import ott.android.component.shared.viewmodels.OttBaseViewModel

class FeatureFlagViewModel : OttBaseViewModel() {
    companion object {
        fun buildDefaultFlags(): FeatureFlagUiState {
            // Sealed subclasses that are not objects have a null objectInstance and are dropped.
            // Only keys whose key string contains "enabled" are listed.
            val flags: MutableList<FeatureFlag> = mutableListOf()
            // all possible keys via reflection
            FeatureFlagKey::class.sealedSubclasses
                .map { it.objectInstance }
                .filterNotNull()
                .filter { it?.key?.contains("enabled") ?: false }
                .forEach { featureFlagKey ->
                    val flagState = FeatureFlags.isEnabled(featureFlagKey)
                    val flagValue = FeatureFlags.getFlagValue(featureFlagKey)
    
                flags.add(
                    FeatureFlag(
                        key = featureFlagKey,
                        state = flagState.toFeatureFlagState(),
                        flagValue = flagValue.toFeatureFlagState(),
                    )
                )
            }
            
            return FeatureFlagUiState(flags = flags)
        }
    }
    
    private val mutableFlags = MutableStateFlow(buildDefaultFlags())
    val flags: StateFlow<FeatureFlagUiState> = mutableFlags.asStateFlow()
    
    // ====================================================================
    // MGMT
    // ====================================================================
    fun updateFeatureFlag(
        newFeatureFlag: FeatureFlag
    ) {
        // The chosen state is stored as a boolean before the list is rebuilt. StateFlow ignores a
        // value equal to the current one, so a rebuild with no change triggers no recomposition.
        FeatureFlags.setFlag(
            newFeatureFlag.key,
            newFeatureFlag.state.toBoolean()
        )
        // update UI!
        mutableFlags.value = buildDefaultFlags()
    }
}
