/*
 * Starts the phone's main screen against a StubBackend, waits until exactly one
 * SignInWallDialogFragment is added, then reads the wall's Compose content through its semantics
 * tree rather than through views. The private helpers chain: root finds the Compose root under the
 * fragment's view, nodes lists that root's unmerged semantics nodes, and texts flattens their Text
 * values, which the test polls for the title and message.
 */
package phone

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import ott.android.component.renvitec.presentation.SignInWallDialogFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import start.StartSupport
import stubbackend.StubBackend

/**
 * The sign-in wall on the phone: on the first launch the main screen opens the wall, which shows its title and messages
 * and closes with its secondary action.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInWallTest {

    private val backend = StubBackend()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun wallShowsItsMessagesAndClosesOnItsSecondaryAction() {
        val main = StartSupport.startPhone(backend)
        // Under the paused looper, posted work runs only as the looper is advanced, so the test
        // polls with idleUntil rather than checking once.
        assertTrue(StartSupport.idleUntil { main.supportFragmentManager.fragments.any { it is SignInWallDialogFragment } })
        val wall = main.supportFragmentManager.fragments.filterIsInstance<SignInWallDialogFragment>().single()

        assertTrue(StartSupport.idleUntil { texts(wall).containsAll(listOf("Welcome", "Create a free account or sign in")) })
        // The "Not now" text node need not carry the click itself, so the walk climbs its parents
        // to the first one with OnClick and invokes that action; first throws if no ancestor is
        // clickable.
        nodes(wall).first { "Not now" in it.texts() }.let { node ->
            generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        }
        assertTrue(StartSupport.idleUntil { !wall.isAdded })
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Merging is off so each Text stays on its own node; the result is empty while the view is
     * null or holds no Compose root.
     */
    private fun nodes(wall: SignInWallDialogFragment): List<SemanticsNode> =
        wall.view?.let(::root)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = false).orEmpty()

    private fun texts(wall: SignInWallDialogFragment) = nodes(wall).flatMap { it.texts() }

    /**
     * Depth-first in child order: the first RootForTest reached wins, and null comes back when the
     * tree has none.
     */
    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }
}
