package app.httputil

import okhttp3.HttpUrl

/**
 * The query parameters of the URL, by name (a parameter without a value maps to "").
 */
fun HttpUrl.urlToMap(): Map<String, String> =
    queryParameterNames.associateWith { queryParameter(it).orEmpty() }
