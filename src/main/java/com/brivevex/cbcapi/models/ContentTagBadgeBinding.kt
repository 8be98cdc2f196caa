package com.brivevex.cbcapi.models

/** The content of an Olympics shelf: its events. */
data class ContentTagBadgeBinding(val items: List<ShelfItem>)
