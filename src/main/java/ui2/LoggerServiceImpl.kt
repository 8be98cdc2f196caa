/*
 * Shows error, message and success notices as snackbars. Every public display call funnels into
 * showSnackbar. That method first dismisses any snackbar still held and takes a snackbar for the
 * requested container. It then sets the duration, the dismiss callback, the action and the
 * accessibility text before showing it. Each call returns this object as the Disposable, and
 * dispose only drops the held reference.
 */
package ui2

import androidx.annotation.StringRes
import app.databinding3.StringResources
import app.resources.ResourceProvider
import lifecycle.Disposable
import ott.links.ShowLinkProvider
import snackbar2.Snackbar2
import snackbar2.SnackbarContainer
import theme.ColorIds
import ui.toast.OttDisplay
import ui2.SnackbarType.Info
import ui2.SnackbarType.Warning
import viewutils.uniqueId

class LoggerServiceImpl(
  private val resourceService: ResourceProvider,
  private val snackbarMessageProvider: ShowLinkProvider
) : OttDisplay {

  private var currentSnackbar: Snackbar2? = null

  private fun showInContainer(containerType: SnackbarContainer) {

    // Dismissing first keeps an earlier notice from staying up under the new one.
    currentSnackbar?.dismiss()
    // MAIN_SCREEN uses tertiaryLink, FULL_SCREEN_MAIN_ACTIVITY_CONTAINER uses primaryLink, and
    // FULL_SCREEN uses secondaryLink.
    currentSnackbar = when (containerType) {
      SnackbarContainer.MAIN_SCREEN -> snackbarMessageProvider.tertiaryLink
      SnackbarContainer.FULL_SCREEN_MAIN_ACTIVITY_CONTAINER -> snackbarMessageProvider.primaryLink
      SnackbarContainer.FULL_SCREEN -> snackbarMessageProvider.secondaryLink
    }
  }

  private fun showSnackbar(
    message: String,
    containerType: SnackbarContainer,
    snackBarType: SnackbarType?,
    actionTitleResId: Int?,
    onClickedAction: (() -> Unit)?,
    onDismissed: (() -> Unit)?,
    duration: Int,
    contentDescriptionLead: String
  ) {

    showInContainer(containerType)
    currentSnackbar?.setDuration(duration)
    // onDismissed goes to setTextAction under a fresh uniqueId; only displaySuccessWithAction
    // supplies one.
    onDismissed?.let { currentSnackbar?.setTextAction(uniqueId(), it) }
    // An action button is added only when both a click handler and a title resource are given;
    // either one alone is ignored.
    onClickedAction?.let { action -> actionTitleResId?.let {
      currentSnackbar?.setAction(it, action, ColorIds.ACTION_COLOR)
    } }
    // The lead text comes from resources and comes before the message, joined by a space: lead L
    // and message M give "L M".
    currentSnackbar?.setContentDescription("$contentDescriptionLead $message")
    // Plain messages have no SnackbarType, so they pass a null drawable id.
    currentSnackbar?.show(message, containerType, drawableResId = snackBarType?.drawableResId)
  }

  /**
   * Only clears the reference, so the visible snackbar stays up and the next display call has
   * nothing to dismiss.
   */
  override fun dispose() {

    currentSnackbar = null
  }

  override fun displayError(
    message: String,
    @StringRes action: Int?,
    containerType: SnackbarContainer,
    onClickedAction: (() -> Unit)?,
    duration: Int
  ): Disposable {

    // Errors use the Info type and the error description lead, with no dismiss callback.
    showSnackbar(
      message,
      containerType,
      Info,
      action,
      onClickedAction,
      null,
      duration,
      resourceService.getString(StringResources.ERROR_CONTENT_DESCRIPTION)
    )
    return this
  }

  override fun displayErrorRes(
    @StringRes message: Int,
    @StringRes action: Int?,
    containerType: SnackbarContainer,
    onClickedAction: (() -> Unit)?,
    duration: Int
  ): Disposable {

    // Same as displayError, except that the message is first resolved from a string resource.
    showSnackbar(
      resourceService.getString(message),
      containerType,
      Info,
      action,
      onClickedAction,
      null,
      duration,
      resourceService.getString(StringResources.ERROR_CONTENT_DESCRIPTION)
    )
    return this
  }

  override fun displayMessage(
    message: String,
    containerType: SnackbarContainer,
    duration: Int
  ): Disposable {
    // Plain messages carry no icon type, action or dismiss callback, and use the message
    // description lead.
    showSnackbar(
      message,
      containerType,
      null,
      null,
      null,
      null,
      duration,
      resourceService.getString(StringResources.MESSAGE_CONTENT_DESCRIPTION)
    )
    return this
  }

  override fun displaySuccess(
    message: String,
    containerType: SnackbarContainer,
    duration: Int
  ): Disposable {

    // Success notices use the Warning type and the message description lead.
    showSnackbar(
      message,
      containerType,
      Warning,
      null,
      null,
      null,
      duration,
      resourceService.getString(StringResources.MESSAGE_CONTENT_DESCRIPTION)
    )
    return this
  }

  override fun displaySuccessRes(
    @StringRes message: Int,
    containerType: SnackbarContainer,
    duration: Int
  ): Disposable {

    // Resolves the string and delegates, so it behaves exactly like displaySuccess.
    return displaySuccess(resourceService.getString(message), containerType, duration)
  }

  override fun displaySuccessWithAction(
    message: String,
    @StringRes action: Int,
    containerType: SnackbarContainer,
    onClickedAction: (() -> Unit)?,
    onDismissed: (() -> Unit)?,
    duration: Int
  ): Disposable {

    // This is the only caller that passes onDismissed. The action title is required here, but it
    // still needs onClickedAction to appear.
    showSnackbar(
      message,
      containerType,
      Warning,
      action,
      onClickedAction,
      onDismissed,
      duration,
      resourceService.getString(StringResources.MESSAGE_CONTENT_DESCRIPTION)
    )
    return this
  }
}
