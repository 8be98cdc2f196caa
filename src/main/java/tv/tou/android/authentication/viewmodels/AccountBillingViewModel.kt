package tv.tou.android.authentication.viewmodels

import app.listeners.PlayerActionListener
import billing.InAppBillingService
import app.config2.AppInfo
import app.listeners.PlayerActionListener as _unused_never_declared
