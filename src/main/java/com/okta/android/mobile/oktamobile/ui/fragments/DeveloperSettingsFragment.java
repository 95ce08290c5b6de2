package com.okta.android.mobile.oktamobile.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.CommonPreferencesImpl;
import com.okta.android.mobile.oktamobile.storage.DelAuthCredsCacheStorage;
import com.okta.android.mobile.oktamobile.storage.DeviceTrustInfoStorage;
import com.okta.android.mobile.oktamobile.storage.OrgSettingsStorage;
import com.okta.lib.android.common.backgroundjob.MobileJobManager;

import javax.inject.Inject;

/**
 * Debug-build screen, opened from the settings. It edits the "developerSettings" preferences read
 * by DeviceInfoCollector and DeviceTrustUtil, and clears cached state.
 */
public class DeveloperSettingsFragment extends Fragment {

    @Inject
    DeviceTrustInfoStorage deviceTrustInfoStorage;

    @Inject
    OrgSettingsStorage orgSettingsStorage;

    @Inject
    MobileJobManager mobileJobManager;

    @Inject
    DelAuthCredsCacheStorage delAuthCredsCacheStorage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((OktaApp) getActivity().getApplicationContext()).getComponent().inject(this);
        final Context context = getContext();
        // Same preferences file as the "developerSettings" binding, so its listeners see changes.
        final CommonPreferences developerSettings =
                new CommonPreferencesImpl(context, "developerSettings");

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        SwitchCompat overrideIdSwitch = new SwitchCompat(context);
        overrideIdSwitch.setText("Override Okta Mobile ID");
        overrideIdSwitch.setChecked(developerSettings.getBoolean("preference_override_oktamobileId", false));
        overrideIdSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                developerSettings.set("preference_override_oktamobileId", isChecked));
        layout.addView(overrideIdSwitch);

        final EditText managementHintInput = new EditText(context);
        managementHintInput.setHint("Management hint");
        managementHintInput.setText(developerSettings.getString("preference_management_hint", ""));
        layout.addView(managementHintInput);
        addButton(layout, "Save management hint", () -> developerSettings.set(
                "preference_management_hint", managementHintInput.getText().toString()));

        addButton(layout, "Clear device trust info", deviceTrustInfoStorage::clear);
        addButton(layout, "Clear org settings", orgSettingsStorage::clear);
        addButton(layout, "Cancel all jobs", mobileJobManager::cancelAll);
        addButton(layout, "Clear delegated auth credentials", delAuthCredsCacheStorage::clear);

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);
        return scrollView;
    }

    private void addButton(LinearLayout layout, final String label, final Runnable action) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setOnClickListener(v -> {
            action.run();
            Toast.makeText(getContext(), label + ": done", Toast.LENGTH_SHORT).show();
        });
        layout.addView(button);
    }
}
