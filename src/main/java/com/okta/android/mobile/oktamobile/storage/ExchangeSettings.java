/*
 * Holds one Exchange account configuration. The per-account values come from the constructor, the
 * domain is filled in only by extractDomainFromUsername, and every other getter returns a fixed
 * class constant. ExchangeListStorage turns these objects into JSON with Gson, and it calls
 * clearSensitiveData first to blank the password and drop the SCEP payload. toString shows only
 * whether a password or payload is present, never what it contains.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.okta.android.mobile.oktamobile.command.model.SCEPPayloadModel;
import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * Domain object to represent and capture the current, full state of a given
 * Exchange configuration.
 */

@SuppressWarnings("CyclicClassDependency")
public class ExchangeSettings extends BaseGsonMapping {

    private static final int DEFAULT_SYNC_CALENDAR = 1;
    private static final int DEFAULT_SYNC_CONTACTS = 1;

    private static final int DEFAULT_ROAMING_SYNC_SCHEDULE = 0;
    private static final int DEFAULT_PAST_CALENDAR_DAYS_SYNC = 7;
    /**
     * 8 * 60 = 480 minutes, that is 08:00.
     */
    private static final int DEFAULT_PEAK_START_TIME = 8 * 60; // in minutes since midnight
    /**
     * 6 * 60 * 3 = 1080 minutes, that is 18:00.
     */
    private static final int DEFAULT_PEAK_END_TIME = 6 * 60 * 3; // in minutes since midnight
    private static final boolean DEFAULT_IS_DEFAULT_ACCOUNT = false;
    private static final int DEFAULT_RETRIEVAL_SIZE = 9;
    private static final boolean DEFAULT_VIBRATE_ON_EMAIL = false;
    private static final boolean DEFAULT_VIBRATE_ON_SILENT = true;
    private static final boolean DEFAULT_SHOULD_NOTIFY_ON_EMAIL = true;
    private static final String DEFAULT_SIGNATURE = "";
    private static final boolean DEFAULT_ACCEPT_ALL_CERTS = false;

    /**
     * Null, so getServerPathPrefix returns null.
     */
    private static final String DEFAULT_SERVER_PATH_PREFIX = null;
    private static final int DEFAULT_PEAK_DAYS = 62;
    private static final int DEFAULT_OFF_PEAK_SCHEDULE = -2;
    private static final int EXCHANGE_AUTO_PUSH = -2;
    /**
     * Same value as EXCHANGE_AUTO_PUSH; getSyncInterval returns it.
     */
    private static final int DEFAULT_SYNC_INTERVAL = EXCHANGE_AUTO_PUSH;
    private static final String EXCHANGE_PROTOCOL_VERSION = "12.0";

    private boolean adminRequired;
    private String username;
    private String accountName;

    private String host;
    private String emailAddress;
    private boolean ssl;
    private String requestType;
    private String password;
    private String domain;

    /**
     * Key under which ExchangeListStorage stores and looks up this entry.
     */
    private String appInstanceId;
    /**
     * clearSensitiveData sets this to null, so copies saved through ExchangeListStorage.upsert do
     * not carry it.
     */
    private SCEPPayloadModel scepPayload;

    /**
     * Shorter form without a SCEP payload; it passes null to the full constructor.
     */
    public ExchangeSettings(boolean adminRequired, String accountName, String username, String host,
                            String appInstanceId, String emailAddress, boolean ssl, String requestType,
                            String password) {
        this(adminRequired, accountName, username, host, appInstanceId, emailAddress, ssl, requestType, password, null);
    }

