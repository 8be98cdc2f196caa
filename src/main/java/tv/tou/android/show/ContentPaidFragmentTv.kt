/*
 * Shows the title argument followed by a paid-content message, rendered as HTML with clickable
 * links. A single button takes focus when the view is created and runs handlePaidContentClick when
 * clicked.
 */
package tv.tou.android.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment as BaseContentFragment
import androidx.navigation.fragment.navArgs
import app.R
import databinding.ContentPaidFragmentBinding
import navigation.handlePaidContentClick
import text.addHtmlTextAndMakeLinksClickable

/**
 * Fragment showing the paid content message.
 */
class ContentPaidFragmentTv : BaseContentFragment() {

    /**
     * Assigned in onCreateView, so it may only be read from onViewCreated onward.
     */
    private lateinit var binding: ContentPaidFragmentBinding

    private val args: ContentPaidFragmentTvArgs by navArgs()

    private fun bindText() {
        // The title and message are joined with a space before the whole string is parsed as HTML.
        binding.text.addHtmlTextAndMakeLinksClickable("${args.title} ${getString(R.string.content_paid_message)}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = ContentPaidFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindText()

        // Gives the D-pad a starting point on the only action in the screen.
        binding.button.requestFocus()

        binding.button.setOnClickListener {
            handlePaidContentClick()
        }
    }
}
