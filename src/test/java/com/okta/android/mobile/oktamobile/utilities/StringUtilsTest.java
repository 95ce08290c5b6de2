package com.okta.android.mobile.oktamobile.utilities;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilsTest {

    /** The unauthorized screen shows its user's name masked; a user name that is not an email address is masked too. */
    @Test
    public void censorStringMasksNamesWithoutAnAt() {
        StringUtils strings = new StringUtils();
        assertEquals("alic****", strings.censorString("alice"));
        assertEquals("al******", strings.censorString("al"));
    }
}
