package com.okta.android.mobile.oktamobile.ui.enrollment;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.PasswordSyncCallback;
import com.okta.android.mobile.oktamobile.command.model.wifi.AddWifiPayloadModel;
import com.okta.android.mobile.oktamobile.command.model.wifi.WifiConfigurationHolder;
import com.okta.android.mobile.oktamobile.command.model.wifi.WifiCredentialModel;
import com.okta.android.mobile.oktamobile.manager.OMMWifiManager;
import com.okta.android.mobile.oktamobile.sandbox.R;

import javax.inject.Inject;

/**
 * Activity launched to let the user sync a password that is then used to add a Wifi configuration
 */
public class WifiPasswordSyncActivity extends Activity {

    private static final String TAG = "WifiPasswordSyncActivity";

    @Inject
    OMMWifiManager ommWifiManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_holder);

        final OktaApp app = (OktaApp) getApplicationContext();
        // Injection must run before the callback below, which uses ommWifiManager.
        app.getComponent().inject(this);

        /* Read the launch parameters and parse the Wifi payload */
        Intent intent = getIntent();
        // These keys must match the ones written by startActivity, which nests them in the
        // "launch.bundle" extra.
        Bundle launchBundle = intent.getBundleExtra("launch.bundle");
        String commandId = launchBundle.getString("commandId.key");
        String ssid = launchBundle.getString("ssid.key");
        final String wifiPayload = launchBundle.getString("wifi.payload.key");

        final Gson gson = new Gson();
        // The callback reuses this parsed object, so the password it receives is written into
        // these same credentials.
        final AddWifiPayloadModel wifiPayloadModel = gson.fromJson(wifiPayload, AddWifiPayloadModel.class);

        PasswordSyncCallback callback = new PasswordSyncCallback() {

            public void onPasswordSyncCanceled() {
                finish();
            }

            // Only the password is replaced. The username shown to the user comes from these same
            // credentials.
            public void onPasswordSyncSuccess(String passwordFromServer) {
                // set the password credential model in the AddWifiPayloadModel object
                WifiCredentialModel wifiCredentialModel = wifiPayloadModel.getCredentials();
                wifiCredentialModel.setPassword(passwordFromServer);
                wifiPayloadModel.setCredentials(wifiCredentialModel);

                /* Encapsulate all of the data which is available to us into an object */
                WifiConfigurationHolder wch = new WifiConfigurationHolder(commandId, wifiPayloadModel);

                // The manager receives this activity before the add call, and the activity
                // finishes right after it.
                ommWifiManager.setActivity(WifiPasswordSyncActivity.this);
                ommWifiManager.addWifiConfiguration(wch);

                finish();
            }

        };

        FragmentManager fragmentManager = getFragmentManager();
        PasswordSyncFragment passwordSyncFragment = new PasswordSyncFragment();
        Bundle bundle = new Bundle();
        // The fragment gets only the username. The password comes back through the callback.
        bundle.putString("username.key", wifiPayloadModel.getCredentials().getUsername());
        passwordSyncFragment.setWifiArguments(bundle, callback);
        fragmentManager.beginTransaction().replace(R.id.fragment_holder, passwordSyncFragment).commit();
        // Runs the replace now, so the fragment is attached before onCreate returns.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Redirect to WifiPasswordSyncActivity in order to obtain a password for the user
     * for use in adding a Wifi configuration
     */
    public static void startActivity(Context context, String ssid, String username, String commandId, String wifiPayload) {
        Intent i = new Intent(context, WifiPasswordSyncActivity.class);
        // Needed because context may not be an activity, for example a service or the application.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("ssid.key", ssid);
        bundle.putString("username.key", username);
        bundle.putString("wifi.payload.key", wifiPayload);
        bundle.putString("commandId.key", commandId);
        i.putExtra("launch.bundle", bundle);
        context.startActivity(i);
    }

}
