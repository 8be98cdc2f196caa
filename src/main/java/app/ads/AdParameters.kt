package app.ads

/** What a banner ad request of a page carries: the viewer's PPID, the page's correlator and the ad unit path. */
data class AdParameters(
    val ppid: String,
    val correlator: String,
    val contentUrl: String,
)
