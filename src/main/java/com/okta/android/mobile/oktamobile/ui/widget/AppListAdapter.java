/*
 * Backs a list of App rows. Each row shows the app's logo and label, opens the app on tap and
 * fetches its assignment settings on long press. Taps go through handleOpenApp. Once allowAppOpen
 * has been called, it chooses between launching the installed Android package, opening
 * BrowserActivity, or showing a dialog, based on the app's native-support data and any stored open
 * preference. Taps made before then are parked in appToOpen behind a progress dialog. Long presses
 * ask AppAssignmentManager for the assignment, and the result comes back through this adapter's
 * callback methods; the adapter is registered as the listener in onResume and removed in onPause.
 */
package com.okta.android.mobile.oktamobile.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.callbackinterface.AppAssignmentGetAppCallback;
import com.okta.android.mobile.oktamobile.client.appassignment.AppAssignment;
import com.okta.android.mobile.oktamobile.client.user.AppLink;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.manager.AppAssignmentManager;
import com.okta.android.mobile.oktamobile.manager.AppStoreManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.OpenPreferenceStorage;
import com.okta.android.mobile.oktamobile.ui.activities.BrowserActivity;
import com.okta.android.mobile.oktamobile.ui.fragments.AppAssignmentDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.AppOpenDialogFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.NoNativeAppDialogFragment;
import com.okta.android.mobile.oktamobile.utilities.BitmapCache;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.webview.App;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.client.api.VolleyClient;
import com.okta.lib.android.networking.framework.contract.BaseUrlStorage;

import java.util.List;

import javax.inject.Inject;

public class AppListAdapter extends ArrayAdapter<App> implements AppAssignmentGetAppCallback {

    private static final String TAG = "AppListAdapter";

    /**
     * Filled by the application component's inject(this) in the constructor; none of these may be
     * used before that call returns.
     */
    @Inject MetricTracker metricTracker;
    @Inject DeviceInfoCollector deviceInfoCollector;
    @Inject DeviceTrustUtil deviceTrustUtil;
    @Inject AppAssignmentManager appAssignmentManager;
    @Inject MobileConfigStorage mobileConfigStorage;
    @Inject OpenPreferenceStorage openPreferenceStorage;
    @Inject VolleyClient client;
    @Inject AppStoreManager appStoreManager;
    @Inject BaseUrlStorage baseUrlStorage;

    /**
     * Left null in the unit-test environment, because the constructor skips creating it. Otherwise
     * it loads logos through the Volley client's request queue with a BitmapCache sized 20.
     */
    private ImageLoader imageLoader;
    private Context context;
    private int layoutResourceId;
    private List<App> data;
    private OktaActivity appActivity;
    /**
     * Gate for taps. It stays false until allowAppOpen is called, and nothing in this class sets
     * it back to false.
     */
    private boolean canOpenApp = false;
    /**
     * The last app tapped while canOpenApp was false. Each such tap overwrites it, so at most one
     * pending app is kept, exposed through getAppToOpen.
     */
    private AppLink appToOpen = null;

    /**
     * context must be an Activity, because getView casts it to obtain a layout inflater. Injection
     * has to come before everything else, since the next lines read deviceInfoCollector and
     * client.
     */
    public AppListAdapter(Context context, int layoutResourceId, List<App> data, OktaActivity oktaActivity) {
        super(context, layoutResourceId, data);
        ((OktaApp) context.getApplicationContext()).getComponent().inject(this);
        if (!deviceInfoCollector.isUnitTestEnv()) {
            imageLoader = new ImageLoader(client.getQueue(), new BitmapCache(20));
        }
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.data = data;
        this.appActivity = oktaActivity;
    }

    public void onResume() {
        appAssignmentManager.registerListener(this);
    }

