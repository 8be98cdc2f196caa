/*
 * Serves featured catch-up lineups by delegating straight to the remote service's catch-up call.
 */
package app.ott.remote

import api.OttRemoteService
import catchup.CatchUp
import catchup.CatchUpService
import result.Result

class OttRemoteSource(
    private val ottRemote: OttRemoteService,
) : CatchUpService {

    override suspend fun fetchFeaturedLineups(): Result<CatchUp> =
        ottRemote.getCatchup()
}
