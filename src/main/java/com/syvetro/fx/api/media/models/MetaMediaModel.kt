package com.syvetro.fx.api.media.models

/** One named meta of the media meta service (e.g. name "srcemission" with its text). */
data class MetaMediaModel(
    val dartName: String? = null,
    val name: String? = null,
    val text: String? = null,
)
