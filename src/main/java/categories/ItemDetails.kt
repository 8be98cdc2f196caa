package categories

import androidx.core.view.isVisible
import app.lineup.CardItem
import databinding.FragmentCategoryTvBinding
import tv.tou.android.category.viewmodels.OttCategoryViewModel

/** The first label of the TV category page's details panel: the title of the category the page shows. */
val OttCategoryViewModel.masterQuestion: String?
    get() = category.value?.title

/** The second label of the details panel: the title of the category's lineup, the collection the cards belong to. */
val OttCategoryViewModel.collectionQuestion: String?
    get() = lineup.value?.title

/**
 * Shows the focused lineup card [details] (its title and description) under the category's two labels; a label
 * the category doesn't have is hidden.
 */
fun FragmentCategoryTvBinding.ItemDetails.bindItemDetails(
    details: CardItem,
    masterQuestion: String?,
    collectionQuestion: String?,
) {
    this.masterQuestion.text = masterQuestion
    this.masterQuestion.isVisible = !masterQuestion.isNullOrEmpty()
    this.collectionQuestion.text = collectionQuestion
    this.collectionQuestion.isVisible = !collectionQuestion.isNullOrEmpty()
    title.text = details.title
    description.text = details.description
}
