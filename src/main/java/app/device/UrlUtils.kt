/*
 * Rewrites and compares web URLs by their path.
 */
package app.device

import android.net.Uri

/**
 * Captures scheme plus host with its slash, the first path segment and an optional second one.
 */
private val urlPattern = Regex("^(https?://[^/]+/)([^/]+)(?:/([^/]+))?")

fun replaceFirstSegment(url: String?, firstSegment: String): String? {
    if (url == null) {
        return null
    }
    val match = urlPattern.find(url)
    if (match == null || match.groups.size != 4) {
        return url
    }
    val protocolAndDomain = match.groups[1]?.value ?: ""
    val collection = match.groups[2]?.value ?: ""
    val maybeSlug = match.groups[3]?.value

    return if (maybeSlug == null) {
        protocolAndDomain + firstSegment + "/" + collection
    } else {
        url
    }
}

fun isSamePath(firstUrl: String, secondUrl: String): Boolean {
    return normalizePath(firstUrl) == normalizePath(secondUrl)
}

/**
 * Keeps only the path, lowercased and minus one trailing slash, so differences in host, query and
 * case are ignored.
 */
fun normalizePath(url: String): String {
    val uri = Uri.parse(url)
    return Uri.Builder().path(uri.path).toString().lowercase().removeSuffix("/")
}
