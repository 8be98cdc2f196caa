/*
 * Replaces the media route controller dialog with a cancelable alert. Its title is the cast
 * service's current session id, and its single positive button ends that session.
 */
package app.cast

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import app.accessibility3.getLocalizedSpannableFromFragment
import app.accessibility3.toLocaleSpannable
import cast.CastServiceHolder
import caststrings.CastDialogStrings

class CastDialogFragment : MediaRouteControllerDialogFragment() {

    companion object {
        val tag: String? = CastDialogFragment::class.simpleName
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The service is read once here, so the button's click handler ends the session on this
        // same instance instead of looking it up again.
        val castService = CastServiceHolder.getCastService()
        val sessionId = castService.sessionId
        return AlertDialog.Builder(requireContext())
            .setCancelable(true)
            .setTitle(
                sessionId?.toLocaleSpannable()
            )
            .setMessage(getLocalizedSpannableFromFragment(CastDialogStrings.MESSAGE))
            .setPositiveButton(
                getLocalizedSpannableFromFragment(CastDialogStrings.POSITIVE_BUTTON)
            ) { _, _ ->
                castService.endCurrentSession()
            }
            .create()
    }
}
