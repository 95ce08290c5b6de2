/*
 * Asks the user whether an app link should open as the native Android app or as the website, and
 * saves the choice. newInstance puts the AppLink into the arguments and hands the list adapter
 * over through a plain field. onCreate injects the two storages and reads the link back. "Native
 * App" saves true, looks up the link's Android package in MobileConfigStorage and launches it.
 * "Website" saves false and asks the adapter to open the link in the browser activity.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.appstore.MobileConfigStorage;
import com.okta.android.mobile.oktamobile.client.user.AppLink;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.storage.OpenPreferenceStorage;
import com.okta.android.mobile.oktamobile.ui.widget.AppListAdapter;

import javax.inject.Inject;

public class AppOpenDialogFragment extends DialogFragment {

    @Inject
    MobileConfigStorage mobileConfigStorage;

    @Inject
    OpenPreferenceStorage openPreferenceStorage;

    private AppLink appLink;
    /**
     * Not kept in the arguments, so a dialog that the framework recreates has no adapter; the
     * Website button then only saves the preference.
     */
    private AppListAdapter appListAdapter;

    public static final AppOpenDialogFragment newInstance(AppLink appLink, AppListAdapter listAdapter){
        AppOpenDialogFragment appOpenDialogFragment = new AppOpenDialogFragment();
        Bundle args = new Bundle(1);
        args.putParcelable("APP_LINK", appLink);
        appOpenDialogFragment.setAppListAdapter(listAdapter);
        appOpenDialogFragment.setArguments(args);
        return appOpenDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OktaApp) getActivity().getApplicationContext()).getComponent().inject(this);

        Bundle args = getArguments();
        appLink = args.getParcelable("APP_LINK");
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Captured as final so the anonymous button listeners can use the same activity.
        final Activity currentActivity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity,
                R.style.LightDialogTheme);
        builder.setTitle("Native App or Website?")
                .setMessage("Okta Mobile can open either the native mobile app or the website for this app. Which would you prefer?")
                .setPositiveButton("Native App", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The preference is saved before the launch, so it is kept even when no
                        // launch intent is found.
                        openPreferenceStorage.setPreference(appLink, true);
                        String androidPackage =
                                mobileConfigStorage.getAndroidPackageName(appLink);
                        launchApp(androidPackage);
                    }
                })
                .setNegativeButton("Website", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPreferenceStorage.setPreference(appLink, false);
                        if (appListAdapter != null) {
                            appListAdapter.showInBrowserActivity(appLink, currentActivity);
                        }
                    }
                })
                .setIconAttribute(android.R.attr.alertDialogIcon);
        return builder.create();
    }

    private void launchApp(String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; in that case nothing is started.
        Intent i = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
        if (i != null) {
            getActivity().startActivity(i);
        }
    }

    private void setAppListAdapter(AppListAdapter appListAdapter) {
        this.appListAdapter = appListAdapter;
    }
}
