/*
 * Builds a debug screen from a layout. A switch and a text field are bound to keys in the
 * "developerSettings" preferences, and several buttons each clear one store or cancel background
 * jobs. Every button goes through setUpButton, which runs its action and then shows a toast.
 * Injection happens at the start of onCreateView because the button actions are method references
 * that capture the injected fields at that moment.
 */
package com.okta.android.mobile.oktamobile.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;
import com.okta.android.mobile.oktamobile.framework.CommonPreferencesImpl;
import com.okta.android.mobile.oktamobile.sandbox.R;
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
        // Same preferences file as the "developerSettings" binding, so its listeners see changes.
        final CommonPreferences developerSettings =
                new CommonPreferencesImpl(getContext(), "developerSettings");
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_developer_settings, container, false);

        SwitchCompat overrideIdSwitch = view.findViewById(R.id.developer_override_id);
        // Starts from the stored value, or false if the key was never written; each toggle writes
        // straight back, with no separate save step.
        overrideIdSwitch.setChecked(developerSettings.getBoolean("preference_override_oktamobileId", false));
        overrideIdSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                developerSettings.set("preference_override_oktamobileId", isChecked));

        final EditText managementHintInput = view.findViewById(R.id.developer_management_hint);
        // Shows an empty string when no hint is stored; unlike the switch, edits are saved only
        // when the save button is pressed.
        managementHintInput.setText(developerSettings.getString("preference_management_hint", ""));
        setUpButton(view, R.id.developer_save_management_hint, () -> developerSettings.set(
                "preference_management_hint", managementHintInput.getText().toString()));

        // A bound method reference evaluates its receiver right away and throws if it is null, so
        // injection must already have filled these fields.
        setUpButton(view, R.id.developer_clear_device_trust, deviceTrustInfoStorage::clear);
        setUpButton(view, R.id.developer_clear_org_settings, orgSettingsStorage::clear);
        setUpButton(view, R.id.developer_cancel_jobs, mobileJobManager::cancelAll);
        setUpButton(view, R.id.developer_clear_del_auth_creds, delAuthCredsCacheStorage::clear);
        return view;
    }

    /**
     * The action runs before the toast, so an action that throws shows no toast.
     */
    private void setUpButton(View view, int id, final Runnable action) {
        final Button button = view.findViewById(id);
        button.setOnClickListener(v -> {
            action.run();
            // The button's own label fills the developer_done format; a button labelled "Cancel
            // jobs" puts "Cancel jobs" into that message.
            Toast.makeText(getContext(), getString(R.string.developer_done, button.getText()),
                    Toast.LENGTH_SHORT).show();
        });
    }
}
