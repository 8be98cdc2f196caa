/*
 * Read contract for flags: combined boolean, remote-only and local-only booleans, and a long
 * value; also writable.
 */
package app.featureflag

import ott.android.component.featureflag.FeatureFlagKey

interface FeatureFlagService : FeatureFlagWriter {
    fun isEnabled(featureFlagKey: FeatureFlagKey): Boolean
    fun getRemoteFlag(key: FeatureFlagKey): Boolean?
    fun getLongFlag(key: FeatureFlagKey): Long
    fun getLocalFlag(key: FeatureFlagKey): Boolean?
}
