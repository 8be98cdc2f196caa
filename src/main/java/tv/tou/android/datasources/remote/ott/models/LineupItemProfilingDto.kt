package tv.tou.android.datasources.remote.ott.models

/**
 * The profiling calls (my views, my lineup, my favourites) list their items with the fields of a
 * catalog lineup item.
 */
typealias LineupItemProfilingDto = LineupItemDto
