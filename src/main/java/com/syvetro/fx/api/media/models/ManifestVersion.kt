package com.syvetro.fx.api.media.models

/**
 * The manifest version named by a media validation's manifestversion param. Version 2 streams take
 * their Widevine token in the x-dt-auth-token header.
 */
@JvmInline
value class ManifestVersion(val code: String) {
    companion object {
        val V1 = ManifestVersion("1")
        val V2 = ManifestVersion("2")
    }
}
