/*
 * Hosts a web view that loads the configured Apple sign-in URL and checks each finished page for
 * the outcome. A finished URL containing "?token" returns RESULT_OK with the token under LR_TOKEN,
 * and one containing "error=access_denied" returns RESULT_OK with no data; both then finish the
 * activity. Callers build the launch intent with createIntent and read the result. Focus handling
 * depends on the TV flag that onResume sets.
 */
package com.brivevex.cbcapplication.authentication.signin.apple

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.lannovo.ui.component.ComponentContainer
import fe.ConfigStore
import databinding.AppleSignInBinding
import javax.inject.Inject

class AppleSignInActivity: AppCompatActivity() {

    @Inject
    lateinit var configStore: ConfigStore

    private lateinit var binding: AppleSignInBinding

    /**
     * Set on each resume and true only on a TV that is not Fire TV; the page-finished handler
     * reads it to pull focus back to the web view.
     */
    var isOnTv = false
        private set

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before configStore is read later in onCreate and in onResume.
        ComponentContainer.getInstance().inject(this)
        binding = AppleSignInBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.webView.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    if (isOnTv) {
                        binding.webView.requestFocus()
                    }
                    // This matches only the literal "?token" substring, so the token must be the
                    // first query parameter; this check runs before the denial check.
                    if (url.contains("?token")) {
                        val result = Intent().apply {
                            // The token query value may carry a trailing fragment after '#'
                            val token = Uri.parse(url).getQueryParameter("token")?.split("#")?.getOrNull(0)
                            // Null is stored when the URL has no token parameter.
                            putExtra("LR_TOKEN", token)
                        }
                        setResult(AppCompatActivity.RESULT_OK, result)

                        finish()
                    } else if (url.contains("error=access_denied")) {
                        // Denial is also reported as RESULT_OK, so its only difference from
                        // success is that no data intent is returned.
                        setResult(AppCompatActivity.RESULT_OK, null)

                        finish()
                    }
                }

                // Called for each resource the page loads; returning the default response leaves
                // loading unchanged, and it only re-requests focus.
                override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                    // Keep focus on the web view on Fire TV
                    if (configStore.isOnFireTv) {
                        binding.webView.requestFocus()
                    }
                    return super.shouldInterceptRequest(view, request)
                }
            }
            // JavaScript is enabled before loadUrl so the sign-in page can run its scripts.
            settings.javaScriptEnabled = true
            loadUrl(configStore.appleSignInUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on every resume; Fire TV is left out here because shouldInterceptRequest
        // handles its focus instead.
        isOnTv = configStore.isOnTV && !configStore.isOnFireTv
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, AppleSignInActivity::class.java)
        }
    }
}
