/*
 * Caches the Google account model for Android for Work and fans fetch results out to the listeners
 * kept by NetworkCacheManager. fetchGoogleAccount replays the cached account through
 * onFetchAccountSuccessfully; otherwise it asks AfwClient, passing itself as the callback. A
 * success stores the account and then notifies every listener. A failure notifies the listeners
 * and leaves the cache as it was.
 */
package com.okta.android.mobile.oktamobile.manager.afw;

import com.okta.android.mobile.oktamobile.callbackinterface.FetchGoogleAccountCallback;
import com.okta.android.mobile.oktamobile.client.afw.AfwAccountModel;
import com.okta.android.mobile.oktamobile.client.afw.AfwClient;
import com.okta.android.mobile.oktamobile.framework.Clock;
import com.okta.android.mobile.oktamobile.manager.NetworkCacheManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AfwAccountManager extends NetworkCacheManager implements FetchGoogleAccountCallback {

    static final String TAG = AfwAccountManager.class.getSimpleName();

    private final AfwClient afwClient;

    private AfwAccountModel cachedAccount;

    @Inject
    public AfwAccountManager(Clock clock, AfwClient afwClient) {
        super(clock);
        this.afwClient = afwClient;
    }

    public void fetchGoogleAccount() {
        if (null != cachedAccount) {
            // The cached path notifies listeners synchronously and stores the same object again.
            onFetchAccountSuccessfully(cachedAccount);
        } else {
            afwClient.fetchGoogleAccount(this);
        }
    }

    public void setCachedGoogleAccount(AfwAccountModel account) {
        // A null account never overwrites the cache, but onFetchAccountSuccessfully still forwards
        // a null model to the listeners.
        if (null != account) {
            cachedAccount = account;
        }
    }

    public void clearCache() {
        cachedAccount = null;
    }

    @Override
    public void onFetchAccountSuccessfully(AfwAccountModel accountModel) {
        setCachedGoogleAccount(accountModel);
        for (FetchGoogleAccountCallback listener : (List<FetchGoogleAccountCallback>) getListeners()) {
            listener.onFetchAccountSuccessfully(accountModel);
        }
    }

    @Override
    public void onFetchAccountFailed() {
        for (FetchGoogleAccountCallback listener : (List<FetchGoogleAccountCallback>) getListeners()) {
            listener.onFetchAccountFailed();
        }
    }
}
