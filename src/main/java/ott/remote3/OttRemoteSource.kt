/*
 * Serves the home repository straight from the remote service, returning its results for the
 * lineup and home calls unchanged.
 */
package ott.remote3

import result.Result
import home.HomeRepository
import home.HomeSection
import home.MediaPlaybackLineup
import api.OttRemoteService

class OttRemoteSource(private val ottRemote: OttRemoteService) : HomeRepository {

    override suspend fun getMyLineup(): Result<MediaPlaybackLineup> {
        return ottRemote.getMyLineup()
    }

    override suspend fun getHome(): Result<HomeSection> {
        return ottRemote.getHome()
    }
}
