package ott.remote3

import result.Result
import ott.lineup.model.HomeSection
import ott.lineup.model.MediaPlaybackLineup
import ott.lineup.source.LineupSource
import ott.remote.service.OttRemoteService

/**
 * Both calls go straight to the remote service; its results and failures come back unchanged.
 */
class OttRemoteSource(private val ottRemote: OttRemoteService) : LineupSource {

    override suspend fun fetchMediaPlaybackLineup(): Result<MediaPlaybackLineup> {
        return ottRemote.fetchMediaPlaybackLineup()
    }

    override suspend fun fetchHomeSection(): Result<HomeSection> {
        return ottRemote.fetchHomeSection()
    }
}
