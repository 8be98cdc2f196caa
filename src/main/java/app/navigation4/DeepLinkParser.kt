/*
 * Reads deep-link URIs: turns path segments into a collection and id pair or an action code, picks
 * query values by key, and detects autoplay from query flags or a leading "play" segment.
 */
package app.navigation4

import android.net.Uri
import app.util2.nullIfEmpty

object DeepLinkParser {
  private fun String.schemeOf(): String? = Uri.parse(this).scheme

  /**
   * One segment gives ("category", it). Two or more use the first two, with "collections" renamed,
   * e.g. /collections/42 gives ("collection", "42"). No segments gives null.
   */
  fun parseCollectionPath(uri: Uri): Pair<String, String>? {
    return if (uri.pathSegments.size == 1) {
      "category" to uri.pathSegments[0]
    } else if (uri.pathSegments.size >= 2) {
      val collection = uri.pathSegments[0]
        .replace(oldValue = "collections", newValue = "collection")
      collection to uri.pathSegments[1]
    } else {
      null
    }
  }

  fun Uri.filterQueryValues(keySelector: (String) -> Boolean): List<String> = encodedQuery
    ?.split("&")
    ?.mapNotNull {
      // The split on "=" happens before decoding, and a part with no "=" makes first and last the
      // same text.
      val query = it.split("=").map { part -> Uri.decode(part) }
      if (keySelector(query.first())) {
        query.last().nullIfEmpty()
      } else {
        null
      }
    } ?: listOf()

  fun getActionType(uri: Uri): Int {
    return when (uri.pathSegments[0]) {
      "open" -> 1
      "play" -> 2
      else -> 0
    }
  }

  fun isAutoPlay(uri: Uri): Boolean = uri.getQueryParameter("lectureauto") == "1" ||
    uri.getQueryParameter("autoplay") == "1" ||
    uri.pathSegments.getOrNull(0) == "play"

  fun isAutoPlayUrl(url: String): Boolean = isAutoPlay(Uri.parse(url))

  fun hasScheme(url: String?): Boolean = url?.schemeOf() != null
}
