package com.okta.android.mobile.oktamobile.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.callbackinterface.UserCallback;
import com.okta.android.mobile.oktamobile.client.mim.MIMEnrollmentInfo;
import com.okta.android.mobile.oktamobile.client.user.User;
import com.okta.android.mobile.oktamobile.manager.UserManager;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.utilities.EnrollmentStateCollector;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.utility.VersionManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Navigation drawer of the main screen: the signed-in user's login on top, the list of
 * destinations, and the app version at the bottom. The destinations depend on how the device is
 * enrolled, so the list is rebuilt by refreshMenu.
 */
public class SettingsDrawerFragment extends Fragment {
    private static final String TAG = "SettingsDrawerFragment";

    @Inject
    MIMEnrollmentInfo mimEnrollmentInfo;

    @Inject
    VersionManager versionManager;

    @Inject
    UserManager userManager;

    @Inject
    EnrollmentStateCollector enrollmentState;

    private final List<String> settingsItems = new ArrayList<>();
    private ArrayAdapter<String> settingsAdapter;
    private ListView drawerListView;
    private TextView userLoginView;
    private NavigationDrawerCallbacks callbacks;
    private DrawerLayout drawerLayout;
    private View fragmentContainerView;
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Told which position of {@link #getSettingsItems()} the user picked.
     */
    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OktaApp) getActivity().getApplicationContext()).getComponent().inject(this);
        // The drawer toggle receives the action bar's home button through onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_drawer, container, false);
        userLoginView = view.findViewById(R.id.settings_drawer_user_login);

        settingsAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_activated_1, settingsItems);
        drawerListView = view.findViewById(R.id.settings_drawer_list);
        drawerListView.setAdapter(settingsAdapter);
        drawerListView.setOnItemClickListener((parent, v, position, id) -> selectItem(position));

        TextView versionView = view.findViewById(R.id.settings_drawer_version);
        versionView.setText(versionManager.getAppVersion());

        refreshMenu();
        return view;
    }

    /**
     * Hooks the drawer up to the activity's action bar, which must already be set.
     *
     * @param fragmentId   id of this fragment's view in the activity layout
     * @param drawerLayout the drawer layout holding it
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        this.fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    /**
     * Only one callback is held; registering another replaces it.
     */
    public void registerCallbacks(NavigationDrawerCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void unregisterCallbacks(NavigationDrawerCallbacks callbacks) {
        if (this.callbacks == callbacks) {
            this.callbacks = null;
        }
    }

    /**
     * Rebuilds the destinations from the current enrollment and shows the user's login. Play for
     * Work is listed on a work profile, the app store on other enrolled devices.
     */
    public void refreshMenu() {
        settingsItems.clear();
        settingsItems.add(getString(R.string.tabs_applist_label));
        settingsItems.add(getString(R.string.tabs_settings_label));
        if (enrollmentState.isWorkProfile()) {
            settingsItems.add(getString(R.string.tabs_playforwork_label));
        } else if (mimEnrollmentInfo.isDeviceEnrolled()) {
            settingsItems.add(getString(R.string.tabs_appstore_label));
        }
        settingsItems.add(getString(R.string.tabs_browser));
        settingsItems.add(getString(R.string.account_signout));
        settingsAdapter.notifyDataSetChanged();

        userManager.getUserLogin(new UserCallback() {
            @Override
            public void onLoginIdFetched(@NonNull String loginId) {
                userLoginView.setText(loginId);
            }

            @Override
            public void onUserProfileFetched(@NonNull User user) {
                // Only the login is shown
            }

            @Override
            public void onError(@NonNull VolleyError error) {
                Log.e(TAG, "Unable to find the user login for the drawer");
            }
        });
    }

    /**
     * The labels of the destinations, in list order.
     */
    public List<String> getSettingsItems() {
        return settingsItems;
    }

    public void setItemSelected(int position) {
        drawerListView.setItemChecked(position, true);
    }

    private void selectItem(int position) {
        setItemSelected(position);
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(fragmentContainerView);
        }
        if (callbacks != null) {
            callbacks.onNavigationDrawerItemSelected(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return (drawerToggle != null && drawerToggle.onOptionsItemSelected(item))
                || super.onOptionsItemSelected(item);
    }
}
