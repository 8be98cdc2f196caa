package home

import result.Result

/** The home feed and the viewer's lineup, read from the OTT backend. */
interface HomeRepository {
    suspend fun getHome(): Result<HomeSection>

    suspend fun getMyLineup(): Result<MediaPlaybackLineup>
}
