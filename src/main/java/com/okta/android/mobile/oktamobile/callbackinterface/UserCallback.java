/*
 * Receives the outcomes of user requests: a fetched login id, a fetched user profile, or a Volley
 * error.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.okta.android.mobile.oktamobile.client.user.User;

public interface UserCallback {

  void onLoginIdFetched(@NonNull String loginId);

  void onUserProfileFetched(@NonNull User user);

  void onError(@NonNull VolleyError error);
}
