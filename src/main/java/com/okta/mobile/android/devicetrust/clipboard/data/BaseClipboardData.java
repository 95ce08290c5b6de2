package com.okta.mobile.android.devicetrust.clipboard.data;

import android.text.TextUtils;

import com.okta.lib.android.common.utilities.Log;
import com.okta.lib.android.networking.framework.model.BaseGsonMapping;

/**
 * Base object for data parsed from the clipboard used in multiple steps throughout the
 * registration and initialization process.
 */
public abstract class BaseClipboardData extends BaseGsonMapping {
    /**
     * Marked transient so it stays out of serialized output, like any instance field would.
     */
    private static final transient String TAG = BaseClipboardData.class.getSimpleName();

    private String userCode;
    private Vendor vendor;

    /**
     * Get the user code for this user.
     *
     * @return A user code used for the server to validate the user sending the clipboard data.
     */
    public String getUserCode() {
        return userCode;
    }

    /**
     * Set the user code for the given clipboard data of a supported {@link Vendor} type.
     *
     * @param userCode the user code for the associated data.
     */
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Get the vendor for registering with this external device management provider. Defaults to
     * {@link Vendor#OTHER}.
     *
     * @return The vendor of the external device management provider that issued this user code.
     */
    public Vendor getVendor() {
        // Unset or null-deserialized vendors are reported as OTHER and stored, so this getter
        // never returns null.
        if (vendor == null) {
            vendor = Vendor.OTHER;
        }
        return vendor;
    }

    /**
     * Set the vendor for the given clipboard data of a supported {@link Vendor} type.
     *
     * @param vendor the vendor name; empty or unrecognized values fall back to {@link Vendor#OTHER}.
     */
    public void setVendor(String vendor) {
        if (TextUtils.isEmpty(vendor)) {
            this.vendor = Vendor.OTHER;
        } else {
            try {
                // valueOf needs the exact constant name, case included; for example "intune" does
                // not match INTUNE and falls back to OTHER.
                this.vendor = Vendor.valueOf(vendor);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Found an unrecognized vendor value: " + vendor, e);
                this.vendor = Vendor.OTHER;
            }
        }
    }

    /**
     * Unlike the String overload, this stores null as given; getVendor then turns it into OTHER.
     */
    public void setVendor(Vendor vendor) {
        this.vendor = vendor;
    }
}
