/*
 * Lists the apps held in MobileConfigStorage, with pull-to-refresh and a label shown when there
 * are none. Each onResume registers the fragment as an AppManager listener and starts a fetch;
 * onPause unregisters it, and a swipe starts another fetch. AppManager replies through
 * appDownloadSuccess or appDownloadFail. Both stop the refresh spinner, and success also reloads
 * the adapter from storage and updates the empty label.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.appstore.AppItemListAdapter;
import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.callbackinterface.AppsCallback;
import com.okta.android.mobile.oktamobile.manager.AppManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class AppStoreFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, AppsCallback {

    public static final String TAG = AppStoreFragment.class.getName();

    @Inject
    AppManager appManager;

    @Inject
    MobileConfigStorage mobileConfigStorage;

    @Inject
    DeviceInfoCollector deviceInfoCollector;

    /**
     * A null adapter doubles as the sign that no views were looked up, which the callbacks check
     * before touching swipeLayout.
     */
    AppItemListAdapter adapter = null;
    SwipeRefreshLayout swipeLayout;
    TextView txtNoApp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        ((OktaApp) getActivity().getApplicationContext()).getComponent().inject(this);
        View rootView = inflater.inflate(R.layout.fragment_appstore, null);
        // In the unit test environment no views are looked up, so adapter, swipeLayout and
        // txtNoApp stay null. onResume and the download callbacks check adapter for this.
        if (!deviceInfoCollector.isUnitTestEnv()) {
            ListView listView = rootView.findViewById(R.id.applistview);
            swipeLayout = rootView.findViewById(R.id.swipe_container);
            txtNoApp = rootView.findViewById(R.id.txtViewNoApps);
            swipeLayout.setOnRefreshListener(this);

            // The label is set from the data already stored, before any fetch finishes.
            showNoAppsAvailableTextView();
            setRefreshAnimationColors();

            // Starts with the stored list, so apps appear at once while the fetch runs.
            adapter = new AppItemListAdapter(getActivity(), R.layout.app_item_row, mobileConfigStorage.get());
            listView.setAdapter(adapter);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Registering before fetching means the callbacks for this fetch reach the fragment.
        appManager.registerListener(this);
        appManager.fetchApps();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering keeps download callbacks from reaching this fragment while it is paused.
        appManager.unregisterListener(this);
    }

    @Override
    public void appDownloadSuccess() {
        if (adapter == null) {
            return;
        }
        swipeLayout.setRefreshing(false);
        Log.v(TAG, "Apps Download success");
        adapter.setData(mobileConfigStorage.get());
        showNoAppsAvailableTextView();
    }

    @Override
    public void appDownloadFail() {
        if (adapter == null) {
            return;
        }
        swipeLayout.setRefreshing(false);
        Log.v(TAG, "Apps Download fail");
    }

    @Override
    public void onRefresh() {
        Log.v(TAG, "Refreshing apps");
        // Relies on the listener registered in onResume, because a swipe can only happen while the
        // fragment is resumed.
        appManager.fetchApps();
    }

    private void setRefreshAnimationColors() {
        swipeLayout.setColorScheme(android.R.color.holo_blue_dark,
                android.R.color.holo_blue_light, android.R.color.holo_blue_dark,
                android.R.color.holo_blue_light);
    }

    /**
     * For example, an empty stored list gives VISIBLE and a list of three apps gives INVISIBLE,
     * which hides the label but keeps its space in the layout.
     */
    private void showNoAppsAvailableTextView() {
        int visibility = View.INVISIBLE;
        if (mobileConfigStorage.get().size() == 0) {
            visibility = View.VISIBLE;
        }
        txtNoApp.setVisibility(visibility);
    }
}
