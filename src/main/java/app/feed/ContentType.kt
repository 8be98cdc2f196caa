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
    }
}
