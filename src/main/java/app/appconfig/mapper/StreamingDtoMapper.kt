package app.appconfig.mapper

import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.appconfiguration.models.StreamingDto
import tv.tou.android.domain.video.model.StreamingConfiguration

/**
 * Maps [StreamingDto] from remote API model to [StreamingConfiguration] domain model; the three
 * app codes are required, else the streaming configuration is null.
 */
internal class StreamingDtoMapper(
    loggerService: Logger
) : BaseMapper<StreamingDto, StreamingConfiguration>(loggerService) {

    override fun map(model: StreamingDto): StreamingConfiguration? = runCatching {
        StreamingConfiguration(
            appCodeForVod = requireValue(model.appCodeForVod, "appCodeForVod"),
            appCodeForLive = requireValue(model.appCodeForLive, "appCodeForLive"),
            appCodeForQuickturn = requireValue(model.appCodeForQuickturn, "appCodeForQuickturn")
        )
    }.getOrNull()
}
