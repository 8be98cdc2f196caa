/*
 * Loads content by fetching the browse menu from the OTT remote service.
 */
package ott.remote2

import app.loader.ContentLoader
import api.OttRemoteService

class OttRemoteSource(private val ottRemote: OttRemoteService) : ContentLoader {
    override suspend fun loadContent() = ottRemote.getBrowseMenu()
}
