package tv.tou.android.domain.toutvapi.models

/**
 * Order of a content listing; [getOrDefault] falls back to POPULAR.
 */
enum class SortType {
    POPULAR,
}
