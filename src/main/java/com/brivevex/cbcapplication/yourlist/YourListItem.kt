package com.brivevex.cbcapplication.yourlist

import util.ActivityHelper

/**
 * An item in the user's list (the program's favourites), by its id; an entry of the list the app kept on the device
 * before holds its media's id, whose guid is its last part.
 */
data class YourListItem(val id: String) {
    fun mediaId(): String = id

    fun guid(): String = ActivityHelper.toGuid(id)
}
