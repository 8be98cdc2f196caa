package ott.android.feature.easteregg.endpointswitch

import androidx.appcompat.widget.AppCompatSpinner

/**
 * Bundles one call's api name, endpoint, target spinner and a deferred lookup of its stored
 * response id.
 */
internal data class MockData(
    val apiName: String,
    val endpoint: String,
    val spinner: AppCompatSpinner,
    val mockResponseId: () -> String
)
