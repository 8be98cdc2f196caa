/*
 * Shows the feature flags from the view model's StateFlow, one block per flag, and sends each
 * toggle tap back to the view model. FeatureFlagScreen collects the state and builds a
 * FeatureFlagRow for each flag, which shows the key, a three-option toggle and the flag value
 * label. A tap in TriStateToggle first updates the toggle's own remembered selection. It then
 * passes a new FeatureFlag with the same key and the chosen state up through onFlagChanged to
 * FeatureFlagViewModel.updateFeatureFlag, which rebuilds the list and triggers recomposition.
 */
package ott.android.feature.easteregg.featureflags

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.EasterEggStrings
import theme.EasterEggColors

/**
 * Rows are drawn in the order the view model built this list.
 */
data class FeatureFlagUiState(
    val flags: List<FeatureFlag>,
)

@Composable
fun FeatureFlagScreen(
    viewModel: FeatureFlagViewModel,
) {
    /**
     * Recomposes whenever the view model publishes a new FeatureFlagUiState, and collectAsState
     * starts from the flow's current value, so the first frame already has flags.
     */
    val featureFlagUiState by viewModel.flags.collectAsState()
    
    Column(modifier = Modifier) {
        // A plain Column with no scroll modifier composes every row at once.
        for (f in featureFlagUiState.flags) {
            FeatureFlagRow(
                featureFlag = f,
                onFlagChanged = { newFlag ->
                    viewModel.updateFeatureFlag(newFlag)
                },
            )
        }
    }
}

@Composable
fun FeatureFlagRow(
    featureFlag: FeatureFlag,
    modifier: Modifier = Modifier,
    onFlagChanged: (FeatureFlag) -> Unit = { },
) {
    Column(
        modifier = modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        FeatureFlagKeyRow(
            text = featureFlag.key.key
        )
        
        TriStateToggle(
            featureFlag = featureFlag,
            onFlagChanged = onFlagChanged
        )
        
        FeatureFlagDefaultValueRow(
            modifier = modifier,
            text = featureFlag.flagValue.label
        )
    }
}

@Composable
private fun TriStateToggle(
    featureFlag: FeatureFlag,
    onFlagChanged: (FeatureFlag) -> Unit,
) {
    // This order sets the left-to-right order of the buttons and is also the list the index lookup
    // below searches.
    val options = listOf(FeatureFlagState.Enabled, FeatureFlagState.Disabled, FeatureFlagState.Default)
    // featureFlag.state must equal one of the three options, because indexOf returns -1 otherwise
    // and the lookup throws. remember has no key, so the selection comes only from the first
    // featureFlag seen, and after that only taps change it.
    val selectedState = remember { mutableStateOf(FeatureFlag(featureFlag.key, options[options.indexOf(featureFlag.state)])) }
    
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(24.dp))
            .background(Color.Black),
    ) {
        options.forEach { option ->
            val optionString: String = option.label
            // The option that matches the local selection gets the theme colour, and the other two
            // are gray.
            val bgColor = if (option == selectedState.value.state) {
                colorResource(EasterEggColors.selectedOption)
            } else Color.Gray
            
            Text(
                text = optionString,
                modifier = Modifier
                        .clip(RoundedCornerShape(24.dp))
                        .clickable {
                            // Unknown labels fall back to the first option
                            val featureFlagState = options.find { it.label == optionString} ?: FeatureFlagState.Enabled
                            // Updating the local selection first moves the highlight at once, and
                            // the same object is then reported upward.
                            selectedState.value = FeatureFlag(featureFlag.key, featureFlagState)
                            onFlagChanged(selectedState.value)
                        }
                        .background(bgColor)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                color = Color.White,
            )
        }
    }
}

@Composable
private fun FeatureFlagKeyRow(
    modifier: Modifier = Modifier,
    text: String,
) {
    Row(
        modifier = modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(EasterEggStrings.featureFlagKeyLabel, text),
            modifier = Modifier
                .weight(1f),
            color = Color.White,
            style = MaterialTheme.typography.body1,
        )
    }
}

@Composable
private fun FeatureFlagDefaultValueRow(
    modifier: Modifier,
    text: String,
) {
    Row(
        modifier = modifier
            .padding(vertical = 8.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(EasterEggStrings.featureFlagDefaultValueLabel, text),
            modifier = Modifier
                .weight(1f),
            color = Color.White,
            style = MaterialTheme.typography.body1,
        )
    }
}
