package cast

import cast2.CastController

internal class CastServiceHolder {

    companion object {
        /**
         * One slot shared by all callers. Each setCastService call replaces the earlier
         * controller.
         */
        private var castService: CastController? = null

        /**
         * Get current cast service in use; fails if none was set
         */
        fun getCastService(): CastController =
            checkNotNull(castService) { "Cast service must be initialized before calling get" }

        /**
         * Set current cast service for use
         */
        fun setCastService(castService: CastController) {
            this.castService = castService
        }

    }
}
