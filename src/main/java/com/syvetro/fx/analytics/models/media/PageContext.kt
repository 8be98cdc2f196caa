package com.syvetro.fx.analytics.models.media

/**
 * The page the media was played from, as written into the analytics metadata (null fields are
 * written as empty strings).
 */
data class PageContext(
    val pageNomPage: String? = null,
    val pageModule: String? = null,
    val pageModulePosition: String? = null,
    val pageSection: String? = null,
    val pageGroupeSection: String? = null,
    val pageIdMedia: String? = null,
    val playerId: String? = null,
    val additionalMetadata: Map<String, String>? = null,
)
