/*
 * Builds a preview screen with three horizontal card lineups, each filled with hard-coded sample
 * media items in one image ratio: 16:9, 1:1 or 2:3. When the view is created, onViewCreated calls
 * setupLineups, which builds each card list and wraps it in a Lineup.Content with a title. The
 * first lineup also gets a call-to-action and the third a sponsor, and each content object is
 * handed to the matching view in the inflated binding. Card sizes come from three lazy properties
 * that scale the device's screen width per ratio and derive the height from that ratio; they need
 * an attached fragment, so they are first read during view creation. Only the first lineup gets a
 * navigator, which answers card and see-more clicks with toasts.
 */
package app.shows.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import easteregg.binding.EasterEggLineupBinding
import app.device.CurrentDeviceConfig
import app.device.currentDevice
import app.device.defaultAppBrand
import app.device.screenOrientation
import app.feed.Badge
import app.feed.BadgeType
import app.feed.ImageRatio
import app.feed.Tier
import app.lineup.CardDimension
import app.lineup.CardIdentity
import app.lineup.CtaAction
import app.lineup.Lineup
import app.media.items.MediaItem
import app.lineup.Navigation
import app.lineup.Sponsor
import app.lineup.CardItem
import app.lineup.LineupFactory
import ott.android.component.shared.views.lineup.LineupNavigator
import ott.android.feature.easteregg.systemdesign.SystemDesignFragmentBase
import resources.ids.TimeStringIds

/**
 * Fragment that shows lineups for ratio 16:9 w/ CTA, 1:1 and 2:3 ratios
 */
class LineupPreviewFragment : SystemDesignFragmentBase() {

    /**
     * Set in onCreateView and read in setupLineups. Reading it before onCreateView throws
     * UninitializedPropertyAccessException, so any new use must come after the view is inflated.
     */
    private lateinit var binding: EasterEggLineupBinding

    /**
     * Computed on first read and then cached for the life of this fragment instance. Every 2:3
     * card shares this one CardDimension, so all posters in the third lineup get the same size.
     */
    private val size2x3 by lazy {
        computeSize("2:3")
    }

    /**
     * Same lazy pattern as size2x3, shared by all six cards of the second lineup.
     */
    private val size1x1 by lazy {
        computeSize("1:1")
    }

    /**
     * Same lazy pattern, shared by all ten cards of the first lineup. Its first read happens
     * inside build16x9Cards, which runs from onViewCreated.
     */
    private val size16x9 by lazy {
        computeSize("16:9")
    }

    /**
     * Turns a ratio string into a card size in pixels for the current device. It reads the
     * activity and calls requireContext, so it throws if the fragment is not attached; the lazy
     * sizes keep it from running before their first read during view setup. The device, its
     * current orientation and the default brand go into a CurrentDeviceConfig so that
     * LineupFactory can pick a scale for the screen width, and the height then follows from the
     * ratio.
     */
    private fun computeSize(imageRatio: String): CardDimension {
        // The cast throws when activity is null, that is before attach or after detach.
        val device = currentDevice(activity as Activity)
        // Orientation is read at the moment of the call. Because the result is cached by lazy, a
        // later orientation change within the same fragment instance does not resize the cards.
        val deviceConfig = CurrentDeviceConfig(
            device = device,
            screenOrientation = screenOrientation(requireContext()),
            appBrand = defaultAppBrand()
        )

        // The same string is parsed again for the height below, so width and height are both
        // derived from one ratio.
        val ratio = ImageRatio.fromRatio(imageRatio)
        // Scale applied to the screen width to size the cards
        val scale = LineupFactory.computeScale(deviceConfig, ratio, requireContext().resources)
        // toInt truncates the product toward zero. For example, a screen 1080 pixels wide with a
        // scale of 0.4 gives a width of 432.
        val width = (device.screenMetrics.width * scale).toInt()
        // Height is the width divided by the ratio's floatValue, truncated again. If floatValue is
        // width over height, about 1.778 for 16:9, a width of 432 gives a height of 243, while a
        // 1:1 ratio keeps the height equal to the width.
        val height = (width / ImageRatio.fromRatio(imageRatio).floatValue).toInt()

        return CardDimension(width, height)
    }

