/*
 * Holds the signed-in user as Gson reads it: an id, a nested Profile with login, first and last
 * name and email, and the user's links. Every getter returns its field as parsed, so a value is
 * null when the response omits that key.
 */
package com.okta.android.mobile.oktamobile.client.user;

import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * Gson mapping of the signed-in user (GET /api/v1/users/me).
 */
public class User extends BaseGsonMapping {

    private String id;
    private Profile profile;
    private UserLinks _links;

    public String getId() {
        return id;
    }

    public Profile getProfile() {
        return profile;
    }

    public UserLinks getLinks() {
        return _links;
    }

    public static class Profile extends BaseGsonMapping {
        private String login;
        private String firstName;
        private String lastName;
        private String email;

        public String getLogin() {
            return login;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getEmail() {
            return email;
        }
    }
}
