package be

/**
 * The sponsor block of a live page: a header, a sponsor label and the sponsors' images.
 */
interface LiveSponsorData {
    val header: String?
    val sponsorLabel: String?
    val sponsors: List<SponsorItem>?

    interface SponsorItem {
        val imageUrl: String?
    }
}
