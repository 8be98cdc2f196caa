/*
 * Answers term searches by passing the term straight to the remote service's program search, with
 * no mapping in between.
 */
package ott.search

import app.search.ContentItem
import result.Result
import api.OttRemoteService
import search.TermSearch

class OttSearchRepository(private val ottRemote: OttRemoteService) : TermSearch {
    override suspend fun search(term: String): Result<ContentItem> = ottRemote.getSearchPrograms(term)
}
