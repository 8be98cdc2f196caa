package floodlight

/**
 * Floodlight Tracking Endpoint.
 */
interface TrackingConfig {
  /**
   * Endpoint used for the Floodlight tracking call.
   */
  fun getEndpoint(): String

  fun getTimeoutMillis(): Long
}
