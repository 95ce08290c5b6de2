package com.okta.android.mobile.oktamobile.ui.activities;

import com.okta.android.mobile.oktamobile.ui.widget.EnrollmentHelpListItems;

/**
 * Help screen listing what the company cannot see on an enrolled device. It is opened from
 * {@link EnrollmentHelpMainActivity}; back returns there. It is the company-access screen with
 * other rows.
 */
public class EnrollmentHelpMyPrivacyActivity extends EnrollmentHelpCompanyAccessActivity {

    private static final EnrollmentHelpListItems[] ITEMS = {
            EnrollmentHelpListItems.MyPrivacyHeader,
            EnrollmentHelpListItems.TextMessage,
            EnrollmentHelpListItems.Photos,
            EnrollmentHelpListItems.PersonalApps,
            EnrollmentHelpListItems.Location,
            EnrollmentHelpListItems.PersonalEmails,
            EnrollmentHelpListItems.PersonalContacts,
            EnrollmentHelpListItems.BrowsingHistory
    };

    @Override
    protected EnrollmentHelpListItems[] items() {
        return ITEMS;
    }
}
