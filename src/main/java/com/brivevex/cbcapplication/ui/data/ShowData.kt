package com.brivevex.cbcapplication.ui.data

import com.brivevex.cbcapi.asset.AssetId

/** An episode of a show page: its asset (the path "<show>/<media id>", which also plays it), title and text. */
class AssetItem(private val path: String, val title: String, val description: String?) {
    fun id(): AssetId = AssetId(path)
    fun url(): String = path
}

/** The show page's play button: the show's selected episode. */
class ShowCallToAction(private val path: String, val label: String) {
    fun id(): AssetId = AssetId(path)
    fun url(): String = path
}

/** A sponsor of the show: its name and web page. */
class Sponsor(val name: String, private val url: String) {
    fun url(): String = url
}

/** The link under a show's synopsis. */
class SynopsisLink(private val text: String, private val url: String) {
    fun text(): String = text
    fun url(): String = url
}

/** A season of a show: its id (the program's "s<number>") and title. */
class Season(val id: String, val title: String)

/** What a show page shows whatever its season: title, play button, synopsis link, sponsors and seasons. */
class ShowDetails(
    private val title: String,
    private val callToAction: ShowCallToAction?,
    private val link: SynopsisLink?,
    private val sponsors: List<Sponsor>,
    private val sponsorsTitle: String?,
    private val seasons: List<Season>,
) {
    fun title(): String = title
    fun callToAction(): ShowCallToAction? = callToAction
    fun link(): SynopsisLink? = link
    fun sponsors(): List<Sponsor> = sponsors
    fun sponsorsTitle(): String? = sponsorsTitle
    fun seasons(): List<Season> = seasons
}

/** The season shown: its title, the show's picture and description, and its episodes. */
class ShowSummary(private val title: String, private val imageUrl: String?, private val description: String, private val assets: List<AssetItem>) {
    fun title(): String = title
    fun imageUrl(): String? = imageUrl
    fun description(): String = description
    fun assets(): List<AssetItem> = assets
}
