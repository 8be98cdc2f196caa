/*
 * Exposes an AccountAuthenticator created in onCreate through onBind; the platform calls onCreate
 * first, so the lateinit field is set before use.
 */
package com.lannovo.login.authentication

import android.app.Service
import android.content.Intent
import android.os.IBinder
import accounts.AccountAuthenticator

class AuthenticatorService : Service() {

    private lateinit var authenticator: AccountAuthenticator

    override fun onBind(intent: Intent?): IBinder = authenticator.iBinder

    override fun onCreate() {
        authenticator = AccountAuthenticator(this)
    }
}
