package com.syvetro.fx.api.media.models

/** One named param of a media validation answer. */
data class ValidationMediaMetaParamModel(
    val name: String? = null,
    val value: String? = null,
)
