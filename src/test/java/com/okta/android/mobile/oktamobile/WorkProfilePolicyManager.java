package com.okta.android.mobile.oktamobile;

import android.app.admin.DevicePolicyManager;
import android.app.admin.IDevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDevicePolicyManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric's policy manager, with the parent profile it lacks: in a work profile (the app owns the profile) the
 * whole device's policies are kept in a parent instance of their own, where the profile's admin is active too.
 */
@Implements(DevicePolicyManager.class)
public class WorkProfilePolicyManager extends ShadowDevicePolicyManager {
    private DevicePolicyManager parent;

    @Implementation(minSdk = Build.VERSION_CODES.N)
    protected DevicePolicyManager getParentProfileInstance(ComponentName admin) {
        if (!isProfileOwnerApp(admin.getPackageName())) {
            throw new SecurityException("The current user does not have a parent profile.");
        }
        if (parent == null) {
            parent = ReflectionHelpers.callConstructor(DevicePolicyManager.class,
                    ClassParameter.from(Context.class, RuntimeEnvironment.getApplication()),
                    ClassParameter.from(IDevicePolicyManager.class, null));
            ((ShadowDevicePolicyManager) Shadow.extract(parent)).setActiveAdmin(admin);
        }
        return parent;
    }
}
