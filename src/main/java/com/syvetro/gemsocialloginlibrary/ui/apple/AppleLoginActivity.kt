/*
 * Shows a WebView that loads the configured Apple login URL and returns a SocialLoginResult to the
 * caller once a finished page's URL carries a token or an access-denied error. onCreate first
 * injects SocialLoginConfiguration through SocialLoginManager.component, then builds the layout
 * and installs a WebViewClient whose onPageFinished inspects each URL and calls finishWithResult.
 * onResume sets focusOnLoad, which onPageFinished later reads to decide whether to focus the
 * WebView.
 */
package com.syvetro.gemsocialloginlibrary.ui.apple

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.login.config.SocialLoginConfiguration
import app.social.login.SocialLoginManager
import com.syvetro.gemsocialloginlibrary.data.SocialLoginResult
import com.syvetro.gemsocialloginlibrary.data.SocialProvider
import com.syvetro.gemsocialloginlibrary.databinding.AppleLoginBinding
import com.syvetro.gemsocialloginlibrary.ui.LoginViewUtils
import javax.inject.Inject

class AppleLoginActivity : AppCompatActivity() {

    @Inject lateinit var socialLoginConfiguration: SocialLoginConfiguration

    private lateinit var binding: AppleLoginBinding

    /**
     * Written only in onResume and read on every page load, so its value reflects the most recent
     * resume.
     */
    var focusOnLoad: Boolean = false
        private set

    companion object {
        fun createIntent(context: Context) = Intent(context, AppleLoginActivity::class.java)
    }

    /**
     * Always reports RESULT_OK, so a Failure travels in the "login_result" extra, not in the
     * result code.
     */
    private fun finishWithResult(result: SocialLoginResult) {
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra("login_result", result)
            }
        )
        finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before socialLoginConfiguration is read below, because reading the lateinit
        // field before injection throws.
        SocialLoginManager.component.injectAppleLogin(this)
        binding = AppleLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    if (focusOnLoad) {
                        binding.webView.requestFocus()
                    }
                    when {
                        // Only matches when token is the first query parameter, since "&token"
                        // does not contain "?token".
                        url.contains("?token") -> {
                            // Keeps the text before any "#", so a value "abc#x" gives token "abc",
                            // and a missing parameter gives null and a Failure.
                            val token = Uri.parse(url).getQueryParameter("token")
                                ?.split("#")
                                ?.getOrNull(0)
                            finishWithResult(
                                if (token != null) SocialLoginResult.Success(token, SocialProvider.APPLE)
                                else SocialLoginResult.Failure(Exception("Failed to extract token param from URL: $url"))
                            )
                        }
                        // Pages matching neither case leave the activity open, so the user stays
                        // in the login flow.
                        url.contains("error=access_denied") -> {
                            finishWithResult(
                                SocialLoginResult.Failure(Exception("Access denied"))
                            )
                        }
                    }
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?
                ): WebResourceResponse? {
                    // WebView calls shouldInterceptRequest off the main thread, so the focus
                    // request is posted to the UI thread.
                    this@AppleLoginActivity.runOnUiThread {
                        if (LoginViewUtils.isKeyboardShown(this@AppleLoginActivity)) {
                            binding.webView.requestFocus()
                        }
                    }
                    // Returns the default response, so requests load unchanged and this override
                    // only adjusts focus.
                    return super.shouldInterceptRequest(view, request)
                }
            }
            settings.javaScriptEnabled = true
            // With a mapped name "x", "&provider=apple" becomes "&provider=apple_x", but a URL
            // without that exact substring loads unchanged.
            val provider = socialLoginConfiguration.loginRadiusSocialAppNameForProvider[SocialProvider.APPLE]
            loadUrl(
                if (provider != null) socialLoginConfiguration.appleLoginUrl.replace("&provider=apple", "&provider=apple_$provider")
                else socialLoginConfiguration.appleLoginUrl
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Auto-focus on page load is enabled only when focus is allowed and the keyboard is not
        // already shown.
        focusOnLoad = LoginViewUtils.isFocusAllowed(this) && !LoginViewUtils.isKeyboardShown(this)
    }
}
