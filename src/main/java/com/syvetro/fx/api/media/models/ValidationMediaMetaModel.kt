package com.syvetro.fx.api.media.models

/**
 * The media validation service's answer: the stream url, or an error code (0 when none) with its
 * message, plus the named params (DRM, DAI) and the bitrates of the stream.
 */
data class ValidationMediaMetaModel(
    val url: String? = null,
    val message: String? = null,
    val errorCode: Int? = null,
    val params: List<ValidationMediaMetaParamModel>? = null,
    val bitrates: List<BitrateModel>? = null,
)
