package rowstate

import state.ShowTabbedContentRowState

/** A season row's state on the TV show page, kept by row key while the rows are rebuilt. */
class SeasonRowViewModel : ShowTabbedContentRowState()

/** A card row's state on the TV show page (the card selected in it is kept by the row's presenter). */
class FeedRowViewModel
