package carousel

import app.feed.CardItem

/** What a carousel page's button does (CarouselPageViewModel.handleCta): open a card, open a url, sign in, or toggle the favourite. */
sealed class CarouselCta {
    data class Card(val item: CardItem) : CarouselCta()
    data class Select(val item: CardItem) : CarouselCta()
    data class Url(val url: String) : CarouselCta()
    data class Extra(val url: String) : CarouselCta()
    data class Login(val url: String) : CarouselCta()
    data class Favorite(val isFavorite: Boolean) : CarouselCta()
}
