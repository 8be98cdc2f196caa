/*
 * Lists setting key names as one top-level read-only set, so a name can be checked with a single
 * membership test.
 */
package app.settings

/**
 * setOf keeps insertion order when iterating and would silently merge any repeated name into one
 * entry, so the count of names equals the count of distinct strings.
 */
val keys = setOf(
    "appInstanceIdKey",
    "SettingsAutomaticChainingActive",
    "SettingsAutomaticChainingInactivityTimeout",
    "chromeCastAppNameKey",
    "drmSecurityLevelKey",
    "isSecurityForceByUserKey",
    "loginType",
    "LogstashDatabaseTimestamp",
    "LogstashUploadInterval",
    "bitrateQualityIdPref",
    "isClosedCaptionActivatedPreference",
    "isVideoDescriptionActivatedPref",
    "playerDebugIsConsoleActivatedKey",
    "playerDebugShowAdsStateKey",
    "playerDebugShowDrmInfo",
    "playerDebugShowPlayerStateKey",
    "playerDebugSelectedAction",
    "playerDebugShowStackTraceKey",
    "playerDebugShowTrackInfo",
    "current_environment_name_key",
    "sessionIdKey",
    "isShortTokenLifespanPolicyEnabled",
    "BillingFlowPreference",
    "SubscriptionSkipBillingFlowPreference",
    "SkuDetailsRequestPreference",
    "HasUrbanAirshipChannelIdBeenTracked",
    "SettingsWifiOnlyActive",
    "isFirstLaunchKey",
)
