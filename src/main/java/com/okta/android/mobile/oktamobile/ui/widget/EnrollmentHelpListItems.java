/*
 * Entries of the enrollment help list; the adapter draws the first two as headers and the others
 * as detail rows.
 */
package com.okta.android.mobile.oktamobile.ui.widget;

public enum EnrollmentHelpListItems {
    MyPrivacyHeader,
    CompanyAccessHeader,
    TextMessage,
    Photos,
    PersonalApps,
    Location,
    PersonalEmails,
    PersonalContacts,
    BrowsingHistory,
    DeviceDetails,
    WorkApps,
    StorageCapacity
}
