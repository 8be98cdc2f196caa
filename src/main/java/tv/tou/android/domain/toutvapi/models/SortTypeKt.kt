/*
 * Gives a nullable SortType a fallback: null.getOrDefault() returns SortType.POPULAR, while a
 * non-null value is returned unchanged.
 */
@file:JvmName("SortTypeKt")

package tv.tou.android.domain.toutvapi.models

fun SortType?.getOrDefault(default: SortType = SortType.POPULAR) = this ?: default
