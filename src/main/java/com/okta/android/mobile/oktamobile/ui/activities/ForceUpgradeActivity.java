/*
 * Shows an upgrade prompt whose text and blocking or optional mode arrive as intent extras.
 * getLaunchIntent writes those extras under the same two keys that pullDataFromIntent reads back.
 * Both onCreate and onNewIntent load the extras before initUI, because initUI reads message and
 * isForced when it builds the screen. The accept button sends the app's own package name to the
 * injected AppStoreManager. The cancel button is wired only for optional prompts, where it just
 * finishes the activity.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.manager.AppStoreManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * Activity to handle blocking or optional upgrades.  Both post a message and have an upgrade button
 * which redirects the user to the play store listing for this app.
 *
 * Optional upgrades also display a cancel button that finishes the activity, allowing the user to
 * continue to use the app.  Blocking upgrades hide the cancel button.
 */

public class ForceUpgradeActivity extends Activity {
    protected final static String TAG = "ForceUpgradeActivity";

    @Inject
    AppStoreManager appStoreManager;

    private String message;
    private boolean isForced;

    /**
     * The keys "upgradeMessage" and "upgradeTypeKey" must match the ones pullDataFromIntent reads.
     * For a forced upgrade, NEW_TASK together with CLEAR_TASK clears the task before this screen
     * starts, so Back has no earlier screen in that task to return to.
     */
    public static Intent getLaunchIntent(Context context, String message, boolean forced) {
        Bundle bundle = new Bundle();
        bundle.putString("upgradeMessage", message);
        bundle.putBoolean("upgradeTypeKey", forced);
        Intent upgradeIntent = new Intent(context, ForceUpgradeActivity.class);
        upgradeIntent.putExtras(bundle);
        if (forced) {
            upgradeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        return upgradeIntent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OktaApp) getApplication()).getComponent().inject(this);
        Log.v(TAG, "onCreate");

        // Extras are read before initUI so the text and the cancel button reflect this launch.
        pullDataFromIntent(getIntent());

        initUI();
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the original launch
        // intent.
        setIntent(intent);
        Log.v(TAG, "onNewIntent");

        pullDataFromIntent(intent);

        // initUI runs again so the rebuilt screen shows the new message and mode.
        initUI();
    }

    private void pullDataFromIntent(final Intent intent) {
        Log.v(TAG, "Pulling data from intent");

        Bundle bundle = intent.getExtras();

        // finish only schedules the close and initUI still runs afterwards. On a first launch with
        // no extras, message stays null and isForced stays false.
        if (bundle == null) {
            Log.e(TAG, "Tried to start force upgrade activity with no settings");
            finish();
            return;
        }

        Log.d(TAG, "Successfully found launch bundle");

        message = bundle.getString("upgradeMessage");
        // getBoolean returns false when the key is absent, so a missing flag gives the optional
        // prompt.
        isForced = bundle.getBoolean("upgradeTypeKey");
    }

    private void initUI() {
        Log.d(TAG, "Initializing UI");

        // Each call replaces the whole view tree, so the listeners below are attached to fresh
        // buttons every time.
        setContentView(R.layout.activity_force_upgrade);

        final Context activity = this;
        TextView description = findViewById(R.id.force_upgrade_description);
        // A null or empty message keeps whatever text the layout already defines.
        if (!TextUtils.isEmpty(message)) {
            description.setText(message);
        }

        Button acceptButton = findViewById(R.id.force_upgrade_accept);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer activity is captured as a Context because this inside the anonymous
                // listener would be the listener itself.
                appStoreManager.startPlayStore(activity, activity.getPackageName());
            }
        });

        Button cancelButton = findViewById(R.id.force_upgrade_cancel);

        // A forced prompt hides the cancel button and never gets a listener, so the only way
        // forward is the store link.
        if (isForced) {
            cancelButton.setVisibility(View.GONE);
        } else {
            cancelButton.setOnClickListener(v -> {
                Log.i(TAG, "Optional upgrade prompt canceled");
                finish();
            });
        }
    }
}
