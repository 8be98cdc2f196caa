/*
 * Shows a simple dialog as a full activity whose title, message and button labels arrive as intent
 * extras from the companion's show functions. A second, negative button appears only when its text
 * is supplied. Any button press or back sets a result code and finishes after a short delay, so
 * callers started with a request code read 1 for positive and 2 for negative.
 */
package com.brivevex.cbcapplication.tv.alertdialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.brivevex.cbcapplication.AccessibilityUtils
import databinding.DialogBinding

class DialogActivity : FragmentActivity() {
    private lateinit var binding: DialogBinding

    private fun onPositiveClick(view: View) {
        finishWithResult(RESULT_POSITIVE)
    }

    private fun onNegativeClick(view: View) {
        finishWithResult(RESULT_NEGATIVE)
    }

    /**
     * The result is set first, then finish() is handed to AccessibilityUtils.runDelayed with
     * FINISH_DELAY on the root view, so the result is already in place when the activity closes.
     */
    private fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        val view = binding.root
        AccessibilityUtils.runDelayed(view, FINISH_DELAY) { finish() }
    }

    private fun initViews() {
        binding.title.text = intent.extras?.getString(ARG_TITLE)
        binding.message.text = intent.extras?.getString(ARG_MESSAGE)

        binding.positiveButton.text = intent.extras?.getString(ARG_POSITIVE_TEXT)
        binding.positiveButton.setOnClickListener { onPositiveClick(it) }

        // Without this extra the negative button keeps its layout visibility and has no listener.
        if (intent.hasExtra(ARG_NEGATIVE_TEXT)) {
            binding.negativeButton.text = intent.extras?.getString(ARG_NEGATIVE_TEXT)
            binding.negativeButton.visibility = View.VISIBLE
            binding.negativeButton.setOnClickListener { onNegativeClick(it) }
        }
    }

    /**
     * Back counts as a negative answer even when no negative button is shown.
     */
    override fun onBackPressed() {
        finishWithResult(RESULT_NEGATIVE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initViews()
    }

    companion object {

        private const val ARG_TITLE = "arg_title"

        private const val ARG_MESSAGE = "arg_message"

        private const val ARG_POSITIVE_TEXT = "arg_positive_text"

        private const val ARG_NEGATIVE_TEXT = "arg_negative_text"

        private const val FINISH_DELAY = 75L

        /**
         * The values 1 and 2 differ from Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so
         * callers must compare against these values.
         */
        private const val RESULT_POSITIVE = 1

        private const val RESULT_NEGATIVE = 2

        fun showFromActivity(
            activity: Activity,
            requestCode: Int,
            title: String,
            message: String,
            positiveText: String = "OK",
            negative: String? = null
        ) {
            val intent = Intent(activity, DialogActivity::class.java)
                .putExtra(ARG_TITLE, title)
                .putExtra(ARG_MESSAGE, message)
                .putExtra(ARG_POSITIVE_TEXT, positiveText)

            // Only a non-null label adds the extra that turns on the negative button.
            negative?.let {
                intent.putExtra(ARG_NEGATIVE_TEXT, negative)
            }

            activity.startActivityForResult(intent, requestCode)
        }

        fun showFromFragment(
            fragment: Fragment,
            requestCode: Int,
            title: String,
            message: String,
            positiveText: String = "OK",
            negative: String? = null
        ) {
            val intent = Intent(fragment.requireContext(), DialogActivity::class.java)
                .putExtra(ARG_TITLE, title)
                .putExtra(ARG_MESSAGE, message)
                .putExtra(ARG_POSITIVE_TEXT, positiveText)

            negative?.let {
                intent.putExtra(ARG_NEGATIVE_TEXT, negative)
            }

            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * Started without a request code, so no result reaches the caller, and no negative button
         * can be set.
         */
        fun showFromContext(context: Context, title: String, message: String, positiveText: String = "OK") {
            val intent = Intent(context, DialogActivity::class.java)
                .putExtra(ARG_TITLE, title)
                .putExtra(ARG_MESSAGE, message)
                .putExtra(ARG_POSITIVE_TEXT, positiveText)

            context.startActivity(intent)
        }
    }
}
