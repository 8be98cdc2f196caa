/*
 * Declares a suspending search that returns one Result-wrapped ContentItem per term.
 */
package search

import result.Result
import app.search.ContentItem

interface TermSearch {

    suspend fun search(term: String): Result<ContentItem>
}
