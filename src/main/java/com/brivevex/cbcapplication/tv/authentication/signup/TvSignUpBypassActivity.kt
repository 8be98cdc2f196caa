/*
 * Offers a TV user the choice between going on to sign-up and cancelling. The sign-up button asks
 * the injected Router for an intent, flagged premium when the launching intent carried the premium
 * sign-up origin, and both buttons close this screen.
 */
package com.brivevex.cbcapplication.tv.authentication.signup

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lannovo.ui.component.ComponentContainer
import javax.inject.Inject
import navigation.Router
import databinding.TvSignUpBypassBinding
import account.AccountOrigin.SignUpOrigin

class TvSignUpBypassActivity: FragmentActivity() {

    @Inject
    lateinit var router: Router

    private lateinit var binding: TvSignUpBypassBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentContainer.getInstance().inject(this)

        binding = TvSignUpBypassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra, or a value of another type, yields null through as?, so isPremium is
        // then false.
        val signUpPath =
            intent.getSerializableExtra("SIGN_UP_PATH") as? SignUpOrigin
        val isPremium = signUpPath == SignUpOrigin.PREMIUM_SIGN_UP

        binding.signUpButton.setOnClickListener {
            startActivity(
                router.createIntent(
                    this,
                    isPremiumFlow = isPremium
                )
            )
            finish()
        }

        binding.cancelButton.setOnClickListener {
            finish()
        }
    }
}
