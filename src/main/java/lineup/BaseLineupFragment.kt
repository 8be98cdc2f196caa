package lineup

import android.os.Bundle
import android.view.View
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.OnItemViewSelectedListener
import app.lineup.CardItem
import app.playback3.PlaybackValidation
import extensions.collectWithLifecycle
import tv.tou.android.category.viewmodels.OttCategoryViewModel

/**
 * A TV page's lineup as leanback rows, over its lineup view model: the card that takes the focus becomes the view
 * model's item details (null when the focus is on no card), and each error state that the view model reports goes to
 * [showError]. The page's host hands it back presses first ([onBackPressed]).
 */
abstract class BaseLineupFragment : RowsSupportFragment() {

    abstract fun getLineupViewModel(): OttCategoryViewModel

    abstract fun showError(errorState: PlaybackValidation)

    /** True when the lineup used the back press; false lets its host handle it. */
    open fun onBackPressed(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnItemViewSelectedListener(OnItemViewSelectedListener { _, item, _, _ ->
            getLineupViewModel().selectItemDetails(item as? CardItem)
        })
        getLineupViewModel().errorState.collectWithLifecycle(viewLifecycleOwner) { errorState ->
            errorState?.let(::showError)
        }
    }
}
