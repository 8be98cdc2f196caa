package bannerads

import adsize.AdSize
import app.ads.filter.AdsFilter
import app.feed.FeedItem

/**
 * The banner slot of a page whose hasAds flag is this value: [adSize] when the page carries ads and the viewer's
 * tier keeps ad rows ([AdsFilter]), else null.
 */
fun Boolean.toBannerAd(adSize: AdSize, adsFilter: AdsFilter): AdSize? =
    adSize.takeIf { this && adsFilter.filter(listOf(FeedItem.AdItem(0))).isNotEmpty() }
