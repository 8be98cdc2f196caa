/*
 * Fetches a media's validation result, with or without the user's encoded claims, and converts the
 * service model into ValidationMediaMeta. Both fetch paths choose the versioned or unversioned
 * service call from the stream tech. They then share one mapping that records the requested
 * manifest version next to the version the answer reports in its params.
 */
package player.tracks

import app.mediameta.ClaimedValidationService
import app.mediameta.ValidationService
import com.syvetro.fx.api.media.models.ValidationMediaMetaModel
import player.core.StreamTech
import player.core.ValidationMediaMeta
import player.core.ValidationMediaRemoteDataSource
import player.core.toBitrate
import player.core.toTech
import player.core.toValidationMetaParams
import result.Result

/**
 * Validates a media with the media validation service: with the user's claims through
 * [claimedValidationService], else anonymously through [validationService]. A tech that offers
 * manifest version 2 asks for it; the answer's error code and message are kept for the caller.
 */
class ValidationMediaRemoteImpl(
    private val validationService: ValidationService,
    private val claimedValidationService: ClaimedValidationService,
) : ValidationMediaRemoteDataSource {

    override suspend fun fetchManifestWithClaims(
        mediaId: String,
        appCode: String,
        tech: StreamTech,
        encodedClaims: String,
        manifestType: String,
    ): Result<ValidationMediaMeta> {
        // Null when the tech doesn't offer manifest version 2; the call without a version is then
        // used.
        val version = tech.manifestVersion()
        val result = if (version != null) {
            claimedValidationService.validateClaimedMedia(mediaId, appCode, tech.toTech(), encodedClaims, version, manifestType)
        } else {
            claimedValidationService.validateClaimedMediaWithoutVersion(mediaId, appCode, tech.toTech(), encodedClaims, manifestType)
        }
        return result.toValidationMediaMeta(version)
    }

    override suspend fun fetchManifest(
        mediaId: String,
        appCode: String,
        tech: StreamTech,
        manifestType: String,
    ): Result<ValidationMediaMeta> {
        val version = tech.manifestVersion()
        val result = if (version != null) {
            validationService.validateMedia(mediaId, appCode, tech.toTech(), version, manifestType)
        } else {
            validationService.validateMediaWithoutVersion(mediaId, appCode, tech.toTech(), manifestType)
        }
        return result.toValidationMediaMeta(version)
    }

    /**
     * Version "2" is the only version ever requested; any other tech gets null.
     */
    private fun StreamTech.manifestVersion(): String? = if (isManifestVersion2()) MANIFEST_VERSION_2 else null

    /**
     * Error reports pass through unchanged; only a success is mapped.
     */
    private fun Result<ValidationMediaMetaModel>.toValidationMediaMeta(requestedVersion: String?): Result<ValidationMediaMeta> =
        when (this) {
            is Result.Success -> {
                // The params are mapped once and used twice. The reported version is the value of
                // the first param named manifestVersion in any letter case, such as
                // "ManifestVersion". Absent params give a null version and an empty list.
                val params = value.params?.map { it.toValidationMetaParams() }
                // A missing error code becomes -1 and missing bitrates an empty list; the url and
                // message are copied as given.
                Result.success(
                    ValidationMediaMeta(
                        url = value.url,
                        errorMessage = value.message,
                        errorCode = value.errorCode ?: -1,
                        requestedManifestVersionCode = requestedVersion,
                        actualManifestVersionCode = params?.firstOrNull { it.name.equals(MANIFEST_VERSION_PARAM, true) }?.value,
                        params = params?.toMutableList() ?: mutableListOf(),
                        bitrates = value.bitrates?.map { it.toBitrate() }.orEmpty(),
                    ),
                )
            }
            is Result.ErrorReport -> this
        }

    private companion object {
        const val MANIFEST_VERSION_2 = "2"
        const val MANIFEST_VERSION_PARAM = "manifestVersion"
    }
}
