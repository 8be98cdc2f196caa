package ott.remote

import app.network2.extractErrorBody
import app.network2.logNetworkEvent
import app.network2.logResponseEvent
import app.network2.toBooleanResult
import billing.BillingError.SubscribeError
import billing.Product
import billing.Purchase2
import com.syvetro.fx.core.network.extensions.models.toNetworkException
import logging.ServiceType
import playback.PlaybackStatusUpdate
import result.ApiResult
import result.Result
import tv.tou.android.datasources.remote.ott.models.SubscribeDto
import tv.tou.android.datasources.remote.ott.models.toPlaybackStatusUpdateDto

class OttRemote {
	/**
	 * Every outcome (success, HTTP error, thrown exception) is logged through logSubscribeInternal
	 * and returned as an ApiResult.
	 */
	private suspend fun subscribe(
		purchase: Purchase2,
		product: Product
	): ApiResult<Unit, SubscribeError> {
		val subscribeDto = SubscribeDto(
			purchaseToken = purchase.b(),
			googleRandomToken = purchase.f(),
			productId = purchase.c()
		)
		return try {
			val response =
				getAuthenticatedApiBuilder().fetchService().subscribe(
					subscribeDto
				).apply {
					// Logged before isSuccessful is checked, so failed responses are recorded too.
					logNetworkEvent(
						otgEventLoggerService = eventLoggerService,
						message = SERVICE_NAME,
						serviceType = ServiceType.SUBSCRIPTION,
						response = this
					)
				}

			return if (response.isSuccessful) {
				getInAppBillingEventLoggerService().logSubscribeInternal(
					product = product,
					isSubscribed = true,
					productId = purchase.c(),
					responseCode = response.code()
				)
				ApiResult.Success(Unit)
			} else {
				val errorBody = response.extractErrorBody()
				// string() consumes the body, so the text is read once and reused for parsing and
				// logging.
				val errorResponseMessage = errorBody?.string()
				val subscribeError =
					errorResponseMessage?.let { parseErrorBody(it)?.firstOrNull() }
				getInAppBillingEventLoggerService().logSubscribeInternal(
					product = product,
					isSubscribed = false,
					productId = purchase.c(),
					responseCode = response.code(),
					errorResponseMessage = errorResponseMessage,
					errorResponseCode = subscribeError?.code,
					errorResponseExceptionMessage = subscribeError?.message
				)
				ApiResult.Failure(
					SubscribeError(
						message = subscribeError?.message ?: response.message(),
					)
				)
			}
		} catch (exception: Throwable) {
			getInAppBillingEventLoggerService().logSubscribeInternal(
				product = product,
				isSubscribed = false,
				productId = purchase.c(),
				responseCode = null,
				errorResponseMessage = exception.message
			)
			return ApiResult.Failure(
				SubscribeError(
					message = exception.toString()
				)
			)
		}
	}


	/**
	 * Provides an API to update content's playback status
	 * By default there is no retry and it's a responsibility of a caller
	 * to control that
	 * @param playbackStatusUpdate - playback status info
	 * @param streamId - the stream id
	 * @return proper basic api result
	 */
	suspend fun updatePlaybackStatus(
		playbackStatusUpdate: PlaybackStatusUpdate,
		streamId: String
	): Result<Unit> {

		return playbackStatusUpdate
			.toPlaybackStatusUpdateDto(streamId)
			.run {
				val response = try {
					Result.Success(
						getAuthenticatedApiBuilder()
							.getService()
							.updatePlaybackStatus(
								contentId = playbackStatusUpdate.mediaId(),
								playbackStatusUpdate = this
							)
					)
				} catch (exception: Throwable) {
					Result.Failure(exception)
				}
				// Thrown exceptions become network exceptions before logging, so logResponseEvent
				// always receives network-typed failures.
				val networkResponse = when (response) {
					is Result.Success -> response
					is Result.Failure -> Result.failure(response.exception.toNetworkException())
				}
				val booleanResult = networkResponse
					.logResponseEvent(
						serviceType = ServiceType.PLAYBACK_STATUS,
						message = SERVICE_NAME,
						otgEventLoggerService = eventLoggerService
					)
					.toBooleanResult()
				// The Boolean payload is dropped: any success becomes Unit, and failures pass
				// through unchanged.
				when (booleanResult) {
					is Result.Success -> Result.success(Unit)
					is Result.Failure -> booleanResult
				}
			}
	}
}
