/*
 * Collects the app's settings into one holder. Each constructor property is a preference object of
 * its own type, covering first launch and instance id, automatic chaining, Chromecast, DRM
 * security level, sign-in wall, login type, Logstash upload, playback quality, captions, described
 * video, player debug switches, screen fit, environment, session, token lifespan, subscription
 * billing and Wi-Fi-only playback. The class has no methods, so it only holds references and adds
 * no behaviour of its own.
 */
package app.settings

import app.settings2.AppInstanceIdPreference
import app.settings2.AutomaticChainingPreference
import app.settings2.AutomaticChainingTimeoutPreference
import app.settings2.BitrateQualityPreference
import app.settings2.BooleanFlowPreference
import app.settings2.ChromecastAppNamePreference
import app.settings2.ClosedCaptionPreference2
import app.settings2.DetailsPreference
import app.settings2.DrmSecurityLevelPreference
import app.settings2.FirstLaunchPreference
import app.settings2.FlowPreference
import app.settings2.LoginTypePreference
import app.settings2.LogstashTimestampPreference
import app.settings2.LogstashUploadIntervalPreference
import app.settings2.PlayerDebugAdsStatePreference
import app.settings2.PlayerDebugConsolePreference
import app.settings2.PlayerDebugDrmInfoPreference
import app.settings2.PlayerDebugShowPlayerState
import app.settings2.PlayerDebugShowSelectedAction
import app.settings2.PlayerDebugShowStacktrace
import app.settings2.PlayerDebugShowTrackInfo
import app.settings2.PlayerFitScreen
import app.settings2.SecurityForceByUserPreference
import app.settings2.SelectedEnvironment
import app.settings2.SessionId
import app.settings2.SettingsEndpointDataVersion
import app.settings2.ShortTokenLifespanEnabled
import app.settings2.SignInWallShownPreference
import app.settings2.UrbanAirshipTrackedPreference
import app.settings2.VideoDescriptionPreference
import app.settings2.WifiOnlyPreference

/**
 * Every property is a val, so the preference objects are fixed for the holder's lifetime, though
 * their own contents may change.
 */
class AppSettings(
    val appFirstLaunch: FirstLaunchPreference,
    val appInstanceId: AppInstanceIdPreference,
    val automaticChainingEnabled: AutomaticChainingPreference,
    val automaticChainingInactivityTimeout: AutomaticChainingTimeoutPreference,
    val chromeCastAppName: ChromecastAppNamePreference,
    val drmSecurityLevel: DrmSecurityLevelPreference,
    val drmSecurityUserForced: SecurityForceByUserPreference,
    val hasSignInWallShown: SignInWallShownPreference,
    val loginType: LoginTypePreference,
    val logstashDatabaseTimestamp: LogstashTimestampPreference,
    val logstashUploadInterval: LogstashUploadIntervalPreference,
    val playbackBitrateQuality: BitrateQualityPreference,
    val playbackClosedCaptionActivated: ClosedCaptionPreference2,
    val playbackDescribedVideoActivated: VideoDescriptionPreference,
    val playerDebugConsoleActivated: PlayerDebugConsolePreference,
    private val playerDebugShowAdsState: PlayerDebugAdsStatePreference,
    private val playerDebugShowDrmInfo: PlayerDebugDrmInfoPreference,
    private val playerDebugShowPlayerState: PlayerDebugShowPlayerState,
    private val playerDebugShowSelectedAction: PlayerDebugShowSelectedAction,
    private val playerDebugShowStacktrace: PlayerDebugShowStacktrace,
    private val playerDebugShowTrackInfo: PlayerDebugShowTrackInfo,
    val playerFitScreen: PlayerFitScreen,
    val selectedEnvironment: SelectedEnvironment,
    val sessionId: SessionId,
    val settingsEndpointDataVersion: SettingsEndpointDataVersion,
    val shortTokenLifespanEnabled: ShortTokenLifespanEnabled,
    val subscriptionBillingFlow: FlowPreference,
    val subscriptionSkipBillingFlow: BooleanFlowPreference,
    val subscriptionSkuDetailRequest: DetailsPreference,
    val urbanAirshipChannelIdTracked: UrbanAirshipTrackedPreference,
    val wifiOnly: WifiOnlyPreference,
)
