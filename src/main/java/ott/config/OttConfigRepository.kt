package ott.config

import api.OttRemoteService
import result.Result
import prinotro.LineupRefresher

class OttConfigRepository(
    private val ottRemote: OttRemoteService
) : LineupRefresher {
    /**
     * The remote result is passed through unchanged.
     */
    override suspend fun fetchConfig(): Result<Unit> = ottRemote.fetchRemoteConfig()
}
