package com.brivevex.cbcapi.models

/** A sport of the Olympics schedule, by which its events are filtered: a lineup of the live events page. */
data class OlympicSport(val id: String, val name: String)
