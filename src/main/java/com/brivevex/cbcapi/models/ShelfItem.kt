package com.brivevex.cbcapi.models

import java.time.Instant

/** An event of the Olympics shelves and schedule: its id, title, artwork and start. */
data class ShelfItem(val id: String, val title: String, val imageUrl: String?, val startAt: Instant?)
