package adapters

import androidx.databinding.BindingAdapter
import com.syvetro.gemsocialloginlibrary.ui.buttons.BaseLoginButton
import functions.ZeroArgFunction

/** Binding adapters of the social sign-in buttons. */
object LoginButtonAdapters {

    /** The layout's click callback runs before the button starts its provider's sign-in. */
    @JvmStatic
    @BindingAdapter("onLoginClick")
    fun setOnLoginClick(button: BaseLoginButton, callback: ZeroArgFunction<*>?) {
        button.extraClickListener = { callback?.invoke() }
    }
}
