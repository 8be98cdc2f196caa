package app.galritra.config

/**
 * The Galritra (Lotame) audience tracking settings: the collector host, the client id (the
 * tracker falls back to its own when null), the app name that prefixes the segments, and whether
 * the SDK logs in debug mode.
 */
data class GalritraConfig(
    val host: String,
    val clientId: Int? = null,
    val appName: String? = null,
    val debugMode: Boolean? = null,
)
