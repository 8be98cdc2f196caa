package floodlight

import com.syvetro.fx.floodlight.models.FloodLightError
import com.syvetro.fx.floodlight.models.FloodLightSuccess
import result.ApiResult

/**
 * A way to track the Floodlight calls.
 */
interface FloodLightTracker {
  /**
   * Returns a success or an error inside the result.
   */
  suspend fun track(): ApiResult<FloodLightSuccess, FloodLightError>
}
