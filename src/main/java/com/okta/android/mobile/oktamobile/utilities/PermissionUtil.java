/*
 * Singleton wrapper that tells whether the app holds a given runtime permission. It also exposes a
 * fixed, immutable list of two permissions: phone state and accounts.
 */
package com.okta.android.mobile.oktamobile.utilities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PermissionUtil {
    private final Context context;

    /**
     * This is an ImmutableList, so callers that try to add to it or remove from it get an
     * exception instead of changing it.
     */
    public static final List<String> PERMISSION_LIST =
            new ImmutableList.Builder<String>()
                    .add(Manifest.permission.READ_PHONE_STATE)
                    .add(Manifest.permission.GET_ACCOUNTS)
                    .build();

    @Inject
    public PermissionUtil(Context context) {
        this.context = context;
    }

    public boolean isPermissionGranted(String permission) {
        // Any result other than PERMISSION_GRANTED counts as not granted.
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
