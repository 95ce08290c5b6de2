package com.okta.android.mobile.oktamobile.ui.activities;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.okta.android.mobile.oktamobile.callbackinterface.BackPressCallback;
import com.okta.android.mobile.oktamobile.dagger.OktaComponent;
import com.okta.android.mobile.oktamobile.framework.OktaActivity;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletEnrollFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletErrorFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletOMFragment;
import com.okta.android.mobile.oktamobile.ui.fragments.DTChicletSecureDeviceFragment;
import com.okta.android.mobile.oktamobile.utilities.DeviceTrustUtil;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModel;
import com.okta.android.mobile.oktamobile.viewmodel.DeviceTrustViewModelFactory;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.api.external.model.DeviceTrustVerificationResult;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Hosts the device trust error flow in a single fragment holder whose content moves between
 * ChicletSteps. The close button records a metric and then clears the view model before the
 * activity finishes.
 */
public class DeviceTrustChicletActivity extends OktaActivity {

    private static final String TAG = "DeviceTrustChicletActivity";

    /**
     * the model that provides the data for this view
     */
    private DeviceTrustViewModel deviceTrustViewModel;

    @Inject
    DeviceTrustViewModelFactory deviceTrustViewModelFactory;

    /**
     * metric tracker used for tracking important metrics
     */
    @Inject
    MetricTracker metricTracker;

    /**
     * Utility providing helper functionality specific to device trust
     */
    @Inject
    DeviceTrustUtil deviceTrustUtil;

    /**
     * Stores the various fragments within a device trust setup. This prevents unnecessary
     * re-creations of fragments during steps. Ensuring state will be kept
     */
    private HashMap<ChicletSteps, Fragment> fragmentMap;


    /**
     * onCreate reads deviceTrustViewModelFactory right after super.onCreate returns, so the
     * injection started here must be complete by then.
     */
    @Override
    protected void inject(OktaComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders scopes the view model to this activity, so it outlives configuration
        // changes. The activity and fragmentMap do not; both are rebuilt.
        deviceTrustViewModel = ViewModelProviders.of(this, deviceTrustViewModelFactory)
                .get(DeviceTrustViewModel.class);

        // need to create the map which will hold the fragments used for the chiclet steps
        fragmentMap = new HashMap<>();

        // setup initial ui for the error state
        initUI();
    }

    @Override
    public void onBackPressed() {
        // Let the current fragment handle the back press first if it is able to
        Fragment currentFragment = getSupportFragmentManager()
                .findFragmentById(R.id.dt_chiclet_fragment_holder);

        // The holder can be empty, for example when initUI could not build a fragment. In that
        // case default back handling applies.
        if (currentFragment == null) {
            super.onBackPressed();
            return;
        }

        // Returning true from backPressed() consumes the event. Otherwise the default handling
        // pops a step that switchTo added, or finishes the activity on the initial step.
        if (currentFragment instanceof BackPressCallback) {
            if (((BackPressCallback) currentFragment).backPressed()) {
                // the fragment handled the back press so need to return
                return;
            }
        }

        super.onBackPressed();
    }

