/*
 * Shows a fixed warning layout and logs its launch, with no injected fields, listeners or result
 * set by this code.
 */
package com.okta.android.mobile.oktamobile.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.lib.android.common.utilities.Log;

/**
 * Shows a warning that the app has been tampered with.
 */
public class TamperActivity extends AppCompatActivity {

    private static final String TAG = TamperActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "Tamper activity launched");
        setContentView(R.layout.app_tampered_warning);
    }
}
