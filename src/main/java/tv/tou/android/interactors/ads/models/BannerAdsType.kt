package tv.tou.android.interactors.ads.models

/** The pages that show banner ads, each with the segment of its ad unit path. */
enum class BannerAdsType(val path: String) {
    HOME("home"),
    CATCH_UP("catchup"),
    CATEGORY("category"),
    GUIDE("guide"),
    LIVE("live"),
    SECTION("section"),
}
