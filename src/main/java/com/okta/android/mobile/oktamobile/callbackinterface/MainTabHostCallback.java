/*
 * Callback for switching the shown fragment by position, optionally adding it to the back stack,
 * plus one click handler.
 */
package com.okta.android.mobile.oktamobile.callbackinterface;

public interface MainTabHostCallback {
    void switchFragments(int position, boolean addToBackStack);
    void onClickOpenPlayForWork();
}