    /**
     * Returns ten 16:9 sample cards for the first lineup. Each slot of a ten-element nullable
     * array is filled inside apply. filterNotNull then drops any slot left unset and turns the
     * Array<CardItem?> into a List<CardItem>, so with every slot set the list keeps all ten cards
     * in index order. Adding a card means raising the array size too, otherwise the new index
     * assignment throws ArrayIndexOutOfBoundsException.
     */
    private fun build16x9Cards(): List<CardItem> {
        return arrayOfNulls<CardItem>(10).apply {
            // All cards share the same badge, tier, empty Navigation and progress-bar flag. They
            // differ only in title, the third positional argument, image and infoTitle.
            this[0] = MediaItem(
                null,
                null,
                40,
                100L,
                "War Of The Worlds",
                image = CardIdentity(
                    url = "https://images.studio.example/v1/show/war_of_the_worlds_logo_title_v04.jpg?impolicy=ott&im=Resize=(_Size_)&quality=85",
                    aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
                    size = size16x9
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 02",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )

            // This card passes no url to CardIdentity, so it uses that parameter's default, and
            // the preview includes a card without an explicit image address.
            this[1] = MediaItem(
                null,
                null,
                90,
                100L,
                "The Bad Guys",
                image = CardIdentity(
                    aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
                    size = size16x9
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 04",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )

            this[2] = MediaItem(
                null,
                null,
                10,
                100L,
                "Disappearance At Cli",
                image = CardIdentity(
                    url = "https://images.studio.example/v1/episode/films_disappearance_at_cli[…]poster_v01.jpg?impolicy=ott&im=Resize=(_Size_)&quality=85",
                    aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
                    size = size16x9
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 09",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )

            this[3] = MediaItem(
                null,
                null,
                28,
                100L,
                "Les Mecs",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/lesmecs.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
                    size = size16x9
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 01",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )

            this[4] = MediaItem(
                null,
                null,
                91,
                100L,
                "Plan B1",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/planb1.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
                    size = size16x9
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 12",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )

            this[5] = MediaItem(
                null,
                null,
                67,
                100L,
                "Latraque",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/latraque.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
                    size = size16x9
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 19",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )

            // Like index 1, this card omits the url. The 2:3 list sets one for the same title.
            this[6] = MediaItem(
                null,
                null,
                10,
                100L,
                "Parasite",
                image = CardIdentity(
                    aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
                    size = size16x9
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 05",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )

            this[7] = MediaItem(
                null,
                null,
                87,
                100L,
                "District 31H",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/district31h.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
                    size = size16x9
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 4449",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )

            this[8] = MediaItem(
                null,
                null,
                55,
                100L,
                "Apres",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/apres.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
                    size = size16x9
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 03",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )

            this[9] = MediaItem(
                null,
                null,
                45,
                100L,
                "Tout Le Monde Enparle 4",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/toutlemondeenparle4.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.SIXTEEN_BY_NINE,
                    size = size16x9
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 08",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
        }.filterNotNull()
    }

    /**
     * Returns six 1:1 cards for the second lineup. They reuse the first six titles, image
     * addresses and infoTitles of the 16:9 list, but with ImageRatio.SQUARE and size1x1. The array
     * has exactly six slots, so the same size-and-filter rule as in build16x9Cards applies.
     */
    private fun build1x1Cards(): List<CardItem> {
        return arrayOfNulls<CardItem>(6).apply {
            // The square cards load the same image addresses as the 16:9 ones; only aspectRatio
            // and size differ.
            this[0] = MediaItem(
                null,
                null,
                40,
                100L,
                "War Of The Worlds",
                image = CardIdentity(
                    url = "https://images.studio.example/v1/show/war_of_the_worlds_logo_title_v04.jpg?impolicy=ott&im=Resize=(_Size_)&quality=85",
                    aspectRatio = ImageRatio.SQUARE,
                    size = size1x1
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 02",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
            // As in the 16:9 list, this entry has no url.
            this[1] = MediaItem(
                null,
                null,
                90,
                100L,
                "The Bad Guys",
                image = CardIdentity(
                    aspectRatio = ImageRatio.SQUARE,
                    size = size1x1
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 04",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
            this[2] = MediaItem(
                null,
                null,
                10,
                100L,
                "Disappearance At Cli",
                image = CardIdentity(
                    url = "https://images.studio.example/v1/episode/films_disappearance_at_cli[…]poster_v01.jpg?impolicy=ott&im=Resize=(_Size_)&quality=85",
                    aspectRatio = ImageRatio.SQUARE,
                    size = size1x1
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 09",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
            this[3] = MediaItem(
                null,
                null,
                28,
                100L,
                "Les Mecs",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/lesmecs.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.SQUARE,
                    size = size1x1
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 01",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
            this[4] = MediaItem(
                null,
                null,
                91,
                100L,
                "Plan B1",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/planb1.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.SQUARE,
                    size = size1x1
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 12",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
            this[5] = MediaItem(
                null,
                null,
                67,
                100L,
                "Latraque",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/latraque.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.SQUARE,
                    size = size1x1
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 19",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
        }.filterNotNull()
    }

    /**
     * Returns ten 2:3 poster cards for the third lineup, with the same titles and order as
     * build16x9Cards but ImageRatio.POSTER and size2x3. Unlike the 16:9 list, only index 1 omits a
     * url, and the last card's infoTitle differs. The ten-slot array and filterNotNull follow the
     * same rule as in the other builders.
     */
    private fun build2x3Cards(): List<CardItem> {
        return arrayOfNulls<CardItem>(10).apply {
            this[0] = MediaItem(
                null,
                null,
                40,
                100L,
                "War Of The Worlds",
                image = CardIdentity(
                    url = "https://images.studio.example/v1/show/war_of_the_worlds_logo_title_v04.jpg?impolicy=ott&im=Resize=(_Size_)&quality=85",
                    aspectRatio = ImageRatio.POSTER,
                    size = size2x3
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 02",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
            // The only poster card without a url.
            this[1] = MediaItem(
                null,
                null,
                90,
                100L,
                "The Bad Guys",
                image = CardIdentity(
                    aspectRatio = ImageRatio.POSTER,
                    size = size2x3
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 04",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
            this[2] = MediaItem(
                null,
                null,
                10,
                100L,
                "Disappearance At Cli",
                image = CardIdentity(
                    url = "https://images.studio.example/v1/episode/films_disappearance_at_cli[…]poster_v01.jpg?impolicy=ott&im=Resize=(_Size_)&quality=85",
                    aspectRatio = ImageRatio.POSTER,
                    size = size2x3
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 09",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
            this[3] = MediaItem(
                null,
                null,
                28,
                100L,
                "Les Mecs",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/lesmecs.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.POSTER,
                    size = size2x3
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 01",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
            this[4] = MediaItem(
                null,
                null,
                91,
                100L,
                "Plan B1",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/planb1.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.POSTER,
                    size = size2x3
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 12",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
            this[5] = MediaItem(
                null,
                null,
                67,
                100L,
                "Latraque",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/latraque.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.POSTER,
                    size = size2x3
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 19",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
            // Unlike its 16:9 counterpart, this Parasite card sets a url.
            this[6] = MediaItem(
                null,
                null,
                10,
                100L,
                "Parasite",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/parasite.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.POSTER,
                    size = size2x3
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 05",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
            this[7] = MediaItem(
                null,
                null,
                87,
                100L,
                "District 31H",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/district31h.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.POSTER,
                    size = size2x3
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 4449",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
            this[8] = MediaItem(
                null,
                null,
                55,
                100L,
                "Apres",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/apres.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.POSTER,
                    size = size2x3
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 03",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
            this[9] = MediaItem(
                null,
                null,
                45,
                100L,
                "Tout Le Monde Enparle 4",
                image = CardIdentity(
                    url = "https://images.catalog.example/v1/emissions/16x9/toutlemondeenparle4.jpg?impolicy=ott&im=Resize=(_Size_)&quality=75",
                    aspectRatio = ImageRatio.POSTER,
                    size = size2x3
                ),
                badge = Badge(BadgeType.DEFAULT, "Trending"),
                infoTitle = "Season 09",
                navigation = Navigation(),
                isProgressBarEnabled = true,
                itemTier = Tier.PREMIUM
            )
        }.filterNotNull()
    }

    /**
     * Fills the three lineup views from the binding, so it must run after onCreateView has set
     * binding. Each block builds a Lineup.Content from a card list, sets a title and any extras on
     * that same object, then calls applyContent last so that the content passed on already carries
     * them. Calling the build functions here is also what first reads the lazy sizes, which
     * requires the attached context.
     */
    private fun setupLineups() {
        binding.lineupFirst.apply {
            // Only the first lineup gets a navigator. The second and third get none here, so this
            // fragment sets no click handling for their cards.
            setLineupNavigator(object : LineupNavigator {
                // Navigation is not handled in this preview
                override fun onNavigationClick(navigationUrl: String) = Unit

                // Shows the clicked card's title in a long toast.
                override fun onCardClick(item: CardItem) {
                    Toast.makeText(context, "Card with title <${item.title}> has been clicked", Toast.LENGTH_LONG)
                        .show()
                }

                // The message does not use the item, so every see-more click produces the same
                // toast.
                override fun onSeeMoreClick(item: CardItem) {
                    Toast.makeText(context, "Seemore card has been clicked", Toast.LENGTH_LONG)
                        .show()
                }

                // The navigator's CTA callback does nothing. The CTA added to this lineup below
                // handles its own click through its clickListener.
                override fun onCtaClick(ctaUrl: String) = Unit
            })
            // The list is built once per call. Each call also creates new MediaItem objects, but
            // they all reuse the cached size16x9.
            val firstLineup = Lineup.Content(
                items = build16x9Cards()
            )
            firstLineup.withTitle("16:9 Cards")
            // The CTA label is resolved from the premium_cta string resource, and its
            // clickListener shows a toast instead of navigating.
            firstLineup.withCta(
                CtaAction(
                    getString(TimeStringIds.premium_cta),
                    clickListener = {
                        Toast.makeText(context, "Try premium CTA has been clicked...", Toast.LENGTH_LONG)
                            .show()
                    }
                )
            )
            // Hands the configured content to the view. Title and CTA must be set before this call
            // for them to be part of what is applied.
            applyContent(firstLineup)
        }

        // The second lineup has only a title: no navigator, CTA or sponsor.
        binding.lineupSecond.apply {
            val secondLineup = Lineup.Content(
                items = build1x1Cards()
            )
            secondLineup.withTitle("1:1 Cards")
            // Applied after the title is set, following the same order as the first lineup.
            applyContent(secondLineup)
        }

        // The third lineup gets a sponsor in place of a CTA, and it also has no navigator.
        binding.lineupThird.apply {
            val thirdLineup = Lineup.Content(
                items = build2x3Cards()
            )
            thirdLineup.withTitle("2:3 Cards")
            // The sponsor is built from a title line and a logo image url, and it is set on the
            // content before applyContent like the other extras.
            thirdLineup.withSponsor(
                Sponsor(
                    title = "Brought to you in part by",
                    url = "https://images.catalog.example/v1/emissions/perso/logo_douteraisonnable.png?impolicy=ott&im=Resize=(_Size_)&quality=85"
                )
            )
            applyContent(thirdLineup)
        }
    }

    /**
     * Inflates the layout through the generated view binding and returns its root as the
     * fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's layoutInflater rather than the inflater argument.
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = EasterEggLineupBinding.inflate(layoutInflater, container, false)
        // The root returned here is the view later passed to onViewCreated.
        return binding.root
    }

    /**
     * Runs after onCreateView has returned the binding's root, so binding is set by the time
     * setupLineups reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lineups are filled once per created view. A recreated view gets a new binding in
        // onCreateView and is filled again here, while the cached card sizes of this fragment
        // instance are reused.
        setupLineups()
    }
}
