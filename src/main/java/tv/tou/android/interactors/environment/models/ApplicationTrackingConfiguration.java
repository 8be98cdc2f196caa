package tv.tou.android.interactors.environment.models;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in configuration of the analytics services that are not rebuilt (Adobe Analytics and
 * Media Collection, comScore): the ids are placeholders and the hosts are under ".example", as in
 * app.environment.EnvironmentRegistry. Prod or Dev is chosen by TrackingConfigurationProvider from
 * the selected environment.
 */
public abstract class ApplicationTrackingConfiguration {

    private final String adobeReportSuite;
    private final String adobeMarketingCloudOrgId;
    private final String adobeHost;

    /**
     * The constructor is package-private, so only the nested subclasses and classes in this
     * package can create a configuration.
     */
    ApplicationTrackingConfiguration(boolean debugBuild, String adobeReportSuite, String adobeMarketingCloudOrgId, String adobeHost) {
        this.adobeReportSuite = adobeReportSuite;
        this.adobeMarketingCloudOrgId = adobeMarketingCloudOrgId;
        this.adobeHost = adobeHost;
    }

    public String getAdobeReportSuite() { return adobeReportSuite; }

    public String getAdobeMarketingCloudOrgId() { return adobeMarketingCloudOrgId; }

    public String getAdobeDataInsertionBaseUrl() { return "https://" + adobeHost + "/"; }

    public String getTrackingDataCollectionBaseURL() { return "https://" + adobeHost + "/"; }

    /**
     * The media URL and the media tracking server below both prefix "media-" to the same host, so
     * they stay in step when the host changes.
     */
    public String getTrackingMediaCollectionBaseUrl() { return "https://media-" + adobeHost + "/"; }

    public String getAdobeMediaEventTrackingServer() { return "media-" + adobeHost; }

    /**
     * SSL is on for every subclass.
     */
    public boolean getAdobeMediaEventServiceSSLEnabled() { return true; }

    public String getTrackingPlayerName() { return "<ADOBE_PLAYER_NAME>"; }

    /**
     * Collections.emptyMap is immutable, so callers cannot add properties to it.
     */
    public Map<String, String> getFirebaseProperties() { return Collections.emptyMap(); }

    public String getComScoreAppName() { return "<COMSCORE_APP_NAME>"; }

    public String getComScorePublisherId() { return "<COMSCORE_PUBLISHER_ID>"; }

    public String getComScoreDictionaryClassificationC3() { return "<COMSCORE_C3>"; }

    public String getComScoreDictionaryClassificationC4() { return "<COMSCORE_C4>"; }

    public static class ProdApplicationTrackingConfiguration extends ApplicationTrackingConfiguration {
        public ProdApplicationTrackingConfiguration(boolean debugBuild) {
            super(debugBuild, "<PROD_ADOBE_REPORT_SUITE>", "<PROD_ADOBE_ORG_ID>", "adobe-dc.example");
        }
    }

    public static class DevApplicationTrackingConfiguration extends ApplicationTrackingConfiguration {
        public DevApplicationTrackingConfiguration(boolean debugBuild) {
            super(debugBuild, "<DEV_ADOBE_REPORT_SUITE>", "<DEV_ADOBE_ORG_ID>", "dev-adobe-dc.example");
        }
    }
}
