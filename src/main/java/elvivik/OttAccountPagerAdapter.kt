/*
 * Supplies the three pages of an account ViewPager2, choosing their content by a login flag fixed
 * at construction. Logged-in users get the favorites, account and views screens, placed by
 * OttAccountTab positions. Guests get a LoginFragment on every page, told which tab it stands for
 * through a LoginGuestState argument. Item ids are offset by login state, so fragments kept for
 * one state are not reused for the other.
 */
package elvivik

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.auth2.ResourceLabel as LoginGuestState
import app.login.LoginFragment
import ui.text.MyAccountFragment
import myfavorites.OttMyFavoritesFragment as MyFavoritesFragment
import myviews.view.MyViewsFragment
import tv.tou.android.interactors.navigation.models.OttAccountTab

class OttAccountPagerAdapter(
    fragmentManager: FragmentManager,
    lifeCycle: Lifecycle,
    private val isUserLoggedIn: Boolean
) : FragmentStateAdapter(fragmentManager, lifeCycle) {

    override fun getItemCount() = 3

    // Guest tabs use ids 3..5 so they are not reused after logging in
    override fun getItemId(position: Int): Long {
        // For example, a guest's position 1 gets id 4, while a logged-in user's position 1 keeps
        // id 1.
        return if (isUserLoggedIn.not()) (position + 3).toLong() else position.toLong()
    }

    /**
     * This must accept exactly the ids that getItemId produces for the current state. Otherwise
     * FragmentStateAdapter would keep or restore fragments from the other login state.
     */
    override fun containsItem(itemId: Long): Boolean {
        return if (isUserLoggedIn) {
            itemId in 0..2
        } else {
            itemId in 3..5
        }
    }

    override fun createFragment(position: Int): Fragment {

        return if (isUserLoggedIn) {
            when (position) {
                OttAccountTab.TAB_MY_FAVORITES.position -> {
                    MyFavoritesFragment()
                }
                OttAccountTab.TAB_MY_ACCOUNT.position -> {
                    MyAccountFragment()
                }
                else -> {
                    MyViewsFragment()
                }
            }
        } else {
            createAccountFragment(position)
        }
    }

    private fun createAccountFragment(position: Int): LoginFragment {
        return LoginFragment().apply {
            arguments = bundleOf(
                Pair("LoginGuestState", getTabType(position))
            )
        }
    }

    private fun getTabType(position: Int): LoginGuestState {
        return when (position) {
            OttAccountTab.TAB_MY_VIEWS.position -> {
                LoginGuestState.Sidebar
            }
            OttAccountTab.TAB_MY_FAVORITES.position -> {
                LoginGuestState.Header
            }
            OttAccountTab.TAB_MY_ACCOUNT.position -> {
                LoginGuestState.Footer
            }
            else -> {
                // Only a position that matches none of the three tab positions reaches here.
                throw IllegalStateException("Unknown position: $position")
            }
        }
    }
}
