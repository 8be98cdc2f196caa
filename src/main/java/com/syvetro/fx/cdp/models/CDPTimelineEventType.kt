package com.syvetro.fx.cdp.models

/**
 * Events type supported by the CDP
 */
enum class CDPTimelineEventType {
    /**
     * These are the only types a CDPTimelineEvent can carry; its properties default to empty.
     */
    RC_Listened, RC_Watched, RC_Loaded, RC_Start_App_Session, RC_Streamed_Audio, RC_Streamed_Video, RC_Sign_Up, RC_Login, RC_Logout, RC_Downloaded
}
