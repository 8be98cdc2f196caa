/*
 * Converts API media models into this package's player types. Bitrate models get a quality tier
 * from their label, and meta and validation models are copied field by field. A StreamTech maps
 * back to the API Tech value.
 */
package player.core

import com.syvetro.fx.api.media.models.BitrateModel
import com.syvetro.fx.api.media.models.MetaMediaModel
import com.syvetro.fx.api.media.models.Tech
import com.syvetro.fx.api.media.models.ValidationMediaMetaParamModel

fun BitrateModel.toBitrate(): Bitrate {
    val bitrate = this.bitrate
    val width = this.width
    val height = this.height

    // Labels must match exactly, so "720P" or "720" becomes AUTO.
    val quality = when (label) {
        "224p" -> Bitrate.Quality.LD_224P
        "240p" -> Bitrate.Quality.LD_240P
        "270p" -> Bitrate.Quality.LD_270P
        "360p" -> Bitrate.Quality.LD_360P
        "480p" -> Bitrate.Quality.LD_480P
        "540p" -> Bitrate.Quality.LD_540P
        "720p" -> Bitrate.Quality.HD_720P
        "1080p" -> Bitrate.Quality.HD_1080P
        else -> Bitrate.Quality.AUTO
    }

    return Bitrate(bitrate, width, height, quality)
}

fun MetaMediaModel.toMetaMedia(): MetaMedia {
    return MetaMedia(name, dartName, text)
}

fun ValidationMediaMetaParamModel.toValidationMetaParams(): ValidationMediaMetaParam {
    return ValidationMediaMetaParam(name, value)
}

/**
 * The when covers every sealed subclass without an else branch, so adding a subclass makes this
 * fail to compile until it is mapped.
 */
fun StreamTech.toTech(): Tech {
    return when (this) {
        is StreamTech.DashTech -> Tech.DASH
        is StreamTech.HlsTech -> Tech.HLS
        is StreamTech.ProgressiveTech -> Tech.PROGRESSIVE
    }
}
