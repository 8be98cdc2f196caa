package com.syvetro.fx.metadata.models

/**
 * Why a media's analytics metadata could not be had (the failure side of AnalyticsMetadata.fetchMetadata).
 */
class MetadataError(val cause: Throwable? = null)
