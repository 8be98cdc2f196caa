package catchup

import result.Result

/** The catch-up page's lineups, read from the OTT backend. */
interface CatchUpService {
    suspend fun fetchFeaturedLineups(): Result<CatchUp>
}
