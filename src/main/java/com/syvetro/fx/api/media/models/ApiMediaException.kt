/*
 * Gathers the media API's failures into one sealed family: three general kinds at the top, and a
 * nested sealed ValidationMediaException below them. Every class hands its message and cause
 * straight to Exception, so the underlying error stays in the cause chain and shows in stack
 * traces. Because both levels are sealed, a when over either can be exhaustive without an else
 * branch, and adding a subtype makes any such exhaustive when stop compiling until it handles the
 * new case.
 */
package com.syvetro.fx.api.media.models

import com.syvetro.fx.core.network.HttpException

/**
 * Errors of the media API (validation and meta). The validation service answers with an error
 * code; each code has its own [ValidationMediaException] subtype.
 */
sealed class ApiMediaException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    /**
     * The cause defaults to null, so one built from a message alone has no chained cause. The
     * message is nullable because a caught Throwable's message may itself be null.
     */
    class RetrofitException(message: String?, cause: Throwable? = null) : ApiMediaException(message, cause)
    /**
     * A general kind beside RetrofitException, not under ValidationMediaException, so a catch of
     * the validation type lets it through.
     */
    class NullApiServiceException(message: String?, cause: Throwable? = null) : ApiMediaException(message, cause)
    /**
     * Also general: only a catch of ApiMediaException or of this exact type handles it.
     */
    class ApiException(message: String?, cause: Throwable? = null) : ApiMediaException(message, cause)

    /**
     * Sealed inside a sealed class: catching this type catches the HTTP case and every subtype
     * below, but none of the three general kinds above, while catching ApiMediaException catches
     * all of them. As a sealed class, its subtypes can only be declared in the same package and
     * module.
     */
    sealed class ValidationMediaException(message: String?, cause: Throwable? = null) : ApiMediaException(message, cause) {
        /** The validation call failed at the HTTP level. */
        class HttpValidationMediaException(val httpException: HttpException) : ValidationMediaException(httpException.message, httpException)

        /**
         * From here down, every subtype only passes its message and cause on and adds no field or
         * method. Code therefore tells them apart by type alone, with is-checks or when branches.
         */
        class BinaryKeyNotAt32BytesException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        /**
         * A separate type from the 32-byte one, so handling both takes two branches or a check on
         * ValidationMediaException.
         */
        class BinaryKeyNotAt64BytesException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class BitrateConvertionException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class BitrateDimensionNotDefinedException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class BitrateNotDefinedException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class CallbackParamNotDefinedException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class ContentCurrentlyUnavailableException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class CountryNotDetectedException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class CueSheetServiceNotRespondingException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class FlashHd2TokenGenerationException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class FlashHdTokenGenerationException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class ForbiddenAccessException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class HttpTokenGenerationException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class InvalidAppCodeException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class InvalidClaimsException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class InvalidDateOrIdShowException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class InvalidDeviceTypeException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class InvalidMediaIdException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class InvalidOutputFormatException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class IosTokenGenerationException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class MediaIdNotNumericException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class MediaNotFoundException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class MediaServiceNotRespondingException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class MediaUnavailableException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class MediaUnavailableInCountryException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class MultibitrateInitializationFailedException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class NoDrmSupportedException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class NoLiveEventCurrentlyException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class PlatformNotSupportedException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class PremiumRequiredException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class ReferencePageLoadingException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class RtmpTokenGenerationException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class RtspTokenGenerationException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        /**
         * Shares its simple name with kotlinx.serialization's SerializationException. A file that
         * imports both needs an import alias or a qualified name to tell them apart.
         */
        class SerializationException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class SilverlightTokenGenerationException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class StreamLimitReachedException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class StreamTypeMissingException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        class ToutvApiCallFailedException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
        /**
         * Declared last but, like every subtype here, a plain leaf: a when must still name it
         * explicitly to be exhaustive, since declaration order gives no fallback.
         */
        class UnexpectedValidationMediaException(message: String?, cause: Throwable? = null) : ValidationMediaException(message, cause)
    }
}
