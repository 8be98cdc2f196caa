package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** The paid content page's button: back to the page the item was chosen on. */
fun Fragment.handlePaidContentClick() {
    findNavController().popBackStack()
}
