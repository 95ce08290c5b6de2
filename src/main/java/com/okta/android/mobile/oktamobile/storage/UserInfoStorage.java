/*
 * Keeps the user's name and profile across two preference stores. The username is a plain string
 * in the store named mdm_storage, while the User object is kept as Gson JSON in the store named
 * storage. clear wipes both keys.
 */
package com.okta.android.mobile.oktamobile.storage;

import com.google.gson.Gson;
import com.okta.android.mobile.oktamobile.client.user.User;
import com.okta.android.mobile.oktamobile.framework.CommonPreferences;

import javax.inject.Inject;
import javax.inject.Named;

public class UserInfoStorage {
    private static final String TAG = UserInfoStorage.class.getSimpleName();

    private static final String USERNAME_KEY = "userInfo_username";
    private static final String USER_INFO_KEY = "user.info";

    private final CommonPreferences commonPreferences;
    private final CommonPreferences generalPrefs;

    @Inject
    public UserInfoStorage(@Named("mdm_storage") CommonPreferences commonPreferences,
                           @Named("storage") CommonPreferences generalPrefs) {
        this.commonPreferences = commonPreferences;
        this.generalPrefs = generalPrefs;
    }

    public String getUsername() {
        return commonPreferences.getString(USERNAME_KEY);
    }

    public void setUsername(String username) {
        this.commonPreferences.set(USERNAME_KEY, username);
    }
    
    public User getUserInfo() {

        // Gson returns null for null JSON input, and the literal "null" that setUserInfo(null)
        // writes also parses to null. Malformed JSON raises JsonSyntaxException, which this method
        // does not catch.
        String userInfoJson = generalPrefs.getString(USER_INFO_KEY);
        Gson gson = new Gson();
        return gson.fromJson(userInfoJson, User.class);
    }

    public String getUserId() {

        User userInfo = getUserInfo();
        // Returns null both when no profile is stored and when parsing yields null.
        return userInfo!=null ? userInfo.getId() : null;
    }

    public void setUserInfo(User user) {
        Gson gson = new Gson();
        generalPrefs.set(USER_INFO_KEY, gson.toJson(user));
    }

    public void clear() {
        commonPreferences.removeKey(USERNAME_KEY);
        generalPrefs.removeKey(USER_INFO_KEY);
    }
}