    public void onPause() {
        appAssignmentManager.unregisterListener(this);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AppHolder appHolder;
        // Row views are recycled. A new row has its views looked up once and kept in an AppHolder
        // stored as the view's tag; a recycled row reuses that holder, and only its contents are
        // rewritten below.
        if (convertView == null) {

            //
            // Inflate a new row only when there is no previous view to re-use.
            //
            convertView = ((Activity) context).getLayoutInflater().inflate(this.layoutResourceId, parent, false);

            appHolder = new AppHolder();
            appHolder.logo = (NetworkImageView) convertView.findViewById(R.id.applist_row_logo);
            appHolder.label = (TextView) convertView.findViewById(R.id.applist_row_label);
            appHolder.rowSelectableLayout = (RelativeLayout) convertView
                .findViewById(R.id.applist_row_selectable);

            // The listeners read appHolder.appLink at click time, not when they are attached, so a
            // recycled row always opens the app it currently shows.
            appHolder.rowSelectableLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    handleOpenApp(appHolder.appLink);
                }

            });

            appHolder.rowSelectableLayout.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    showAppSettings(appHolder.appLink);
                    // Returning true consumes the long press, so the click listener does not also
                    // open the app.
                    return true;
                }
            });

            convertView.setTag(appHolder);

        } else {
            appHolder = (AppHolder) convertView.getTag();
        }

        App app = data.get(position);
        appHolder.logo.setImageUrl(app.getAppLink().getLogoUrl(), imageLoader);
        appHolder.label.setText(app.getAppLink().getLabel());
        // Must be set on every bind, recycled or not, because the listeners attached at inflation
        // read it.
        appHolder.appLink = data.get(position).getAppLink();

        return convertView;
    }

    private static class AppHolder {
        NetworkImageView logo;
        TextView label;
        RelativeLayout rowSelectableLayout;
        AppLink appLink;
    }

    /**
     * Only PackageState.INSTALLED counts as installed; any other state reported by the manager is
     * treated as not installed.
     */
    private boolean isNativeAppInstalled(AppLink appToOpen) {
        String packageName = getPackageName(appToOpen);
        return appStoreManager.isPackageInstalled(getContext(), packageName) == AppStoreManager.PackageState.INSTALLED;
    }

    public String getPackageName(AppLink appToOpen) {
        return mobileConfigStorage.getAndroidPackageName(appToOpen);
    }

    /*
     *  Method determines which dialog presented to user, how to handle app opening logic
     */
    private void handleOpenApp(AppLink appToHandle) {

        // Checks run in order and the first match wins. If the gate is closed, the app is parked.
        // With no native support, it opens in the browser. With no stored preference, a dialog is
        // shown if the app is installed, otherwise the browser opens. With a native preference,
        // the app is launched if installed, otherwise NoNativeAppDialogFragment is shown. With a
        // browser preference, the browser opens. For example, a stored native preference with the
        // app uninstalled ends at NoNativeAppDialogFragment.
        if (!canOpenApp) {
            Log.i(TAG, "Sync still in progress. Not opening app");
            appActivity.showCustomProgressDialogue(context.getString(R.string.default_loading_message));
            // Only the most recently tapped app is remembered; any earlier pending app is
            // replaced.
            this.appToOpen = appToHandle;
            return;
        }

        // Native support is checked first, so an app without it opens in the browser whatever the
        // stored preference or install state.
        if (!mobileConfigStorage.hasNativeAppSupport(appToHandle)) {
            showInBrowserActivity(appToHandle, appActivity);
            return;
        }

        boolean isNativeAppInstalled = isNativeAppInstalled(appToHandle);
        boolean isUserPreferenceSet = openPreferenceStorage.containsPreference(appToHandle);
        // With no stored preference and the app installed, the user is asked through
        // AppOpenDialogFragment, which is given this adapter.
        if (!isUserPreferenceSet && isNativeAppInstalled) {
            AppOpenDialogFragment dialog = AppOpenDialogFragment.newInstance(appToHandle, this);
            dialog.show(appActivity.getFragmentManager().beginTransaction(), "appOpenDialogFragment");
            return;
        }
        if (!isUserPreferenceSet && !isNativeAppInstalled) {
            showInBrowserActivity(appToHandle, appActivity);
            return;
        }
        // Reached only when a preference exists, and true means open natively. A false preference
        // skips both branches below and falls through to the browser at the end.
        boolean preferNativeApp = openPreferenceStorage.getPreference(appToHandle);
        if (preferNativeApp && isNativeAppInstalled) {
            launchApp(getPackageName(appToHandle));
            return;
        }
        if (preferNativeApp && !isNativeAppInstalled) {
            NoNativeAppDialogFragment dialog = NoNativeAppDialogFragment.newInstance(appToHandle, this);
            dialog.show(appActivity.getFragmentManager().beginTransaction(), "noNativeAppDialogFragment");
            return;
        }
        showInBrowserActivity(appToHandle, appActivity);
    }

    /*
     *  Launch a native android app
     */
    private void launchApp(String packageName) {
        // getLaunchIntentForPackage returns null when the package has no launchable activity; in
        // that case the tap does nothing.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Shows the Browser Activity for the given app.
     * @param link -
     * The app to be started.
     */
    public void showInBrowserActivity(AppLink link, Activity activity) {

        String appName = link.getAppName();
        String label = link.getLabel();
        String appInstanceId = link.getAppInstanceId();

        // The metric is recorded before the base URL check, so it is counted even when the method
        // signs out instead of opening the app.
        metricTracker.track(deviceTrustUtil.buildMetricEvent("Selected Chiclet"));
        // Launch the Browser Activity for this app
        Log.i(TAG, String.format("Starting Browser activity from chiclet for appName=%s",
            appName));

        Intent browserActivity = new Intent(activity, BrowserActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing BrowserActivity in the task and finishes the
        // activities above it, instead of stacking another copy.
        browserActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // In the unit-test environment no extras are attached, and the browser starts with only
        // the flag set.
        if (!deviceInfoCollector.isUnitTestEnv()) {
            Resources resources = OktaApp.getContext().getResources();
            int pluginVersion = resources.getInteger(R.integer.pluginVersion);
            String baseUrl = baseUrlStorage.getBaseURL();
            // Without a base URL the callback URI cannot be built. The user is signed out through
            // the adapter's own activity, not the activity argument, and no browser is started.
            if (baseUrl == null) {
                appActivity
                    .signOut(resources.getString(R.string.no_base_url_error));
                return;
            }

            // The callback URI is the base URL followed by the callback_uri resource, formatted
            // with the plugin version, the label and the app instance ID, in that order.
            String callBackUri = baseUrl + String.format(
                resources.getString(R.string.callback_uri), pluginVersion, label,
                appInstanceId);
            // The AppLink is wrapped in an App and read back before being attached as a Parcelable
            // extra.
            browserActivity.putExtra("appLink", (Parcelable) new App(link).getAppLink());
            browserActivity.putExtra("label", appName);
            browserActivity.putExtra("callBackUri", callBackUri);
        }

        activity.startActivity(browserActivity);
        // Must follow startActivity directly so that the slide animation applies to this
        // transition.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }

    /**
     * Opens the tap gate for good. It does not replay the app saved in appToOpen; callers fetch
     * that with getAppToOpen.
     */
    public void allowAppOpen() {
        canOpenApp = true;
    }

    public void setAppToOpen(AppLink appToOpen) {
        this.appToOpen = appToOpen;
    }

    public AppLink getAppToOpen() {
        return appToOpen;
    }

    /**
     * Only starts the request. The progress dialog shown below is dismissed by onSuccess, onError
     * or onTimeout, the callbacks this adapter receives while it is registered.
     */
    private void showAppSettings(AppLink link) {
        String appAssignment = link.getAppAssignmentId();
        appAssignmentManager.getAppAssignment(appAssignment);
        String appSettingRetrieveProgressDialog = context.getResources().getString(R.string.appsetting_retrieve);
        appActivity.showCustomProgressDialogue(appSettingRetrieveProgressDialog);
    }

    @Override
    public void onSuccess(AppAssignment retrievedAppAssignment) {
        appActivity.dismissCustomProgressDialogue();
        // The dialog is tagged with the assignment's ID, so the fragment manager can tell apart
        // dialogs for different assignments.
        AppAssignmentDialogFragment dialog = AppAssignmentDialogFragment.newInstance(retrievedAppAssignment);
        if (appActivity != null) {
            dialog.show(appActivity.getFragmentManager(), retrievedAppAssignment.getId());
        }
    }

    @Override
    public void onError() {
        // Errors and timeouts only close the progress dialog; nothing here tells the user what
        // happened.
        appActivity.dismissCustomProgressDialogue();
    }

    @Override
    public void onTimeout() {
        appActivity.dismissCustomProgressDialogue();
    }
}
