/*
 * Parcelize makes the two content languages passable between Android components.
 */
package com.syvetro.fx.player.media.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ContentLanguage : Parcelable {
    FRENCH,
    ENGLISH,
}
