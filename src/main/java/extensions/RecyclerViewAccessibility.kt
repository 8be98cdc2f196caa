package extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list that a screen reader reads as one collection of rows (the search results): the list itself is important for accessibility. */
fun RecyclerView.setupAccessibility() {
    importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
}
