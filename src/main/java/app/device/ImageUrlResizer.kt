/*
 * Fills a width placeholder in image URLs with a standard resolution from ResolutionPicker,
 * matching the placeholder case-insensitively. Null or empty URLs, and URLs without the
 * placeholder, come back unchanged.
 */
package app.device

object ImageUrlResizer {
    fun replaceSizePlaceholder(
        url: String?,
        viewWidth: Int,
        resolutionMultiplier: Float = 0.8f,
    ): String? {
        if (url == null || url.isEmpty()) {
            return url
        }
        return url.replace(
            oldValue = "_Size_",
            newValue = ResolutionPicker.recommendedResolution(
                width = viewWidth,
                resolutionMultiplier = resolutionMultiplier,
            ).toString(),
            ignoreCase = true,
        )
    }

    /**
     * Always uses the non-TV resolution list and also prepends a 4:3 crop: a viewWidth of 300 (240
     * after the 0.8 multiplier) turns "Resize=(_Size_)" into
     * "AspectCrop=(4,3),xPosition=1,yPosition=1;Resize=(240)".
     */
    fun withResizeParam(
        url: String?,
        viewWidth: Int,
        resolutionMultiplier: Float = 0.8f,
    ): String? {
        if (url == null || url.isEmpty()) {
            return url
        }
        return url.replace(
            oldValue = "Resize=(_Size_)",
            newValue = buildString {
                append("AspectCrop=(4,3),xPosition=1,yPosition=1;")
                append("Resize=(")
                append(
                    ResolutionPicker.recommendedResolution(
                        width = viewWidth,
                        resolutionMultiplier = resolutionMultiplier,
                        isAndroidTv = false,
                    ),
                )
                append(")")
            },
            ignoreCase = true,
        )
    }
}
