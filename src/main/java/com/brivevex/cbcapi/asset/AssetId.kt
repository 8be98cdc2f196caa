package com.brivevex.cbcapi.asset

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The id of one of the other version's assets (an episode, a movie), as its screens pass it. */
@Parcelize
data class AssetId(val id: String) : Parcelable
