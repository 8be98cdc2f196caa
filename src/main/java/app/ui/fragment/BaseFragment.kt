/*
 * Provides a fragment base that builds its root through createView and finds the content
 * container. Over that container it lays a state view that mirrors the view model's errorState as
 * error, loading, content or hidden. onAttach takes its dependencies from application-level Hilt
 * entry points, and onViewCreated then runs initializeViews. That records the container size,
 * collects errorState for the view lifecycle and hands the sign-in sheet to the view model.
 * onDestroyView removes the state view and the insets listener and drops the view references.
 * Subclasses supply getViewModel and createView, and must set dialogSignInCommand before the view
 * is created.
 */
package app.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import auth.UserAccountServiceProvider
import app.account.di.UserAccountEntryPoint
import app.databinding3.ViewIds
import app.error.message.getErrorMessageResId
import app.playback3.PlaybackValidation
import app.signin2.SignInSheet
import theme.ColorIds
import app.tracking.PageTracking
import app.ui.ConstraintLayoutUtils
import app.ui.base.ToolbarProvider
import extensions.collectWithLifecycle
import androidx.core.view.updateLayoutParams
import app.ui.state.StateView
import keyboard.KeyboardUtils
import com.syvetro.fx.core.models.DefaultLogServiceTag
import dagger.hilt.android.EntryPointAccessors
import ott.android.component.shared.toolbar.viewmodels.ToolbarViewModel
import ott.android.component.shared.viewmodels.OttBaseViewModel

/**
 * Base fragment with shared setup including a toolbar.
 */
abstract class BaseFragment<V : OttBaseViewModel> : Fragment(), ViewCreator, VisibilityListener {
  /**
   * Container size, read in initializeViews either at once or after the next layout. It stays 0
   * until then and sizes the state view only when the container is not a ConstraintLayout.
   */
  private var viewHeight = 0
  private var viewWidth = 0

  private val layoutRes = ColorIds.fragmentBase

  private val logTag = DefaultLogServiceTag.create("Fragment", this.javaClass.simpleName)

  /**
   * Created on first use and kept for the fragment's lifetime, across view recreations. It is
   * removed in onDestroyView and added again by ensureStateViewAttached.
   */
  protected open val stateView: StateView by lazy {
    StateView(requireContext())
      .attachFragment(this)
      .apply {
        id = ViewIds.stateView
        visibility = View.GONE
      }
  }

  protected lateinit var toolbarViewModel: ToolbarViewModel

  lateinit var pageTracking: PageTracking

  protected open var rootView: ViewGroup? = null

  protected lateinit var userAccountServiceProvider: UserAccountServiceProvider

  lateinit var dialogSignInCommand: SignInSheet

  protected open var contentContainer: ViewGroup? = null

  /**
   * Remembers the view that got the insets listener in setupFullScreen, so onDestroyView can clear
   * that listener.
   */
  private var insetsTarget: View? = null

  protected abstract fun getViewModel(): V

  /**
   * A ConstraintLayout container stretches the state view through constraints. Other containers
   * get the recorded height and width, which are 0 if no layout has been seen yet.
   */
  private fun positionStateView() {
    if (contentContainer is ConstraintLayout) {
      ConstraintLayoutUtils.constrainToParent(stateView)
    } else {
      stateView.setSize(viewHeight, viewWidth)
    }
  }

  /**
   * Adds the state view only when the container holds no view with its id. Adding a view that
   * already has a parent would throw.
   */
  protected open fun ensureStateViewAttached() {
    val stateView = contentContainer?.findViewById<StateView>(ViewIds.stateView)
    if (stateView == null) {
      // Using childCount as the index appends it last, so it draws above the existing content. A
      // null container adds nothing.
      contentContainer?.addView(this.stateView, (contentContainer?.childCount ?: 0))
      positionStateView()
    }
  }

  /**
   * The view is attached before the state is applied. Every non-null state, Skipped included, ends
   * with the state view VISIBLE.
   */
  open fun showState(errorState: PlaybackValidation) {
    ensureStateViewAttached()
    applyErrorState(errorState)
    stateView.visibility = View.VISIBLE
  }

