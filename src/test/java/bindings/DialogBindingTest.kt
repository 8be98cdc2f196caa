/*
 * Inflates generated bindings through DataBindingUtil on a context themed with Theme_App and
 * checks both the classes returned and the content they bind. The first test feeds a DialogConfig
 * to the message block's setupViews. It then checks the button panel's texts, visibilities and
 * icon bounds, and that one click reaches both the positive listener and onClose. The second
 * inflates the video error page, the easter egg page-header gallery and the newsletter row, and
 * binds the gallery's variables before reading a header title.
 */
package bindings

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import app.databinding2.ButtonPanelBindingImpl
import app.databinding2.MessageDialogBinding
import app.databinding2.MessageDialogBindingImpl
import app.databinding3.LayoutIds
import app.dialogconfig.DialogConfig
import app.databinding.NewsletterItemBinding
import app.navigation.NavigationActions
import binding.VideoErrorPageBinding
import easteregg.binding.EasterEggSystemDesignPageHeaderBindingImpl
import ott.android.feature.easteregg.systemdesign.pageheader.EasterEggSystemDesignPageHeaderComponentViewModel
import java.lang.reflect.Proxy
import listeners.BindingTag
import ca.cbc.android.cbctv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import android.widget.TextView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The module mappers under the root one. Dialog mapper: DataBindingUtil finds the message dialog's binding through the root
 * mapper, its message block binds the button panel the same way and shows a dialog's content.
 * Video, easter-egg, shared and featurescommon mappers: the player's error page and the easter egg's
 * page-header gallery inflate, each gallery header (a PageHeaderView) inflates its own shared binding,
 * and the account page's newsletter row gives its featurescommon binding.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialogBindingTest {

    @Test
    fun messageDialogInflatesThroughTheMapperAndShowsItsContent() {
        // Layouts are inflated against Theme_App through this wrapper rather than against the
        // Application's own theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App)
        // No parent and attachToRoot false, so the binding's root is a detached view.
        val binding: MessageDialogBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.MESSAGE_DIALOG, null, false)

        // Checks the concrete class, so a mapper returning some other implementation of the
        // interface fails.
        assertTrue(binding is MessageDialogBindingImpl)
        assertNotNull(binding.closeButton)
        assertNotNull(binding.iconImage)
        // The message block holds its own inner binding, which must also resolve to the button
        // panel implementation.
        val block = binding.messageBlock.binding
        assertTrue(block is ButtonPanelBindingImpl)

        var clicks = 0
        var closed = false
        // The config sets no secondary button, and the checks below expect that button to be GONE.
        binding.messageBlock.setupViews(
            DialogConfig(
                title = "Sign in",
                message = "Sign in to watch",
                positiveButtonText = "OK",
                positiveButtonIconId = R.drawable.button_icon,
                positiveButtonListener = View.OnClickListener { clicks++ },
                onClose = { closed = true }
            )
        )
        assertEquals("Sign in", block.titleText.text.toString())
        assertEquals(View.VISIBLE, block.bodyText.visibility)
        assertEquals(View.VISIBLE, block.primaryButton.visibility)
        assertEquals(View.GONE, block.secondaryButton.visibility)
        // The button's icon is drawn at its own size.
        assertFalse(block.primaryButton.compoundDrawables[0].bounds.isEmpty)
        // One click must run the positive listener exactly once and also the onClose callback.
        block.primaryButton.performClick()
        assertEquals(1, clicks)
        assertTrue(closed)
    }

    @Test
    fun moduleLayoutsInflateThroughTheRootMapper() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App)
        val inflater = LayoutInflater.from(context)
        val errorPage: VideoErrorPageBinding =
            DataBindingUtil.inflate(inflater, LayoutIds.video_error_page, null, false)
        assertNotNull(errorPage.primaryButton)

        val gallery: EasterEggSystemDesignPageHeaderBindingImpl = DataBindingUtil.inflate(
            inflater, R.layout.fragment_easter_egg_system_design_component_page_header, null, false
        )
        // A dynamic proxy that answers every NavigationActions call with null.
        val navigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationActions::class.java)) { _, _, _ -> null }
        gallery.setPageHeaderViewModel(EasterEggSystemDesignPageHeaderComponentViewModel(navigation as NavigationActions))
        gallery.setSponsor(object : BindingTag {
            override fun onClick(url: String?) = Unit
        })
        // Applies the set variables at once rather than on the next frame, so the header title can
        // be read right after.
        gallery.executePendingBindings()
        // The first page header's own titleText view, inflated by its shared binding.
        val title = gallery.pageHeader1.findViewById<TextView>(R.id.titleText)
        assertEquals("Page Title", title!!.text.toString())

        val newsletter: NewsletterItemBinding = DataBindingUtil.inflate(inflater, R.layout.include_communication, null, false)
        assertNotNull(newsletter.checkBox)
        assertNotNull(newsletter.primaryText)
    }
}
