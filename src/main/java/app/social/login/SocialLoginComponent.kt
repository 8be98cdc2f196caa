/*
 * Declares the injection entry points that the social-login dependency graph exposes to its three
 * activities: general social login, TV Google login and Apple login.
 */
package app.social.login

import com.syvetro.gemsocialloginlibrary.ui.apple.AppleLoginActivity
import com.syvetro.gemsocialloginlibrary.ui.google.TvGoogleLoginActivity
import com.syvetro.gemsocialloginlibrary.ui.sociallogin.SocialLoginActivity

internal interface SocialLoginComponent {
    fun injectSocialLogin(activity: SocialLoginActivity)

    fun injectTvGoogleLogin(activity: TvGoogleLoginActivity)

    fun injectAppleLogin(activity: AppleLoginActivity)
}