    /**
     * domain is not set here; it stays null until extractDomainFromUsername runs.
     */
    public ExchangeSettings(boolean adminRequired, String accountName, String username, String host,
                            String appInstanceId, String emailAddress, boolean ssl, String requestType,
                            String password, SCEPPayloadModel scepPayload) {
        this.adminRequired = adminRequired;
        this.accountName = accountName;
        this.username = username;
        this.host = host;
        this.appInstanceId = appInstanceId;
        this.emailAddress = emailAddress;
        this.ssl = ssl;
        this.requestType = requestType;
        this.password = password;
        this.scepPayload = scepPayload;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    public String getHost() {
        return host;
    }

    public boolean isSSL() {
        return ssl;
    }

    public String getEmail() {
        return emailAddress;
    }

    public String getUsername() {
        return username;
    }

    public String getDomain() {
        return domain;
    }

    public String getPassword() {
        return password;
    }

    public SCEPPayloadModel getScepPayload() {
        return scepPayload;
    }

    public boolean isAdminRequired() {
        return adminRequired;
    }

    public String getRequestType() {
        return requestType;
    }

    /**
     * Passes the fixed 7-day lookback through the private day-count mapping below, so the result
     * is 3.
     */
    public int getSyncLookback() {
        return convertDaysToSyncToSamsungInternalEnum(DEFAULT_PAST_CALENDAR_DAYS_SYNC);
    }

    public String getServerPathPrefix() {
        return DEFAULT_SERVER_PATH_PREFIX;
    }

    /**
     * Sets the password to an empty string rather than null; toString's password check reports
     * false in both cases.
     */
    public void clearSensitiveData() {
        password = "";
        scepPayload = null;
    }

    /**
     * Splits on a single backslash. "CORP\alice" gives domain CORP and username alice. Without a
     * backslash the whole string stays the username and the domain becomes empty. Only the first
     * two parts are kept. split drops trailing empty strings, so "CORP\" gives username CORP and
     * an empty domain. A null username leaves both fields as they were.
     */
    public void extractDomainFromUsername() {
        if (username == null) return;
        String[] temp = username.split("\\\\");
        if (temp.length > 1) {
            username = temp[1];
            domain = temp[0];
        } else {
            username = temp[0];
            domain = "";
        }
    }

    @Override
    public String toString() {
        // 150 only sets the starting size of the buffer; longer output still fits because the
        // builder grows.
        final StringBuilder builder = new StringBuilder(150);
        builder.append("{accountName:").append(getAccountName()).append(", ");
        builder.append("username:").append(getUsername()).append(", ");
        builder.append("host:").append(getHost()).append(", ");
        builder.append("appInstanceId:").append(getAppInstanceId()).append(", ");
        builder.append("emailAddress:").append(getEmail()).append(", ");
        builder.append("useSSL:").append(isSSL()).append(", ");
        builder.append("requestType:").append(getRequestType()).append(", ");
        // Shows only whether a non-empty password exists, so the password itself is never printed.
        builder.append("hasPassword?:").append(getPassword() != null && !getPassword().isEmpty()).append(", ");
        builder.append("domain:").append(getDomain()).append(", ");
        builder.append("hasScepPayload?:").append(getScepPayload() != null);
        builder.append('}');
        return builder.toString();
    }

    /**
     * Returns the raw day count, 7, while getSyncLookback returns the mapped code for it.
     */
    public int getCalendarCalendarSyncLookback() {
        return DEFAULT_PAST_CALENDAR_DAYS_SYNC;
    }

    /**
     * Maps a day count to a code: 1 to 1, 3 to 2, 7 to 3, 14 to 4, and any other count to 5.
     */
    private int convertDaysToSyncToSamsungInternalEnum(int daysToSync) {
        switch (daysToSync) {
            case 1:
                return 1;
            case 3:
                return 2;
            case 7:
                return 3;
            case 14:
                return 4;
            default:
                return 5; // all others should return all
        }
    }

    public int getEmailRetrievalSize() {
        return DEFAULT_RETRIEVAL_SIZE;
    }

    public String getExchangeProtocolVersion() {
        return EXCHANGE_PROTOCOL_VERSION;
    }

    public int getOffPeakSchedule() {
        return DEFAULT_OFF_PEAK_SCHEDULE;
    }

    public int getPeakDays() {
        return DEFAULT_PEAK_DAYS;
    }

    public int getPeakStartTime() {
        return DEFAULT_PEAK_START_TIME;
    }

    public int getPeakStopTime() {
        return DEFAULT_PEAK_END_TIME;
    }

    public int getRoamingSyncSchedule() {
        return DEFAULT_ROAMING_SYNC_SCHEDULE;
    }

    public String getSignature() {
        return DEFAULT_SIGNATURE;
    }

    public int getSyncInterval() {
        return DEFAULT_SYNC_INTERVAL;
    }

    public boolean isDefaultAccount() {
        return DEFAULT_IS_DEFAULT_ACCOUNT;
    }

    public boolean shouldAcceptAllCertificates() {
        return DEFAULT_ACCEPT_ALL_CERTS;
    }

    public boolean shouldNotifyOnEmail() {
        return DEFAULT_SHOULD_NOTIFY_ON_EMAIL;
    }

    public int shouldSyncCalendar() {
        return DEFAULT_SYNC_CALENDAR;
    }

    public int shouldSyncContacts() {
        return DEFAULT_SYNC_CONTACTS;
    }

    public boolean shouldVibrateOnEmail() {
        return DEFAULT_VIBRATE_ON_EMAIL;
    }

    public boolean shouldVibrateOnEmailWhenSilent() {
        return DEFAULT_VIBRATE_ON_SILENT;
    }

}