    /**
     * Initialize the error state screen UI
     */
    private void initUI() {
        Log.i(TAG, "Initializing UI for DT Chiclet error state");
        setContentView(R.layout.activity_dt_chiclet);

        ((ImageView) findViewById(R.id.dt_close_button)).setOnClickListener(view -> {
            Log.d(TAG, "close button clicked");
            close();
        });

        // here we want to select the proper fragment based on the trust status
        FrameLayout fragholder = findViewById(R.id.dt_chiclet_fragment_holder);

        // After a recreation the fragment manager has already restored the fragments for the
        // holder. Returning here stops a second initial fragment from stacking on top of them.
        if (fragholder.getChildCount() > 0
                || getSupportFragmentManager().findFragmentById(R.id.dt_chiclet_fragment_holder) != null) {
            Log.d(TAG, "Already had child fragment attached");
            return;
        }
        Fragment initFragment;

        // Only INVALID_MANAGEMENT_HINT leads to the access-denied screen. Every other status,
        // including values not listed here, starts at DT_NOT_TRUSTED.
        if (deviceTrustViewModel.getTrustStatus() == DeviceTrustVerificationResult.INVALID_MANAGEMENT_HINT) {
            Log.i(TAG, "Invalid management hint so displaying appropriate UI");
            initFragment = getFragment(ChicletSteps.DT_ACCESS_DENIED);
        } else {
            Log.i(TAG, "Recoverable DT error so displaying appropriate UI");
            initFragment = getFragment(ChicletSteps.DT_NOT_TRUSTED);
        }

        if (initFragment == null) {
            Log.e(TAG, "unable to initialize error views", new NullPointerException("Unable to initiate " +
                    "views for DT Chiclet error flow"));
            // null fragment so need to return
            return;
        }

        Log.v(TAG, "Setting initial fragment");

        // The fragment is added without addToBackStack, so back from the first step finishes the
        // activity. Both possible initial fragments are tagged with DT_NOT_TRUSTED's name.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.dt_chiclet_fragment_holder,
                        initFragment,
                        ChicletSteps.DT_NOT_TRUSTED.name())
                .commit();
    }

    /**
     * Method called when the close button is pressed
     */
    private void close() {
        Log.i(TAG, "Closing chiclet error screen");

        // Send metrics before closing the modal
        metricTracker.track(deviceTrustUtil.buildMetricEvent("Close Icon Tap"));

        clearDTSyncCacheAndFinish();
    }

    /**
     * Public, so it can be called from outside this activity as well as from close(). The view
     * model is cleared before finish().
     */
    public void clearDTSyncCacheAndFinish() {
        deviceTrustViewModel.clear();
        finish();
    }

    /**
     * Switch to a specific wizard step and add it to the existing step backstack.
     *
     * @param toState   the step to switch to
     */
    public void switchTo(ChicletSteps toState) {
        Log.i(TAG, "Switching to step " + toState.name());

        // getFragment can return null only for an enum value that has no case below. In that
        // situation the switch is logged and nothing changes.
        Fragment fragmentToSwitchTo = getFragment(toState);
        if (fragmentToSwitchTo == null) {
            // unable to get the appropriate step
            Log.e(TAG, "Unable to find step to switch to");
            return;
        }

        // replace plus addToBackStack makes each step reversible with back, and the last two
        // animations play when the stack pops. commitAllowingStateLoss still commits after
        // onSaveInstanceState, but the change can be lost if the activity is then recreated.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                .replace(R.id.dt_chiclet_fragment_holder, fragmentToSwitchTo, toState.name())
                .addToBackStack(toState.name())
                .commitAllowingStateLoss();
    }

    /**
     * Gets the appropriate wizard step, based on the requested step.
     *
     * @param state the type of step that you want.
     * @return The {@link Fragment}.
     */
    private Fragment getFragment(ChicletSteps state) {
        // Each step's fragment is created once per activity instance and then reused, so a step
        // keeps its state when it is revisited.
        if (fragmentMap.containsKey(state)) {
            Log.d(TAG, "Found cached fragment");
            return fragmentMap.get(state);
        }

        Fragment retVal = null;
        switch (state) {
            case DT_NOT_TRUSTED:
                // first step so need to create the fragment for it
                Log.d(TAG, "Creating fragment for initial chiclet error step");
                retVal = new DTChicletSecureDeviceFragment();
                break;
            case DT_ENROLL_IN_MDM:
                // enrolling in mdm app step
                Log.d(TAG, "Creating fragment for enroll chiclet error step");
                retVal = new DTChicletEnrollFragment();
                break;
            case DT_USE_WORK_PROFILE:
                // install okta mobile step
                Log.d(TAG, "Creating fragment for install okta mobile chiclet error step");
                retVal = new DTChicletOMFragment();
                break;
            case DT_ACCESS_DENIED:
                // invalid management hint so create the error fragment
                Log.d(TAG, "Creating fragment for when it's a bad management hint");
                retVal = new DTChicletErrorFragment();
                break;
            // None of the current enum constants reach this branch. A new constant without a case
            // returns null here and is not cached.
            default:
                // state doesn't exist
                Log.w(TAG, "Unable to create requested step");
                return null;
        }
        fragmentMap.put(state, retVal);
        return retVal;
    }

    /**
     * Enum to store the different steps that can occur during the DT flow here
     */
    public enum ChicletSteps {
        DT_NOT_TRUSTED, // initial error state when user needs to secure their device
        DT_ENROLL_IN_MDM, // for when the user needs to enroll their device in an mdm
        DT_USE_WORK_PROFILE, // create a work profile within the enrollment
        DT_ACCESS_DENIED // for when the device has a bad management hint
    }
}
