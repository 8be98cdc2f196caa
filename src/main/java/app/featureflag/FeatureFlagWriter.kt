/*
 * Declares one write operation: setting a boolean flag, with null permitted.
 */
package app.featureflag

import ott.android.component.featureflag.FeatureFlagKey

interface FeatureFlagWriter {
    fun setFlag(featureFlagKey: FeatureFlagKey, value: Boolean?)
}
