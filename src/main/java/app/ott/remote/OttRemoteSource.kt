package app.ott.remote

import catchup.CatchUp
import common.Result
import remote.OttRemoteService
import service.CatchUpService

class OttRemoteSource(
    private val ottRemote: OttRemoteService,
) : CatchUpService {

    /**
     * Forwards the remote service result unchanged, failures included.
     */
    override suspend fun fetchFeaturedLineups(): Result<CatchUp> =
        ottRemote.fetchFeaturedLineups()
}
