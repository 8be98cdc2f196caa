/*
 * Pairs each path with the same UriType; duplicate paths collapse into one pair.
 */
package deeplink

fun List<String>.toExclusionArray(uriType: UriType) =
        associateWith { uriType }
                .map { (path, uriType) -> Pair(path, uriType) }.toTypedArray()
