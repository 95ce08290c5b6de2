/*
 * Shows the apps linked to one tab and holds back opening them until the device-trust view model
 * reports a valid cache. newInstance stores the tab id in the arguments and onCreate reads it
 * back. onCreateView then injects dependencies, turns the tab's app links into App entries through
 * listViewSetup and createAppListForTab, and hands them to an AppListAdapter. It also observes the
 * activity-wide DeviceTrustViewModel; each time the cache turns valid, and once at once if it
 * already is, sessionSyncDone lets the adapter open apps and opens any app queued while the
 * progress dialog was up. onResume and onPause forward to that adapter.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.client.user.AppLink;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.manager.AppLinkManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.widget.AppListAdapter;
import com.okta.android.mobile.oktamobile.ui.widget.AppListView;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModel;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.android.mobile.oktamobile.webview.App;
import com.okta.lib.android.common.utilities.Log;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.BooleanUtils;

public class AppListFragment extends Fragment {
    private static final String TAG = AppListFragment.class.getSimpleName();

    /**
     * The adapter is built over this list object; listViewSetup clears and refills it from the
     * tab's app links.
     */
    private List<App> adapterData = new ArrayList<>();
    /**
     * Read in onCreate, which runs before onCreateView, so listViewSetup can rely on it.
     */
    private String tabId;
    private AppListAdapter adapter;

    @Inject
    AppLinkManager appLinkManager;

    @Inject
    DeviceTrustViewModelFactory deviceTrustViewModelFactory;

    private DeviceTrustViewModel deviceTrustViewModel;

    /**
     * The "TAB_ID" key must match the one onCreate reads; the Bundle is sized for that single
     * entry.
     */
    public static AppListFragment newInstance(String tabId) {
        AppListFragment fragment = new AppListFragment();
        Bundle args = new Bundle(1);
        args.putString("TAB_ID", tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Assumes the fragment was built by newInstance; with no arguments, args is null and this
        // line throws.
        tabId = args.getString("TAB_ID");
    }

    /**
     * Reads the dialog state before dismissing it, since dismissing would change the answer. A
     * queued app opens only if the dialog was showing, meaning the user was waiting, and it is
     * cleared after opening so a later valid signal cannot open it again. The host activity must
     * be an OktaActivity or the cast throws.
     */
    private void sessionSyncDone() {
        OktaActivity oktaActivity = (OktaActivity)getActivity();
        boolean wasDialogShowing = oktaActivity.isProgressDialogueShowing();
        oktaActivity.dismissCustomProgressDialogue();
        adapter.allowAppOpen();
        if (adapter.getAppToOpen() != null && wasDialogShowing) {
            adapter.showInBrowserActivity(adapter.getAppToOpen(), oktaActivity);
            adapter.setAppToOpen(null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ((OktaApp) getActivity().getApplicationContext()).getComponent().inject(this);
        View rootView = inflater.inflate(R.layout.fragment_applist, null);

        AppListView listView = rootView.findViewById(R.id.applist_listview);
        listView.setActivity((OktaActivity) getActivity());
        listViewSetup(listView);

        // The view model is scoped to the activity, not the fragment, so every fragment of that
        // activity sees the same cache state.
        deviceTrustViewModel =
                ViewModelProviders.of(getActivity(), deviceTrustViewModelFactory).get(DeviceTrustViewModel.class);
        LiveData<Boolean> cacheValid = deviceTrustViewModel.isCacheValid();

        // BooleanUtils.isTrue treats both null and false as not valid, so only a true value calls
        // sessionSyncDone.
        cacheValid.observe(this, (Boolean isValid) -> {
            Log.d(TAG, "Change in sync state to " + isValid);
            if (BooleanUtils.isTrue(isValid)) {
                sessionSyncDone();
            }
        });

        // An observer registered with a lifecycle owner also gets the current value once the
        // fragment starts, so sessionSyncDone can run twice. The second run only repeats the
        // dismiss and allowAppOpen, because a queued app that was opened has already been cleared.
        if (BooleanUtils.isTrue(cacheValid.getValue())) {
            Log.d(TAG, "DT Config already valid");
            sessionSyncDone();
        }

        Log.v(TAG + "ViewId=" + getId() + "listViewId=" + listView.getId(), "onCreateView(). Tab(" + tabId + ")");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created in onCreateView, which runs before onResume.
        adapter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        adapter.onPause();
    }

    private void listViewSetup(AppListView listView) {
        adapterData.clear();
        for (App app : createAppListForTab(tabId)) {
            adapterData.add(app);
        }

        adapter = new AppListAdapter(getActivity(), R.layout.applist_item_row, adapterData, (OktaActivity) getActivity());
        if (listView != null) {
            listView.setAdapter(adapter);
            listView.doneRefreshing();
        }
    }

    /**
     * Builds the list of apps linked to the given tab.
     *
     * @return List of the tab's apps, or an empty list if the tab has no app links
     */
    private List<App> createAppListForTab(String currentTabId) {
        // A null result is treated like a tab with no links, giving an empty list instead of an
        // exception.
        List<AppLink> appLinks = appLinkManager.getAppLinksForTab(currentTabId);
        if (appLinks == null) {
            return new ArrayList<>();
        }

        List<App> result = new ArrayList<>();
        for (AppLink appLink : appLinks) {
            result.add(new App(appLink, null));
        }
        return result;
    }
}
