package com.brivevex.cbcapplication.yourlist

/** An item in the user's list (the program's favourites), by its id. */
data class YourListItem(val id: String)
