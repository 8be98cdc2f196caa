/*
 * Turns each account event into a flat map of "rc.*" string fields under an event type, and send
 * ships it. Send starts a coroutine on the IO dispatcher, queues the event on the Logstash sender
 * and then asks it to send. Each call returns before any network work, and nothing here cancels
 * the coroutine. Events from separate calls run concurrently, so their order is not fixed.
 */
package logstash

import app.logging2.Logger
import app.logging3.LogstashSender
import com.syvetro.fx.api.login.analytics.models.AnalyticsAccountException
import com.syvetro.fx.api.login.analytics.models.AnalyticsAccountInfo
import com.syvetro.fx.api.login.analytics.models.AnalyticsEditProfile
import com.syvetro.fx.api.login.analytics.models.AnalyticsEmailList
import com.syvetro.fx.api.login.analytics.models.AnalyticsLogout
import com.syvetro.fx.api.login.analytics.models.AnalyticsRefreshToken
import com.syvetro.fx.logstash.models.LogstashEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.analytics.AccountAnalyticsTracker
import result.Result

/**
 * Sends the account events to Logstash ("account.*" entries), as AccountModule.provideLogstashLogger
 * builds it from the Logstash sender and the logger; a failed send is logged.
 */
class AccountEventLogger(
  private val logstashIntervalService: LogstashSender,
  private val logger: Logger
) : AccountAnalyticsTracker {

  override fun trackAccountView(accountInfo: AnalyticsAccountInfo) = send("account.view", accountInfo.fields())

  override fun trackEmailList(accountInfo: AnalyticsAccountInfo, emailList: AnalyticsEmailList) =
    send("account.emailList", accountInfo.fields() + mapOf(
      "rc.account.emailList.name" to emailList.listName,
      "rc.account.emailList.subscribed" to emailList.subscribed.toString()
    ))

  /**
   * The edit type's name is lowercased, so a type named PASSWORD is sent as "password".
   */
  override fun trackEditProfile(accountInfo: AnalyticsAccountInfo, editProfile: AnalyticsEditProfile) =
    send("account.editProfile", accountInfo.fields() + ("rc.account.editProfile.type" to editProfile.type.name.lowercase()))

  override fun trackLogout(accountInfo: AnalyticsAccountInfo, logout: AnalyticsLogout) =
    send("account.logout", accountInfo.fields() + ("rc.account.state" to logout.state.toString()))

  override fun trackTokenRefresh(accountInfo: AnalyticsAccountInfo, refreshToken: AnalyticsRefreshToken) =
    send("account.tokenRefresh", accountInfo.fields() + mapOf(
      "rc.account.token.previousExpiry" to refreshToken.previousExpiry,
      "rc.account.token.newExpiry" to refreshToken.newExpiry
    ))

  /**
   * An error event carries only the exception's message and code, with no account or user fields.
   */
  override fun trackAccountError(error: AnalyticsAccountException) = send("account.error", error.fields())

  override fun trackAccountInfo(accountInfo: AnalyticsAccountInfo) = send("account.info", accountInfo.fields())

  //////////////////////// Private ////////////////////////

  private fun send(eventType: String, more: Map<String, String?>) {
    // A fresh scope per call makes each send fire-and-forget, with no job to join or cancel.
    CoroutineScope(Dispatchers.IO).launch {
      logstashIntervalService.enqueueEvent(LogstashEvent(eventType, more))
      // Only an ErrorReport is logged, with the event type in the text; any other result is
      // dropped.
      val result = logstashIntervalService.sendEvent()
      if (result is Result.ErrorReport) logger.logError("Logstash $eventType not sent", result.throwable)
    }
  }

  /**
   * For example, success true, code 401 and user id "u1" give "true", "401" and "u1". The
   * exception's message and error code are added when an exception is present. A null code is sent
   * as a null value.
   */
  private fun AnalyticsAccountInfo.fields(): Map<String, String?> = mapOf(
    "rc.account.success" to response.success.toString(),
    "rc.account.httpCode" to response.code?.toString(),
    "rc.account.userId" to user.userId
  ) + (exception?.fields() ?: emptyMap())

  /**
   * The exception's code is turned into a string, or stays null when there is none.
   */
  private fun AnalyticsAccountException.fields(): Map<String, String?> = mapOf(
    "rc.exception.message" to message,
    "rc.exception.errorCode" to code?.toString()
  )
}
