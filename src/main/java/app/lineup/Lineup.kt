/*
 * Models a feed lineup as a layout type plus its card items. Content is the only shown subtype,
 * since the base constructor is private. Content is filled by chained with-calls that each set one
 * field and return the same instance.
 */
package app.lineup

import app.feed.HubActionType
import app.feed.ImageSize
import app.feed.LayoutType
import app.feed.Tier

abstract class Lineup private constructor(
    open val layoutType: LayoutType,
    open val items: List<CardItem>,
) {

    data class Content(
        override val layoutType: LayoutType = LayoutType.SWIMLANE,
        override val items: List<CardItem>,
    ) : Lineup(layoutType, items) {
        /**
         * These fields are declared in the class body, so the data class's equals, hashCode, copy
         * and toString leave them out. Two Contents with the same layout and items compare equal
         * whatever their titles.
         */
        var background: BackgroundType? = null
            private set
        var cta: CtaAction? = null
            private set
        var cardType: Tier =  Tier.STANDARD
        var titleIconUrl: String? = null
            private set
        var title = ""
        var subtitle: String? = null
        var sponsor: Sponsor? = null
        var badge: ImageSize? = null
        var seeMore: SeeMoreData? = null
        var cards: List<Tier>? = listOf()

        fun withBackground(background: BackgroundType?): Content  {
            this.background = background
            return this
        }

        fun withSponsor(sponsor: Sponsor?): Content {
            this.sponsor = sponsor
            return this
        }

        fun withTitle(title: String): Content {
            this.title = title
            return this
        }

        fun withTitleIconUrl(titleIconUrl: String): Content {
            this.titleIconUrl = titleIconUrl
            return this
        }

        fun withCta(cta: CtaAction): Content {
            this.cta = cta
            return this
        }
    }

    data class SeeMoreData(
        val label: String?,
        val url: String?,
        val type: HubActionType?
    )
}
