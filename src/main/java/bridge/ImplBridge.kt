/*
 * Exposes a CompositeFeatureFlagService through its FeatureFlagService type, returning the same
 * instance.
 */
package bridge

import app.featureflag.CompositeFeatureFlagService
import app.featureflag.FeatureFlagService

class ImplBridge {

    fun toBridge(impl: CompositeFeatureFlagService): FeatureFlagService {
        return impl
    }
}
