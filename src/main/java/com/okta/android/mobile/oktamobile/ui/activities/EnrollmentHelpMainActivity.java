/*
 * Shows a help menu with two entries and a close icon. Each entry records a metric event and opens
 * its own help screen, and the close icon finishes this one. Because the activity extends
 * AppCompatActivity directly, it injects its tracker and metric helper itself from the
 * application's component at the start of onCreate.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.okta.android.mobile.oktamobile.OktaApp;
import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.utilities.OMMUtil;
import com.okta.lib.android.common.metrics.MetricTracker;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * Screen that presents users with help content relative to the OMM enrollment flow.  There
 * are two paths in which users can dive into: my privacy and company access.
 */
public class EnrollmentHelpMainActivity extends AppCompatActivity {
    protected static final String TAG = "EnrollmentHelpMainActivity";

    @Inject
    MetricTracker tracker;

    @Inject
    OMMUtil ommUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((OktaApp) getApplicationContext()).getComponent().inject(this);
        setContentView(R.layout.activity_enrollment_help_main);

        ConstraintLayout whatsPrivateLayout = findViewById(R.id.whatsPrivateLayout);
        whatsPrivateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is tracked before the help screen is launched, so it is recorded on
                // every tap, whatever the next screen does.
                tracker.track(ommUtil.buildOMMMetricEvent("OMM: Pre-Enroll: My Privacy View"));
                showMyPrivacy();
            }
        });

        ConstraintLayout companyAccessLayout = findViewById(R.id.companyAccessLayout);
        companyAccessLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tracker.track(ommUtil.buildOMMMetricEvent("OMM: Pre-Enroll: Company Access View"));
                showCompanyAccess();
            }
        });

        ImageView imageView = findViewById(R.id.closeImageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    private void showMyPrivacy() {
        Log.d(TAG, "Launching My Privacy help activity.");

        // overridePendingTransition is called right after startActivity so it applies to this
        // launch. The new screen slides in from the right while this one runs the stay animation.
        startActivity(new Intent(this, EnrollmentHelpMyPrivacyActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    private void showCompanyAccess() {
        Log.d(TAG, "Launching Company Access help activity.");

        startActivity(new Intent(this, EnrollmentHelpCompanyAccessActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    /**
     * Only finishes the activity; unlike the two entries, the close icon records no metric event.
     */
    private void close() {
        finish();
    }
}
