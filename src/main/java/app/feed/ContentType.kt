package app.feed

enum class ContentType {
    SEASON, DAYS, NOSEASON, STANDALONE, PARTS, PAIDCONTENT;
    
    companion object {
         /**
          * Case-insensitive lookup; null or unmatched input yields SEASON.
          */
         fun fromName(contentType: String?): ContentType {
            val type = values().find { it.name.equals(contentType, true) }
            return type ?: SEASON
        }

        /**
         * A null argument gives false.
         */
        fun isStandalone(contentType: ContentType?): Boolean {
            return contentType == STANDALONE
        }

        /**
         * A show whose page is one item (a standalone or paid title, no season list below the
         * description) opens its description in place. A null argument gives false.
         */
        fun isExpandable(contentType: ContentType?): Boolean {
            return contentType == STANDALONE || contentType == PAIDCONTENT
        }
    }
}
