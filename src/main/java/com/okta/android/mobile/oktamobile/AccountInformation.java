/*
 * Pulls a display name and email, plus the login's part before "@", out of a User's profile,
 * leaving each field empty when the user or profile is null.
 */
package com.okta.android.mobile.oktamobile;

import com.okta.android.mobile.oktamobile.client.user.User;
import com.okta.android.mobile.oktamobile.utilities.StringUtils;

/**
 * Container class for account data;
 */
public class AccountInformation {
    private String name = "";
    private String username = "";
    private String email = "";

    private static String nameFormat = "%s %s";

    public AccountInformation(User user) {
        if (user != null && user.getProfile() != null) {
            String firstName = StringUtils.convertNullToEmptyString(user.getProfile().getFirstName());
            String lastName = StringUtils.convertNullToEmptyString(user.getProfile().getLastName());
            // Two parts joined by one space, so "Ann" with no last name gives "Ann " and no names
            // at all give " ".
            name = String.format(nameFormat, firstName, lastName);
            username = StringUtils.convertNullToEmptyString(user.getProfile().getLogin()).split("@")[0];
            email = StringUtils.convertNullToEmptyString(user.getProfile().getEmail());
        }
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }
}
