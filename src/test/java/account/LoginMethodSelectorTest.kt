/*
 * Shows the sign-in method selector dialog over the phone's main activity and drives its Compose
 * content through the semantics tree rather than through views. It waits until every expected
 * label is present, saves a picture of the dialog's window, clicks the Continue entry and expects
 * a SelectSignInFragmentDialog to be shown. The helpers find the Compose root inside the dialog's
 * view, list its unmerged semantics nodes and invoke a node's click action directly.
 */
package account

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import java.io.File
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend
import tv.tou.android.authentication.dialog.presentation.ui.LoginMethodSelectorDialogFragment
import tv.tou.android.authentication.views.dialogs.SelectSignInFragmentDialog

/**
 * The other version's sign-in method selector, shown over the phone's main screen as a host would show it: its buttons read
 * the sign-in methods, and Continue with e-mail chosen hands on to the program's sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginMethodSelectorTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun continueWithEmailOpensTheProgramsSignIn() {
        val main = StartSupport.startPhone(backend)
        // The two arguments are read by the dialog: no sign-up mode, and the key "auth" for its
        // fragment result.
        val selector = LoginMethodSelectorDialogFragment().apply { arguments = bundleOf("is_sign_up" to false, "request_key" to "auth") }
        selector.show(main.supportFragmentManager, "login_method_selector")

        assertTrue(StartSupport.idleUntil {
            // containsAll passes whatever the order of the buttons; an extra label does not fail
            // it.
            texts(selector).containsAll(listOf("Continue with e-mail", "Google", "Apple", "Facebook", "Continue", "Close"))
        })
        savePng(selector.dialog!!.window!!.decorView, File("target/account/login-method-selector.png"))
        // Matches a node whose text list holds exactly "Continue", so the "Continue with e-mail"
        // entry does not match.
        click(selector, "Continue")
        assertTrue(StartSupport.idleUntil { StartSupport.shownFragments(main).any { it is SelectSignInFragmentDialog } })
    }

    /** The selector's own window (a dialog's window is not the activity's). */
    private fun savePng(view: View, file: File) {
        // Width and height are raised to at least 1, since Bitmap.createBitmap throws for a zero
        // size, for example when the window has not been laid out yet.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Takes the first node carrying the text, then walks it and its ancestors up to the first that
     * holds an OnClick action, because the clickable node can be a parent of the text node; the
     * action is invoked directly, with no touch event.
     */
    private fun click(selector: LoginMethodSelectorDialogFragment, text: String) =
        nodes(selector).first { text in it.texts() }.let { node ->
            generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Unmerged semantics are asked for so that each text stays on its own node; with no view or no
     * Compose root found, the list is empty.
     */
    private fun nodes(selector: LoginMethodSelectorDialogFragment): List<SemanticsNode> =
        selector.view?.let(::root)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()

    private fun texts(selector: LoginMethodSelectorDialogFragment) = nodes(selector).flatMap { it.texts() }

    /**
     * Depth-first search of the view tree that returns the first view acting as a Compose root, or
     * null when there is none.
     */
    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }
}
