package com.brivevex.cbcapplication.tv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import ca.cbc.android.cbctv.R
import com.lannovo.ui.component.ComponentContainer
import search.model.SearchResultItem
import tv.tou.android.home.views.activities.BaseActivityTv
import tv.tou.android.shared.search.views.SearchFragmentTv as SearchFragment

/**
 * Hosts a single SearchFragment. Key-up events go to the fragment before the activity.
 */
class TvSearchActivity : BaseActivityTv() {
    private lateinit var searchFragment: SearchFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tv_layout_search)

        searchFragment = supportFragmentManager.findFragmentById(R.id.tv_search_fragment) as? SearchFragment
            ?: SearchFragment.newInstance(
            resources.getInteger(R.integer.tv_search_num_columns),
            resources
                .getDimensionPixelOffset(R.dimen.tv_search_results_side_padding)
        )
        // A result opens its page on the program's route (MainActivityTv), as the other version's TV screens open a card: the
        // program's navigation events, which the results' own cards send, are collected by its main activities only.
        searchFragment.setOnItemViewClickedListener { _, item, _, _ ->
            if (item is SearchResultItem) startActivity(ComponentContainer.getInstance().getRouter().getLinkIntent(this, item.navigationTarget))
        }

        // The commit happens only when the container is empty, so a fragment restored after
        // recreation is not replaced.
        if (supportFragmentManager.findFragmentById(R.id.tv_search_fragment) == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.tv_search_fragment, searchFragment)
                .commit()
        }
    }

    /** No fields of its own: its search page takes the program's search from this screen's component (di.PageInjector). */
    override fun inject() {}

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // A true result means the fragment consumed the key and default handling is skipped.
        return if (searchFragment.handleKeyUp(keyCode)) {
            true
        } else super.onKeyUp(keyCode, event)
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, TvSearchActivity::class.java)
        }
    }
}
