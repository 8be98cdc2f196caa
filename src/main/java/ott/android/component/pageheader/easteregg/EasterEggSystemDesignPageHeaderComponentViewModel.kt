/*
 * Builds a fixed set of page header title specs once per view model and hands them out through
 * getters. Each variant copies one base title, image or sponsor and changes one or two fields. The
 * base values therefore stay as they are, and each getter returns the same instance on every call.
 */
package ott.android.component.pageheader.easteregg

import androidx.lifecycle.ViewModel
import b00.ImageSize
import b00.ImageSpec
import b00.SponsorItem
import b00.SponsorSection
import bu.IconResources
import bu.IconSizes
import qs.IconRes
import qs.TitleSpec
import y10.UriNavigationUseCase

class EasterEggSystemDesignPageHeaderComponentViewModel(private val uriNavigationUseCase: UriNavigationUseCase) : ViewModel() {
    /**
     * The base image is already NORMAL size. The size variants below copy it and change only the
     * size.
     */
    private val image = ImageSpec(
        "https://images.media.example/v1/media-app/taxonomy/perso/0d144913-664a-7837-1927-ccf73e1938a9-16787.png?impolicy=ott&im=Resize=(_Size_)&quality=75",
        size = ImageSize.NORMAL
    )
    private val title = TitleSpec(
        text = "Page Title",
        image = image
    )
    private val sponsor = SponsorItem(
        "Acme Motors",
        "https://images.media.example/v1/media-app/ott-qa/perso/sponsor-acme-motors.png",
        "Acme Motors",
        "http://www.acme-motors.example"
    )

    private val sponsorSection = SponsorSection("Brought to you in part  by", listOf(sponsor), null, null)

    /**
     * This is the base title with its image removed. The icon and sponsor variants start from it,
     * so they carry no image.
     */
    private val titleOnly = title.copy(image = null)

    private val titleWithIcon = titleOnly.copy(icon = IconRes(IconResources.resourceId, IconSizes.sizeId))

    private val titleWithSponsor = titleOnly.copy(sponsorSection = sponsorSection)

    /**
     * Its content equals title, because image is already NORMAL. Stating the size keeps this
     * variant NORMAL even if the base size changes.
     */
    private val titleWithNormalImage = title.copy(image = image.copy(size = ImageSize.NORMAL))

    private val titleWithNormalImageAndSponsor = titleWithNormalImage.copy(sponsorSection = sponsorSection)

    private val titleWithSmallImage = title.copy(image = image.copy(size = ImageSize.SMALLER))

    private val titleWithSmallImageAndSponsor = titleWithSmallImage.copy(sponsorSection = sponsorSection)

    private val titleWithBigImage = title.copy(image = image.copy(size = ImageSize.BIGGER))

    private val titleWithBigImageAndSponsor = titleWithBigImage.copy(sponsorSection = sponsorSection)

    /**
     * Swaps the image URL for a string that is not a URL and sets alt text.
     */
    private val titleWithBadImage = title.copy(image = image.copy(url = "bad image url", altText = "{Logo Alt Text}"))

    private val titleWithBadSponsorImage = title.copy(sponsorSection = sponsorSection.copy(sponsors = listOf(sponsor.copy(imageUrl = "bad image url"))))

    /**
     * Keeps the sponsor but sets its link to null, so the sponsor has no link target.
     */
    private val titleWithSponsorImage = title.copy(sponsorSection = sponsorSection.copy(sponsors = listOf(sponsor.copy(link = null))))

    /**
     * The section title is null while the sponsor list stays filled.
     */
    private val titleWithEmptySponsor = title.copy(sponsorSection = sponsorSection.copy(title = null))

    /**
     * Combines changed text, no title image, no section title and a sponsor with an invalid image
     * URL.
     */
    private val titleWithAltText = title.copy(
        text = "Alternative text",
        image = null,
        sponsorSection = sponsorSection.copy(title = null, sponsors = listOf(sponsor.copy(imageUrl = "bad image url")))
    )

    /**
     * Each getter returns a prebuilt field, so no spec is built per call.
     */
    fun getTitleOnly(): TitleSpec = titleOnly
    fun getTitleWithIcon(): TitleSpec = titleWithIcon
    fun getTitleWithSponsor(): TitleSpec = titleWithSponsor
    fun getTitleWithBigImage(): TitleSpec = titleWithBigImage
    fun getTitleWithBigImageAndSponsor(): TitleSpec = titleWithBigImageAndSponsor
    fun getTitleWithBadImage(): TitleSpec = titleWithBadImage
    fun getTitleWithAltText(): TitleSpec = titleWithAltText
    fun getTitleWithEmptySponsor(): TitleSpec = titleWithEmptySponsor
    fun getTitleWithNormalImage(): TitleSpec = titleWithNormalImage
    fun getTitleWithNormalImageAndSponsor(): TitleSpec = titleWithNormalImageAndSponsor
    fun getTitleWithSmallImage(): TitleSpec = titleWithSmallImage
    fun getTitleWithSmallImageAndSponsor(): TitleSpec = titleWithSmallImageAndSponsor
    fun getTitleWithBadSponsorImage(): TitleSpec = titleWithBadSponsorImage
    fun getTitleWithSponsorImage(): TitleSpec = titleWithSponsorImage
}
