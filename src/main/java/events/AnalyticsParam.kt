package events

/**
 * One property of an analytics event: the field of the analytics request it fills ([type]) and
 * its value, a string, a number, a list or a [ContentMediaType].
 */
class AnalyticsParam(val type: Key, val value: Any?) {

    enum class Key {
        CONTENT_AREA,
        CONTENT_GENRE,
        CONTENT_ID,
        CONTENT_MEDIA_COMPONENT,
        CONTENT_MEDIA_DURATION,
        CONTENT_MEDIA_EPISODE,
        CONTENT_MEDIA_GENRE,
        CONTENT_MEDIA_LIVE_KEYWORDS,
        CONTENT_MEDIA_REGION,
        CONTENT_MEDIA_SEASON,
        CONTENT_MEDIA_SHOW,
        CONTENT_MEDIA_SPORT,
        CONTENT_MEDIA_STREAMTYPE,
        CONTENT_MEDIA_TOTAL_CHAPTERS,
        CONTENT_MEDIA_TYPE,
        CONTENT_SEASON,
        CONTENT_SUBSECTION_1,
        CONTENT_SUBSECTION_2,
        CONTENT_SUBSECTION_3,
        CONTENT_SUBSECTION_4,
        CONTENT_TIER,
        CONTENT_TITLE,
        CONTENT_TYPE,
        FEATURE_NAME,
        FEATURE_POSITION,
        PLAYER_MEDIA_AD_BREAK_NAME,
        PLAYER_MEDIA_AD_BREAK_OFFSET,
        PLAYER_MEDIA_AD_BREAK_POD_INDEX,
        PLAYER_MEDIA_AD_ID,
        PLAYER_MEDIA_AD_LENGTH,
        PLAYER_MEDIA_AD_NAME,
        PLAYER_MEDIA_AD_PLAYER_NAME,
        PLAYER_MEDIA_AD_POD_POSITION,
        PLAYER_MEDIA_CHAPTER_LENGTH,
        PLAYER_MEDIA_CHAPTER_OFFSET,
        PLAYER_MEDIA_CHAPTER_POSITION,
        PLAYER_PLAYHEAD,
        USER_TIER,
    }
}
