package adunits

import tv.tou.android.interactors.ads.models.BannerAdsType

private const val AD_UNIT_ROOT = "/NETWORK_CODE/example"

/** The ad unit path of a page type. */
fun BannerAdsType.adUnitPath(): String = "$AD_UNIT_ROOT/$path"

/** The ad unit path of one subsection of a page type (a category or section key); null for a blank key. */
fun BannerAdsType.adUnitPath(subSection: String): String? =
    subSection.trim('/').takeIf { it.isNotBlank() }?.let { "${adUnitPath()}/$it" }
