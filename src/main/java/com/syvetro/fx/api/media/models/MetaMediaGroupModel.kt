package com.syvetro.fx.api.media.models

/**
 * The media meta service's answer for one media: the stream technologies it is available in and
 * its named metas (program, season, episode, length, captions ...).
 */
data class MetaMediaGroupModel(
    val availableTechs: List<MetaMediaTechModel>? = null,
    val metas: List<MetaMediaModel>? = null,
)

/** One stream technology of the media meta service (e.g. name "hls"), with its manifest versions. */
data class MetaMediaTechModel(
    val name: String? = null,
    val manifestVersions: List<String>? = null,
)
