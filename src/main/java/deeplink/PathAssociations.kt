/*
 * Supplies the concrete deep-link path table that BasePathAssociations caches.
 */
package deeplink

class PathAssociations : BasePathAssociations() {

    override fun buildPathMap(exclusions: Array<Pair<String, UriType>>) = mapOf<String, UriType>(
            "/open/*" to UriType.PROGRAM,
            "/open/*/*" to UriType.EPISODE,
            "/play/show/*/*" to UriType.EPISODE,
            "/kids" to UriType.CATEGORY,
            "/collections/*" to UriType.COLLECTION,
            "/live" to UriType.LIVE,
            "/play/live/*" to UriType.LIVE_EVENT,
            "/join-now" to UriType.MY_ACCOUNT,
            "/benefits-premium" to UriType.SUBSCRIPTION,
            *exclusions,
            "/*" to UriType.CATEGORY
    )
}
