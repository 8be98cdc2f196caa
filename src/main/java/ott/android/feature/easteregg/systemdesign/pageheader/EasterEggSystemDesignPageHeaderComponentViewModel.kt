/*
 * Supplies a fixed catalogue of page-header states for a design showcase screen, plus one
 * navigation action. Every header is a copy of one base header (title plus logo) that drops the
 * logo, changes logo size, adds an icon, adds sponsor attribution, or swaps in an unusable image
 * url. All states are built once when the view model is created, and each getter returns that same
 * instance without any further work. openUrl is the only method that reaches outside, handing a
 * url to the injected navigation actions.
 */
package ott.android.feature.easteregg.systemdesign.pageheader

import androidx.lifecycle.ViewModel
import app.feed.Image
import app.feed.ImageSize
import app.feed.Sponsor
import app.feed.Sponsors
import app.navigation.NavigationActions
import app.pageheader.IconUiState
import app.pageheader.PageHeaderUiState
import resources.ids.IconIds
import resources2.StringIds

class EasterEggSystemDesignPageHeaderComponentViewModel(private val uriNavigationUseCase: NavigationActions) : ViewModel() {

    /**
     * Source of every logo variant below; they copy it and change only imageSize or url, so this
     * url (with its size placeholder) is shared by all of them.
     */
    private val logoImage = Image(
        url = "https://images.media.example/v1/app/taxonomy/perso/0d144913-664a-7837-1927-ccf73e1938a9-16787.png?impolicy=ott&im=Resize=(_Size_)&quality=75",
        imageSize = ImageSize.NORMAL
    )

    /**
     * Base for all headers here: a change to title or logo reaches every variant that does not
     * override that field.
     */
    private val baseHeader = PageHeaderUiState(
        title = "Page Title",
        logo = logoImage
    )

    private val sponsor = Sponsor(
        title = "Sample Motors",
        url = "https://images.media.example/v1/app/ott-qa/perso/sponsor-sample.png",
        altText = "Sample Motors",
        destinationUrl = "http://www.sample-motors.example"
    )

    /**
     * One instance referenced by several headers, so its mutable sponsor list is shared among
     * them; variants that need different sponsors copy it with a fresh list.
     */
    private val attribution =
        Sponsors(label = "Brought to you in part  by", sponsors = mutableListOf(sponsor), secondaryLabel = null, secondarySponsors = null)

    /**
     * Title only: logo removed, no icon or sponsors.
     */
    private val plainHeader = baseHeader.copy(logo = null)

    /**
     * Swaps the logo for an icon resource.
     */
    private val paddedHeader = baseHeader.copy(
        logo = null,
        icon = IconUiState(resource = IconIds.headerIcon)
    )

    private val attributionHeader = baseHeader.copy(
        logo = null,
        sponsors = attribution
    )

    /**
     * Same size as logoImage already has, so this logo matches the base one.
     */
    private val logoHeader = baseHeader.copy(
        logo = logoImage.copy(imageSize = ImageSize.NORMAL)
    )

    private val logoHeaderWithAttribution = baseHeader.copy(
        logo = logoImage.copy(imageSize = ImageSize.NORMAL),
        sponsors = attribution
    )

    private val smallerLogoHeader = baseHeader.copy(
        logo = logoImage.copy(imageSize = ImageSize.SMALLER)
    )

    private val smallerLogoHeaderWithAttribution = baseHeader.copy(
        logo = logoImage.copy(imageSize = ImageSize.SMALLER),
        sponsors = attribution
    )

    private val biggerLogoHeader = baseHeader.copy(
        logo = logoImage.copy(imageSize = ImageSize.BIGGER)
    )

    private val biggerLogoHeaderWithAttribution = baseHeader.copy(
        logo = logoImage.copy(imageSize = ImageSize.BIGGER),
        sponsors = attribution
    )

    /**
     * Keeps the title but gives the logo a non-URL string plus alt text.
     */
    private val badImageHeader =
        baseHeader.copy(
            logo = logoImage.copy(url = "bad image url", altText = "{Logo Alt Text}")
        )

    /**
     * Base logo kept; only the sponsor's image url is replaced.
     */
    private val sponsorBadImageHeader =
        baseHeader.copy(
            sponsors = attribution.copy(
                sponsors = mutableListOf(sponsor.copy(url = "bad image url"))
            )
        )

    /**
     * Sponsor with no destinationUrl.
     */
    private val sponsorHeader =
        baseHeader.copy(
            sponsors = attribution.copy(sponsors = mutableListOf(sponsor.copy(destinationUrl = null)))
        )

    /**
     * Keeps the sponsor list but removes the attribution label.
     */
    private val emptyAttributionHeader =
        baseHeader.copy(
            sponsors = attribution.copy(label = null)
        )

    /**
     * Combines cases: new title, no logo, no label and a sponsor with an unusable image url.
     */
    private val alternativeTextHeader =
        baseHeader.copy(
            title = "Alternative text",
            logo = null,
            sponsors = attribution.copy(
                label = null,
                sponsors = mutableListOf(sponsor.copy(url = "bad image url"))
            )
        )

    fun getPaddedHeader(): PageHeaderUiState = paddedHeader

    fun getAttributionHeader(): PageHeaderUiState = attributionHeader

    /**
     * Passes the url through unchanged, with no checks, to navigateToSubscription whatever the url
     * points at.
     */
    fun openUrl(url: String) {
        uriNavigationUseCase.navigateToSubscription(url)
    }

    fun getBiggerLogoHeader(): PageHeaderUiState = biggerLogoHeader

    fun getBiggerLogoHeaderWithAttribution(): PageHeaderUiState = biggerLogoHeaderWithAttribution

    fun getBadImageHeader(): PageHeaderUiState = badImageHeader

    fun getAlternativeTextHeader(): PageHeaderUiState = alternativeTextHeader

    fun getEmptyAttributionHeader(): PageHeaderUiState = emptyAttributionHeader

    fun getLogoHeader(): PageHeaderUiState = logoHeader

    fun getLogoHeaderWithAttribution(): PageHeaderUiState = logoHeaderWithAttribution

    fun getSmallerLogoHeader(): PageHeaderUiState = smallerLogoHeader

    fun getSmallerLogoHeaderWithAttribution(): PageHeaderUiState = smallerLogoHeaderWithAttribution

    fun getSponsorBadImageHeader(): PageHeaderUiState = sponsorBadImageHeader

    fun getSponsorHeader(): PageHeaderUiState = sponsorHeader

    fun getPlainHeader(): PageHeaderUiState = plainHeader
}
