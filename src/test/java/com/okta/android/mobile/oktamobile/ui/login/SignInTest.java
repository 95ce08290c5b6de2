package com.okta.android.mobile.oktamobile.ui.login;

import android.content.Intent;

import androidx.test.ext.junit.runners.AndroidJUnit4;

import com.okta.android.mobile.oktamobile.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

@RunWith(AndroidJUnit4.class)
public class SignInTest {

    @Test
    public void signInWithOrgUserAndPasswordGoesToPinSetup() throws Exception {
        String org = AppTestSupport.server().getBaseUrl();
        LoginActivity login = AppTestSupport.typeSignIn(org, "alice@example.com", "Alice-pass-1");
        Intent next = AppTestSupport.nextStarted(login);
        assertEquals(NewPinActivity.class.getName(), next.getComponent().getClassName());
    }
}
