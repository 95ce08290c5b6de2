package com.okta.mobile.android.devicetrust.clipboard;

import com.okta.mobile.android.devicetrust.clipboard.data.AppConsentData;

import java.util.concurrent.Future;

/**
 * A listener object to ask the user to confirm that it is okay to register this application
 * with the Okta org represented by the given clipboard contents.
 *
 */
public interface UserConsentListener {
    /**
     * Prompt the user for consent to register the app with the Okta org represented by the
     * provided clipboard data.
     *
     * @param appConsentData The data in the clipboard provided to give consent to register this
     *                       application with an Okta org. This data must be express consent from
     *                       an authorized user to trigger the registration of this application.
     * @return A Future object representing the asynchronous user input for this request. This
     * object will have a boolean value if the user has provided consent and a null or false Boolean
     * otherwise. The application should proceed with the registration process when this flag is true.
     */
    Future<Boolean> askForUserConsent(AppConsentData appConsentData);
}
