/*
 * Carries out the lineup refresh by fetching the remote config and returning that call's Result
 * unchanged.
 */
package ott.config

import remote.OttRemoteService
import result.Result
import prinotro.LineupRefresher

class OttConfigRepository(
    private val ottRemote: OttRemoteService
) : LineupRefresher {
    override suspend fun refresh(): Result<Unit> = ottRemote.fetchRemoteConfig()
}
