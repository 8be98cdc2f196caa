/*
 * Hosts a GridFragment built for either a page item or a live item, chosen from Intent extras that
 * the companion's start methods set. The column count defaults to 3. On recreation it reuses the
 * fragment already in the container instead of adding another. When accessibility is enabled, it
 * passes only the first key down to the grid and swallows later presses until a key up or an
 * 8-second timer clears the block.
 */
package com.brivevex.cbcapplication.tv.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.FragmentActivity
import page.PageItem
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.AccessibilityUtils
import live.LiveItem2
import grid.GridFragment

class SubCategoryActivity : FragmentActivity() {

  /**
   * The value may be null, and onKeyDown treats null the same as accessibility being disabled.
   */
  private val accessibilityManager: AccessibilityManager? by lazy {
    AccessibilityUtils.accessibilityManager(this)
  }
  /**
   * The first accepted key down sets this while accessibility is on; onKeyUp or the delayed
   * clearKeyBlock resets it.
   */
  private var keyPressBlocked = false

  private lateinit var gridFragment: GridFragment

  private fun createGridFragment(): GridFragment {
    // The live item wins: if both extras were present, the page extra would be ignored. The page
    // extra holds only the value from getId(), not the item itself.
    val liveItem: LiveItem2? = intent.getParcelableExtra(EXTRA_LIVE_ITEM)
    return if (liveItem == null) {
      val pageItem = AccessibilityUtils.parcelableExtra(this, null, EXTRA_PAGE_ITEM)
      GridFragment.forPageItem(pageItem, getColumnCount(), true)
    } else {
      GridFragment.forLiveItem(liveItem, getColumnCount(), true)
    }
  }

  /**
   * The default of 3 applies only when the extra is missing; createIntent always sets it.
   */
  private fun getColumnCount() = intent.getIntExtra(EXTRA_COLUMN_COUNT, 3)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_tv_root)

    // After a configuration change the fragment manager restores the existing fragment, so adding
    // a new one here would put two grids in the same container.
    val fragment = supportFragmentManager.findFragmentById(R.id.browse_fragment_container)
    if (fragment is GridFragment) {
      gridFragment = fragment
    } else {
      gridFragment = createGridFragment()
      supportFragmentManager.beginTransaction()
          .add(R.id.browse_fragment_container, gridFragment)
          .commit()
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // A null manager or disabled accessibility falls through to normal key handling, with no
    // blocking.
    return if (accessibilityManager?.isEnabled != true) {
      super.onKeyDown(keyCode, event)
    } else {
      // With accessibility on, further key presses are swallowed until key up or 8 seconds pass
      if (keyPressBlocked) {
        true
      } else {
        keyPressBlocked = true

        // This is a fallback release in case no key up reaches this activity; Handler() binds to
        // the calling thread's Looper.
        Handler().postDelayed({ clearKeyBlock() }, 8000)

        // The grid handles the key first; if it returns false, the default activity handling runs.
        return gridFragment.handleKeyDown(keyCode) || super.onKeyDown(keyCode, event)
      }
    }
  }

  override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
    // Any key up clears the block, even one for a different key than the press that set it.
    keyPressBlocked = false
    return super.onKeyUp(keyCode, event)
  }

  private fun clearKeyBlock() {
    keyPressBlocked = false
  }

  companion object {
    private fun createIntent(
      context: Context,
      pageItem: PageItem?,
      liveItem: LiveItem2?,
      columnCount: Int
    ): Intent {
      val intent = Intent(context, SubCategoryActivity::class.java)
      if (pageItem != null) {
        // Only the id goes into the Intent, so createGridFragment has to rebuild the page item
        // from it.
        intent.putExtra(EXTRA_PAGE_ITEM, pageItem.getId())
      }
      if (liveItem != null) {
        intent.putExtra(EXTRA_LIVE_ITEM, liveItem)
      }
      intent.putExtra(EXTRA_COLUMN_COUNT, columnCount)
      return intent
    }

    fun startWithPage(context: Context, pageItem: PageItem, columnCount: Int) {
      val intent = createIntent(context, pageItem, null, columnCount)

      context.startActivity(intent)
    }

    fun startWithLive(context: Context, liveItem: LiveItem2, columnCount: Int) {
      val intent = createIntent(context, null, liveItem, columnCount)
      context.startActivity(intent)
    }
  }
}

private const val EXTRA_PAGE_ITEM = "page_item"
private const val EXTRA_LIVE_ITEM = "live_item"
private const val EXTRA_COLUMN_COUNT = "column_count"
