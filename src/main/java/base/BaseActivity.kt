package base

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import ca.cbc.android.cbctv.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the other version's loading screens: [loadContent] runs each time the screen starts and
 * again from the error view's retry button; the subscriptions it adds end with the screen.
 */
abstract class BaseActivity : FragmentActivity() {

    private val disposables = CompositeDisposable()

    protected abstract fun loadContent()

    override fun onStart() {
        super.onStart()
        loadContent()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun runOnUi(action: Runnable) {
        runOnUiThread(action)
    }

    fun showSplash(splashGroup: View?) {
        splashGroup?.visibility = View.VISIBLE
    }

    /** Shows the splash again and loads anew (after a sign-in or upgrade screen answered). */
    fun reloadWithSplash(splashGroup: View?) {
        // A load the restart began is dropped, so the content loads once.
        disposables.clear()
        showSplash(splashGroup)
        loadContent()
    }

    /** Shows [message] in [errorView]; with [canRetry] its retry button hides it and loads again. */
    fun showError(message: String, canRetry: Boolean = false, errorView: View?) {
        if (errorView == null) return
        errorView.findViewById<TextView>(R.id.error_text)?.text = message
        errorView.findViewById<View>(R.id.retry_button)?.apply {
            visibility = if (canRetry) View.VISIBLE else View.GONE
            setOnClickListener {
                errorView.visibility = View.GONE
                loadContent()
            }
        }
        errorView.visibility = View.VISIBLE
    }
}
