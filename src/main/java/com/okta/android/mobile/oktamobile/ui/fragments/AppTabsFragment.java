/*
 * Shows the user's app tabs in a TabHost and puts a new AppListFragment into the shared tab
 * content area each time the selected tab changes. On every resume it draws the tabs from the list
 * the link manager already holds. If that list is null or empty, it shows a progress dialog and
 * asks the manager to fetch the tabs. The manager reports back through the download callbacks
 * registered in onCreateView; on success the tabs are redrawn and an app fetch starts. The last
 * selected tab id is kept in a static field, so a redraw, even in a new fragment instance, returns
 * to that tab when it still exists. The toolbar elevation is set to zero while the fragment is
 * started and restored on stop.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.TabsDownloadCallback;
import com.okta.android.mobile.oktamobile.client.user.OktaTab;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.manager.AppLinkManager;
import com.okta.android.mobile.oktamobile.manager.AppManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.activities.MainTabHostActivity;
import com.okta.android.mobile.oktamobile.ui.widget.OktaTabWidget;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.common.utilities.Log;

import java.util.List;

import javax.inject.Inject;

/**
 * The fragment home for the tab based view. Handles toggling between tab content.
 */
public class AppTabsFragment extends Fragment implements TabHost.OnTabChangeListener, TabsDownloadCallback {
    public static final String TAG = AppTabsFragment.class.getSimpleName();
    // remember the last tab viewed
    private static String currentTab;
    /**
     * The injected fields are filled in onCreate from the application's component, so they are
     * null before onCreate has run.
     */
    @Inject
    Context context;
    @Inject
    DeviceInfoCollector deviceInfoCollector;
    @Inject
    AppManager appManager;
    @Inject
    AppLinkManager appLinkManager;
    private TabHost tabHost;
    private HorizontalScrollView tabScrollview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OktaApp) getActivity().getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The layout is inflated with a null parent, so the root view's layout params are not
        // resolved against container.
        View view = inflater.inflate(R.layout.fragment_tabs, null);
        tabHost = view.findViewById(android.R.id.tabhost);
        tabScrollview = view.findViewById(R.id.tab_scrollview);

        // This registration is paired with unregisterListener in onDestroy. The fragment receives
        // download callbacks from view creation until it is destroyed, including while it is
        // paused.
        appLinkManager.registerListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.v(TAG, "onStart");
        // Outside the unit test environment, the host is cast to MainTabHostActivity and the
        // toolbar elevation is set to zero while the fragment is started; onStop restores it from
        // R.dimen.toolbar_elevation. In the test environment both casts are skipped, so that host
        // is not required there.
        if (!deviceInfoCollector.isUnitTestEnv()) {
            ((MainTabHostActivity) getActivity()).setToolbarElevation(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment either redraws the tabs from the
        // manager's current data or starts a download when there is none.
        syncTabs();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses the dialog that beginAsyncDownloadTabs may have shown. The refreshing flag is
        // not cleared here, so a download callback that arrives later still sees it set.
        dismissCustomProgressDialogue();
    }

    @Override
    public void onStop() {
        Log.v(TAG, "onStop");
        if (!deviceInfoCollector.isUnitTestEnv()) {
            ((MainTabHostActivity) getActivity()).setToolbarElevation(getResources()
                    .getDimensionPixelOffset(R.dimen.toolbar_elevation));
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        appLinkManager.unregisterListener(this);
    }

    /**
     * Do any tabs exist? Are there tabs that we need to show?
     */
    private void syncTabs() {
        List<OktaTab> allTabs = appLinkManager.getAllTabs();

        // Null and empty lists both count as no data. A nonempty list is drawn at once, with no
        // fetch.
        if (allTabs == null || allTabs.size() == 0) {
            // load new tab data asynchronously and proceed
            beginAsyncDownloadTabs();
        } else {
            // we have valid tab data
            drawTabs(allTabs);
        }
    }

    public void beginAsyncDownloadTabs() {
        // This global flag tells the download callbacks that a progress dialog is showing. Both
        // tabsDownloadSuccessful and tabsDownloadFailed clear it when it is set.
        OktaApp.setRefreshingApps(true);
        if (!deviceInfoCollector.isUnitTestEnv()) {
            ((OktaActivity) getActivity()).showCustomProgressDialogue(
                    context.getResources().getString(R.string.app_refresh_dialogue));
        }

        // The result arrives later through tabsDownloadSuccessful or tabsDownloadFailed, using the
        // listener registered in onCreateView.
        appLinkManager.fetchTabbedAppLinks();
    }

    /**
     * Parse the downloaded tab data into TabHost tabs.
     */
    public void completeAsyncDownloadTabs() {
        Log.v(TAG, "Complete AsyncDownload of Tabs");
        // The list is read again from the manager, so whatever the fetch stored gets drawn.
        // drawTabs needs a non-null list because it calls tabs.size() first.
        drawTabs(appLinkManager.getAllTabs());
    }

    private void drawTabs(final List<OktaTab> tabs) {
        Log.v(TAG, "Start drawTabs(). TabCount = " + tabs.size());
        // The listener is detached during the rebuild, so adding and clearing tabs does not call
        // onTabChanged, overwrite currentTab or start fragment transactions halfway through.
        tabHost.setOnTabChangedListener(null);
        // setup() must run before tabs are added when the TabHost is found by id, as it is here.
        tabHost.setup();
        tabHost.clearAllTabs();
        tabHost.getTabWidget().setDividerDrawable(null);

        String rememberedTab = null;
        if (tabs.size() > 0) {
            for (final OktaTab tab : tabs) {
                tabHost.addTab(newTabWithFactory(tab.getId(), tab.getLabel()));
                // A remembered id is restored only if one of the new tabs matches it; otherwise
                // index 0 is selected. Example: with currentTab "b" and tabs a, b, c, tab b is
                // selected. If the new list holds only a and c, tab a is selected.
                if (currentTab != null && tab.getId().equals(currentTab)) {
                    rememberedTab = currentTab;
                }
            }

        }
        // The listener is attached again before selecting. TabHost calls it only when the selected
        // index actually changes, so when index 0 is already current, its content comes from the
        // tab's content factory rather than from onTabChanged.
        tabHost.setOnTabChangedListener(this);
        if (rememberedTab != null) {
            tabHost.setCurrentTabByTag(rememberedTab);
        } else {
            tabHost.setCurrentTab(0);
        }
        Log.v(TAG, "End drawTabs(). CurrentTab = " + tabHost.getCurrentTabTag());
    }

    @Override
    public void onTabChanged(final String id) {
        Log.v(TAG, "onTabChanged(" + id + ")");
        // remember what view is currently on
        currentTab = id;
        // Every change builds a new AppListFragment for the tab and replaces whatever the
        // tabcontent container holds.
        populateTabContentView(id, android.R.id.tabcontent);
        centerSelectedTab(id);
    }

    private void centerSelectedTab(String id) {
        List<OktaTab> tabs = appLinkManager.getAllTabs();
        Log.v(TAG, "centering tab " + id);

        // The index stays 0 when no tab in the manager's current list matches the id, compared
        // without regard to case.
        int currentSelectedTab = 0;
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).getId().equalsIgnoreCase(id)) {
                currentSelectedTab = i;
                break;
            }
        }

        // Centers the selected tab on screen. Example: with the tab's center at x = 900 on a
        // screen 1080 pixels wide, scrollPoint = 900 - 540 = 360. A negative result, as for the
        // first tabs, leaves the strip at its start.
        final int scrollPoint = ((OktaTabWidget) tabHost.getTabWidget()).getXForCenterOfTab(currentSelectedTab)
                - getResources().getDisplayMetrics().widthPixels / 2;
        // The scroll is posted so it runs after the pending layout of the newly added tab views,
        // when their positions are final.
        tabScrollview.post(new Runnable() {
            @Override
            public void run() {
                tabScrollview.smoothScrollTo(scrollPoint, 0);
            }
        });
    }

    private TabHost.TabSpec newTabWithFactory(final String id, String tabText) {
        Log.v(TAG, "Creating Tab(" + id + ") with text(" + tabText + ")");

        final TabHost.TabSpec tabSpec = tabHost.newTabSpec(id);
        tabSpec.setIndicator(newTabView(tabHost.getContext(), tabText));
        // TabHost runs this factory when it first needs the tab's content. It fills the shared
        // tabcontent container with the tab's list fragment and returns that same container, so
        // all tabs share one content view.
        tabSpec.setContent(new TabHost.TabContentFactory() {
            public View createTabContent(String tag) {
                Log.v(TAG,
                        "Populating content during creation for Tab(" + id
                                + ") in layout(" + android.R.id.tabcontent + ")");
                populateTabContentView(id, android.R.id.tabcontent);
                return tabHost.findViewById(android.R.id.tabcontent);
            }
        });

        return tabSpec;
    }

    private View newTabView(Context context, String text) {
        View tabView = LayoutInflater.from(context)
                .inflate(R.layout.widget_tab, tabHost.getTabWidget(), false);
        TextView tv = tabView.findViewById(R.id.tab_text);
        tv.setText(text);
        return tabView;
    }


    /**
     * Replaces the content of the tabView container with a list of applications according
     * to the selected {@code tabId}.
     *
     * @param tabId The Id representing the tab and thus all the apps that belong to it.
     * @param layout The layout containing the tab container.
     */
    private void populateTabContentView(String tabId, int layout) {
        FragmentManager manager = this.getFragmentManager();
        Log.v(TAG, "Replacing AppListFragment Tab(" + tabId + ") in Fragment Transaction");
        AppListFragment frag = AppListFragment.newInstance(tabId);
        // The tab id is also the fragment tag. commitAllowingStateLoss lets the replacement go
        // ahead even after the activity state has been saved, and the commit is carried out
        // asynchronously.
        manager.beginTransaction().replace(layout, frag, tabId).commitAllowingStateLoss();
    }

    /**
     * Once the tab data was loaded, redraw the tabs.
     */
    @Override
    public void tabsDownloadSuccessful() {
        Log.i(TAG, "Tabs data downloaded successfully");
        // Handles a successful tab download by dismissing any refresh dialog, redrawing the tabs
        // and then fetching the apps.
        loadTabContent();

    }

    @Override
    public void tabsDownloadFailed() {
        Log.e(TAG, "Tabs data download failed");
        // When the flag is set, a refresh dialog is showing: it is dismissed, the flag is cleared
        // and a short refresh-failed toast is shown. Otherwise only a long fetch-failed toast is
        // shown.
        if (OktaApp.isRefreshingApps()) {
            dismissCustomProgressDialogue();
            OktaApp.setRefreshingApps(false);
            Toast.makeText(context, R.string.app_refresh_failed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, R.string.login_app_fetch_failed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Load the app tiles based on tab data.
     */
    private void loadTabContent() {
        // Clears the flag and dismisses the dialog only when a refresh raised it. This is done
        // before the redraw, so the dialog does not stay over the new tabs.
        if (OktaApp.isRefreshingApps()) {
            OktaApp.setRefreshingApps(false);
            dismissCustomProgressDialogue();
        }
        completeAsyncDownloadTabs();
        // The app fetch starts only after the tabs have been redrawn.
        appManager.fetchApps();
    }

    /**
     * Needs the fragment to be attached to an OktaActivity host, because getActivity() is cast
     * without a check.
     */
    private void dismissCustomProgressDialogue() {
        ((OktaActivity) getActivity()).dismissCustomProgressDialogue();
    }
}
