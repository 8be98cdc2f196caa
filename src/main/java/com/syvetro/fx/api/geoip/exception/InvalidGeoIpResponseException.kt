package com.syvetro.fx.api.geoip.exception

/**
 * The geo-IP service answered without a body.
 */
class InvalidGeoIpResponseException(message: String) : Exception(message)
