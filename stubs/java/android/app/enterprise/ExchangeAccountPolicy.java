// Stand-in for Samsung's enterprise SDK (not served by any registry): Exchange accounts kept in memory.
package android.app.enterprise;

import android.content.Context;
import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Adds, changes and deletes Exchange accounts in memory. Adds and deletes are answered with the
 * result broadcasts an EAS client listens for.
 */
public class ExchangeAccountPolicy {

    private final Context context;
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private int nextId = 1;

    ExchangeAccountPolicy(Context context) {
        this.context = context;
    }

    public Account[] getAllEASAccounts() {
        return accounts.values().toArray(new Account[0]);
    }

    /**
     * Accounts here are complete as soon as they are added, so none is ever pending.
     */
    public void removePendingAccount(String emailAddress, String userName, String domain,
                                     String host) {
    }

    public long addNewAccount(String displayName, String emailAddress, String userName,
                              String domain, int syncLookback, int syncInterval,
                              boolean isDefault, String senderName, String protocolVersion,
                              String signature, boolean vibrate, boolean vibrateWhenSilent,
                              String host, boolean useSSL, boolean useTLS,
                              boolean acceptAllCertificates, String password,
                              String pathPrefix) {
        // In this stub, syncInterval, isDefault, senderName, protocolVersion, signature, vibrate,
        // vibrateWhenSilent, useTLS, acceptAllCertificates and pathPrefix are ignored and only the
        // remaining settings are stored, while the enterprise SDK applies these arguments to the
        // account it creates.
        Account account = new Account();
        account.mId = nextId++;
        account.mDisplayName = displayName;
        account.mEmailAddress = emailAddress;
        account.mUserName = userName;
        account.mDomain = domain;
        account.mSyncLookback = syncLookback;
        account.mHost = host;
        account.mUseSSL = useSSL;
        account.mPassword = password;
        accounts.put(account.mId, account);
        sendResult("edm.intent.action.EXCHANGE_ACCOUNT_ADD_RESULT", account);
        return account.mId;
    }

    public long addNewAccount(String displayName, String emailAddress, String userName,
                              String domain, int syncLookback, int syncInterval,
                              boolean isDefault, String senderName, String protocolVersion,
                              String signature, boolean vibrate, boolean vibrateWhenSilent,
                              String host, boolean useSSL, boolean useTLS,
                              boolean acceptAllCertificates, String password,
                              String pathPrefix, int peakStartTime, int peakEndTime,
                              int peakDays, int offPeakSyncSchedule, int roamingSyncSchedule,
                              int retrievalSize, int emailRetrievalSize,
                              int calendarSyncLookback, boolean notifyOnEmail,
                              int syncContacts, int syncCalendar, byte[] certificateData,
                              String certificatePassword) {
        // Only the certificate is kept beyond the shorter overload; the peak-time, roaming,
        // retrieval-size, calendar and contact-sync arguments are ignored here, whereas the
        // enterprise SDK applies them to the account.
        long id = addNewAccount(displayName, emailAddress, userName, domain, syncLookback,
                syncInterval, isDefault, senderName, protocolVersion, signature, vibrate,
                vibrateWhenSilent, host, useSSL, useTLS, acceptAllCertificates, password,
                pathPrefix);
        setClientAuthCert(certificateData, certificatePassword, id);
        return id;
    }

    public boolean deleteAccount(long accountId) {
        Account account = accounts.remove((int) accountId);
        if (account == null) {
            return false;
        }
        sendResult("edm.intent.action.EXCHANGE_ACCOUNT_DELETE_RESULT", account);
        return true;
    }

    /**
     * Callers read the accounts from this object, so there is nothing to refresh.
     */
    public void sendAccountsChangedBroadcast() {
    }

    public boolean setAccountName(String displayName, long accountId) {
        return change(accountId, account -> account.mDisplayName = displayName);
    }

    public boolean setPastDaysToSync(int syncLookback, long accountId) {
        return change(accountId, account -> account.mSyncLookback = syncLookback);
    }

    public boolean setSSL(boolean useSSL, long accountId) {
        return change(accountId, account -> account.mUseSSL = useSSL);
    }

    public boolean setPassword(String password, long accountId) {
        return change(accountId, account -> account.mPassword = password);
    }

    /**
     * Null data removes the account's client certificate.
     */
    public boolean setClientAuthCert(byte[] certificateData, String password, long accountId) {
        return change(accountId, account -> {
            account.mCertificateData = certificateData;
            account.mCertificatePassword = password;
        });
    }

    public boolean setUser(String userName, long accountId) {
        return change(accountId, account -> account.mUserName = userName);
    }

    public boolean setEmailAddress(String emailAddress, long accountId) {
        return change(accountId, account -> account.mEmailAddress = emailAddress);
    }

    public boolean setDomain(String domain, long accountId) {
        return change(accountId, account -> account.mDomain = domain);
    }

    public boolean setHost(String host, long accountId) {
        return change(accountId, account -> account.mHost = host);
    }

    /** Applies the edit to the account of that id, if there is one; says whether there was. */
    private boolean change(long accountId, Consumer<Account> edit) {
        Account account = accounts.get((int) accountId);
        if (account != null) {
            edit.accept(account);
        }
        return account != null;
    }

    private void sendResult(String action, Account account) {
        Intent result = new Intent(action);
        result.setPackage(context.getPackageName());
        result.putExtra("email_id", account.mEmailAddress);
        result.putExtra("server_host", account.mHost);
        result.putExtra("account_id", (long) account.mId);
        context.sendBroadcast(result);
    }
}
