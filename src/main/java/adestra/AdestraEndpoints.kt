package adestra

/** The Retrofit service of the mailing-list (Adestra) calls; no call of it is made yet. */
interface AdestraEndpoints
