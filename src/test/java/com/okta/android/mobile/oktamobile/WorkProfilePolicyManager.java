package com.okta.android.mobile.oktamobile;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDevicePolicyManager;

import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Robolectric's policy manager, with the parent profile it lacks: in a work profile (the app owns the profile) the
 * parent's instance is this one, as Robolectric keeps one store of policies for the profile and the device; with
 * the key pairs an admin installs, by alias; and with the CA certificates an admin installs and uninstalls.
 */
@Implements(DevicePolicyManager.class)
public class WorkProfilePolicyManager extends ShadowDevicePolicyManager {
    @RealObject
    private DevicePolicyManager self;
    private final Map<String, Certificate[]> keyPairs = new HashMap<>();
    private final Set<String> caCerts = new HashSet<>();

    @Implementation(minSdk = Build.VERSION_CODES.N)
    protected DevicePolicyManager getParentProfileInstance(ComponentName admin) {
        if (!isProfileOwnerApp(admin.getPackageName())) {
            throw new SecurityException("The current user does not have a parent profile.");
        }
        return self;
    }

    @Implementation(minSdk = Build.VERSION_CODES.N)
    protected boolean installKeyPair(ComponentName admin, PrivateKey key, Certificate[] certs, String alias,
            boolean requestAccess) {
        keyPairs.put(alias, certs);
        return true;
    }

    @Implementation
    protected boolean installCaCert(ComponentName admin, byte[] certBuffer) {
        return caCerts.add(Base64.getEncoder().encodeToString(certBuffer));
    }

    @Implementation
    protected void uninstallCaCert(ComponentName admin, byte[] certBuffer) {
        caCerts.remove(Base64.getEncoder().encodeToString(certBuffer));
    }

    @Implementation
    protected boolean hasCaCertInstalled(ComponentName admin, byte[] certBuffer) {
        return caCerts.contains(Base64.getEncoder().encodeToString(certBuffer));
    }

    /** The certificate chain installed under this alias, or null. */
    public Certificate[] getKeyPairCertificates(String alias) {
        return keyPairs.get(alias);
    }
}
