package com.okta.android.mobile.oktamobile.utilities;

import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

public class StringUtils {

    private static final String TAG = StringUtils.class.getSimpleName();

    @Inject
    public StringUtils() {

    }

    /**
     * Masks an account name for display.
     * <p>
     * If the '@' symbol is at index 4 or later, the first 4 characters are kept, followed by the mask ****.
     * <p>
     * Otherwise everything before the '@' symbol is kept and padded with '*' up to a total of 8 characters.
     */
    public String censorString(String s) {
        int maskLength = 8;
        // Index of the first '@', or the whole length if there is none. Everything before it is
        // the part that may stay visible.
        int keeperLength = s.indexOf('@');
        if (keeperLength < 0) {
            keeperLength = s.length();
        }
        Log.d(TAG, "Censoring string " + s);

        if (keeperLength >= 4) {
            return s.substring(0, 4) + "****";
        } else {
            String returnVal = s.substring(0, keeperLength);
            StringBuilder maskBuilder = new StringBuilder();
            int maskCount = maskLength - keeperLength;
            for (int i = 0; i < maskCount; i++) {
                maskBuilder.append('*');
            }

            return returnVal + maskBuilder.toString();
        }
    }

    public static String convertNullToEmptyString(String string) {
        return string == null ? "" : string;
    }
}
