/*
 * Shows a static forgot-password screen on TV. onCreate inflates the layout, wires the close
 * button to finish the activity and renders the instructions string as HTML. Each onResume then
 * announces the title and instructions through the accessibility manager.
 */
package com.brivevex.cbcapplication.tv.authentication

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.FragmentActivity
import ca.cbc.android.cbctv.R
import com.brivevex.cbcapplication.AccessibilityUtils
import databinding.TvForgotPasswordBinding

class TvForgotPasswordActivity : FragmentActivity() {

    private val accessibilityManager by lazy { AccessibilityUtils.getAccessibilityManager(this) }
    val viewCache = mutableMapOf<Int, View>()

    private fun announceScreen() {
        accessibilityManager?.run {
            if (isEnabled) {
                // Both strings go into one TYPE_ANNOUNCEMENT event, title first. Nothing is sent
                // when the manager is null or accessibility is off.
                val event = AccessibilityEvent.obtain()
                event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                event.text.apply {
                    add(getString(R.string.title_forgot_password))
                    add(getString(R.string.forgot_password_instructions_description))
                }
                sendAccessibilityEvent(event)
            }
        }
    }

    private fun closeOnClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        TvForgotPasswordBinding.inflate(layoutInflater).apply {
            setContentView(root)
            closeButton.setOnClickListener { view -> closeOnClick(view) }

            // The FROM_HTML_MODE_LEGACY overload exists only from API 24 (N), so older devices use
            // the one-argument form, which is deprecated on newer levels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                instructionsText.text = Html.fromHtml(
                        getString(R.string.forgot_password_instructions),
                        Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                @Suppress("DEPRECATION")
                instructionsText.text = Html.fromHtml(getString(R.string.forgot_password_instructions))
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Announcing here rather than in onCreate repeats the announcement every time the screen
        // returns to the foreground.
        announceScreen()
    }

}
