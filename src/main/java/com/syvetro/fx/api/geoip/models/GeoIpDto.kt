package com.syvetro.fx.api.geoip.models

/**
 * The geo-IP service's answer, as GeoIpApi decodes it; GeoIpClient hands it to its caller unread.
 */
class GeoIpDto
