package com.okta.android.mobile.oktamobile.ui.activities;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.ui.widget.EnrollmentHelpListAdapter;
import com.okta.android.mobile.oktamobile.ui.widget.EnrollmentHelpListItems;

/**
 * Help screen listing what the company can see and manage on an enrolled device. It is opened from
 * {@link EnrollmentHelpMainActivity}; back returns there.
 */
public class EnrollmentHelpCompanyAccessActivity extends AppCompatActivity {

    private static final EnrollmentHelpListItems[] ITEMS = {
            EnrollmentHelpListItems.CompanyAccessHeader,
            EnrollmentHelpListItems.DeviceDetails,
            EnrollmentHelpListItems.WorkApps,
            EnrollmentHelpListItems.StorageCapacity
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enrollment_help_company_access);
        ListView listView = findViewById(R.id.enrollment_help_list);
        listView.setAdapter(new EnrollmentHelpListAdapter(this, items()));
    }

    /**
     * The rows this help screen lists.
     */
    protected EnrollmentHelpListItems[] items() {
        return ITEMS;
    }

    /**
     * Slides out to the right, the reverse of how the screen came in.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_right);
    }
}
