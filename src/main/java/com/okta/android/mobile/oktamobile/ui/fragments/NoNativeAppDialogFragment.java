/*
 * Builds an alert dialog that offers two ways forward when a link's native app is missing. The
 * positive button opens the Play Store listing for the package the adapter reports for the link.
 * The negative button has the adapter show the link in a browser activity. newInstance puts the
 * link into the arguments, where onCreate reads it back, while the adapter lives only in a field.
 * The class extends the framework android.app.DialogFragment, not the AndroidX one.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.client.user.AppLink;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.widget.AppListAdapter;

/**
 * Shown when the user chose the native app for a link but that app is not installed. It offers to
 * install the app from the Play Store or to open the website instead.
 */
public class NoNativeAppDialogFragment extends DialogFragment {

    /**
     * Read back from the arguments in onCreate, so it is available again when the fragment is
     * rebuilt.
     */
    private AppLink appLink;
    /**
     * Kept only in memory, so a fragment rebuilt by the system has null here, which is why both
     * button handlers check it first.
     */
    private AppListAdapter appListAdapter;

    /**
     * The link goes into the arguments bundle, while the adapter is only set on this instance.
     */
    public static final NoNativeAppDialogFragment newInstance(AppLink appLink, AppListAdapter listAdapter) {
        NoNativeAppDialogFragment noNativeAppDialogFragment = new NoNativeAppDialogFragment();
        // Initial capacity of one for the single link entry.
        Bundle args = new Bundle(1);
        args.putParcelable("APP_LINK", appLink);
        noNativeAppDialogFragment.appListAdapter = listAdapter;
        noNativeAppDialogFragment.setArguments(args);
        return noNativeAppDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OktaApp) getActivity().getApplicationContext()).getComponent().inject(this);
        // onCreate runs before onCreateDialog, so the message text can already use the link's
        // label.
        appLink = getArguments().getParcelable("APP_LINK");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The click listeners use this captured activity instead of calling getActivity() again
        // when a button is pressed.
        final Activity currentActivity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity,
                R.style.LightDialogTheme);
        // The title, message and negative label are fixed English strings, while the install label
        // comes from resources.
        builder.setTitle("Native App Not Installed")
                .setMessage("The native app for " + appLink.getLabel() + " is not installed. Install it from the Play Store, or open the website?")
                .setPositiveButton(R.string.app_Install, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (appListAdapter == null) {
                            return;
                        }
                        String packageName = appListAdapter.getPackageName(appLink);
                        // Started from an Activity, so no FLAG_ACTIVITY_NEW_TASK is needed; a
                        // package "x" opens the address ending in "?id=x".
                        currentActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                })
                .setNegativeButton("Website", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (appListAdapter == null) {
                            return;
                        }
                        appListAdapter.showInBrowserActivity(appLink, currentActivity);
                    }
                })
                .setIconAttribute(android.R.attr.alertDialogIcon);
        return builder.create();
    }
}