  open fun initializeViews() {
    contentContainer = rootView?.findViewById<ViewGroup>(ViewIds.contentContainer)
    contentContainer?.let { container ->
      if (container.isLaidOut && !container.isLayoutRequested) {
        viewHeight = container.height
        viewWidth = container.width
      } else {
        container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
          override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
          ) {
            v.removeOnLayoutChangeListener(this)
            viewHeight = v.height
            viewWidth = v.width
          }
        })
      }
    }
    // Tied to the view lifecycle owner, so collection follows this view instance. A null state
    // hides the state view.
    getViewModel().errorState.collectWithLifecycle(viewLifecycleOwner) { errorState ->
      if (errorState != null) {
        showState(errorState)
      } else {
        stateView.visibility = View.GONE
      }
    }
    showSignInDialog()
  }

  /**
   * Maps each validation result to a state view mode. Error takes its message resource from the
   * exception, and any other subtype falls back to content.
   */
  protected open fun applyErrorState(errorState: PlaybackValidation) {
    when (errorState) {
      is PlaybackValidation.PlaybackValidationError -> {
        stateView.showError(errorState.exception.getErrorMessageResId())
      }

      is PlaybackValidation.PlaybackValidationOk -> {
        stateView.showContent()
      }

      is PlaybackValidation.PlaybackValidationPending -> {
        stateView.showLoading()
      }

      is PlaybackValidation.PlaybackValidationSkipped -> {
        stateView.hideState()
      }

      else -> {
        // Unknown state, default to content
        stateView.showContent()
      }
    }
  }

  /**
   * color is a color resource id. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the
   * status bar. With no activity, the safe calls skip everything, including requireContext.
   */
  protected open fun setStatusBarColor(color: Int) {
    val window = activity?.window
    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window?.setStatusBarColor(ContextCompat.getColor(requireContext(), color))
  }

  /**
   * Lays the content out behind the status bar, then moves topViewToMove down by the top system
   * window inset on every insets pass. For example, a 24px inset gives it topMargin 24. The insets
   * are then consumed.
   */
  protected open fun setupFullScreen(topViewToMove: View) {
    activity?.let { fragmentActivity ->
      fragmentActivity.window?.let { window ->
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor =
          ContextCompat.getColor(requireContext(), ColorIds.statusBarFullScreen)
        ViewCompat.setOnApplyWindowInsetsListener(
          (window.decorView.findViewById<View>(android.R.id.content) as ViewGroup).also { insetsTarget = it }
        ) { _, insets ->
          topViewToMove.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = insets.systemWindowInsetTop }
          insets.consumeSystemWindowInsets()
        }
      }
    }
  }

  /**
   * Both dependencies come from application-level entry points, so they are ready before any view
   * is created.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    toolbarViewModel = EntryPointAccessors.fromApplication(
      context.applicationContext,
      ToolbarProvider::class.java
    ).toolbarViewModel
    userAccountServiceProvider = EntryPointAccessors.fromApplication(context.applicationContext, UserAccountEntryPoint::class.java).userAccountServiceProvider()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The cast requires createView to return a non-null ViewGroup; anything else throws here. This
    // is also what keeps rootView!! in showSignInDialog from failing.
    rootView = createView(inflater, container) as ViewGroup
    return rootView
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaching lets the same state view be added to the container of the next view.
    contentContainer?.removeView(stateView)
    insetsTarget?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }
    insetsTarget = null
    contentContainer = null
    rootView = null
  }

  override fun onStop() {
    // Hides the keyboard while the view still exists, before the superclass stops.
    view?.let { KeyboardUtils.hideKeyboard(it) }
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initializeViews()
  }

  private fun showSignInDialog() {
    dialogSignInCommand.init(
      parentFragmentManager,
      inflater = layoutInflater,
      group = rootView!!
    )
    // The view model receives the initialized sheet through its player property.
    getViewModel().player = dialogSignInCommand
  }

  /**
   * Both hooks are no-ops for subclasses to override.
   */
  override fun onShown() {
    // Default empty implementation
  }

  override fun onHidden() {
    // Default empty implementation
  }
}
