package app.error.message

/**
 * Joins [prefix], stripped of ':' and '/', and [url], stripped of up to two leading '/', with "://".
 */
private fun buildUrl(prefix: String, url: String): String {
  return "${prefix.replace(":", "").replace("/", "")}://${url.removePrefix("/").removePrefix("/")}"
}

/**
 * Absolute http or https strings come back unchanged; any other string, including an empty one,
 * goes through buildUrl.
 */
internal fun String.withScheme(urlScheme: String): String {
  return (takeIf { it.isAbsoluteUrl() } ?: buildUrl(urlScheme, this))
}

internal fun String?.isHttpUrl(): Boolean {
  return (this != null && length > 6 && startsWith("http://", true))
}

internal fun String?.isHttpsUrl(): Boolean {
  return (this != null && length > 7 && startsWith("https://", true))
}

internal fun String?.isAbsoluteUrl(): Boolean {
  return (this != null && length > 0 && (isHttpUrl() || isHttpsUrl()))
}
